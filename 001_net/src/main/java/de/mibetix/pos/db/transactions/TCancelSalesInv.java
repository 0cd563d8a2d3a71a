/*
 * Cancels a note and creates a draft note from it. It reads the note by tenant, POS and id, sets
 * its cancel flag, reason and type, and writes it back. It then copies the note's company,
 * department, business unit and total into a new d_sales_invs row. The draft id is returned.
 */
package de.mibetix.pos.db.transactions;

import de.mibetix.pos.beans.SalesInv;

import java.io.Serializable;
import java.sql.Connection;

import net.rl.obj.json.transaction.Session;
import net.taldatec.transaction.Cache;
import net.taldatec.transaction.CacheTable;
import net.taldatec.transaction.TransactException;
import net.taldatec.transaction.Transaction;

/**
 * Marks a note canceled and makes a new draft note from it in the drawer; gives the draft's id.
 * An unknown note throws (code 11).
 */
public class TCancelSalesInv extends Transaction {

    private static final long serialVersionUID = 1L;

    private Session jsSession;
    private Integer tenantNo;
    private String posCd;
    private Integer companyNo;
    private Integer departmentNo;
    private Integer businessunitNo;
    private Integer salesInvId;
    private Integer drawerNo;
    private String cancelReason;
    private Integer cancelType;

    @Override
    public Serializable executeSQL(Connection connection, Cache cache) throws TransactException {
        CacheTable table = cache.getCacheTable(SalesInv.class.getName());
        SalesInv key = new SalesInv();
        key.setTenantNo(tenantNo);
        key.setPosCd(posCd);
        key.setSalesInvId(salesInvId);
        // The note is read by its full key. The fields set on it afterwards change only the cancel
        // flag, reason and type.
        SalesInv salesInv = (SalesInv) table.read(connection, key, new SalesInv());
        salesInv.setCanceled(true);
        salesInv.setCancelReason(cancelReason);
        salesInv.setCancelType(cancelType);
        // The note is updated before the draft is created, so the INSERT ... SELECT below reads
        // the row as already updated. The columns it copies are not the ones changed here.
        table.update(connection, salesInv, null);

        // Draft ids are counted per tenant and POS. With drafts 1 to 9 the new one is 10; with
        // none it is 1.
        Integer draftId = Sql.intValue(connection, "SELECT COALESCE(MAX(sales_inv_id), 0) + 1 FROM d_sales_invs"
                + " WHERE tenant_no = ? AND pos_cd = ?", tenantNo, posCd);
        // The draft takes its drawer from drawerNo, not from the note. canceled_sales_inv_id
        // stores the original note's id as the link back.
        Sql.update(connection, "INSERT INTO d_sales_invs (tenant_no, pos_cd, sales_inv_id, company_no, department_no,"
                + " businessunit_no, drawer_no, sales_inv_total, canceled_sales_inv_id) SELECT tenant_no, pos_cd, ?,"
                + " company_no, department_no, businessunit_no, ?, sales_inv_total, sales_inv_id FROM sales_invs"
                + " WHERE tenant_no = ? AND pos_cd = ? AND sales_inv_id = ?", draftId, drawerNo, tenantNo, posCd, salesInvId);
        return draftId;
    }

    public void setJsSession(Session jsSession) {
        this.jsSession = jsSession;
    }

    public void setTenantNo(Integer tenantNo) {
        this.tenantNo = tenantNo;
    }

    public void setPosCd(String posCd) {
        this.posCd = posCd;
    }

    public void setCompanyNo(Integer companyNo) {
        this.companyNo = companyNo;
    }

    public void setDepartmentNo(Integer departmentNo) {
        this.departmentNo = departmentNo;
    }

    public void setBusinessunitNo(Integer businessunitNo) {
        this.businessunitNo = businessunitNo;
    }

    public void setSalesInvId(Integer salesInvId) {
        this.salesInvId = salesInvId;
    }

    public void setDrawerNo(Integer drawerNo) {
        this.drawerNo = drawerNo;
    }

    public void setCancelReason(String cancelReason) {
        this.cancelReason = cancelReason;
    }

    public void setCancelType(Integer cancelType) {
        this.cancelType = cancelType;
    }

}
