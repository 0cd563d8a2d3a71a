/*
 * Sums a customer's sales credit points for one tenant, POS, customer, contract, valid-from date
 * and credit code. The sum comes back as an Integer, or null when nothing matches.
 */
package de.mibetix.pos.db.transactions;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Date;

import net.taldatec.transaction.Cache;
import net.taldatec.transaction.TransactException;
import net.taldatec.transaction.Transaction;

/**
 * The sum of the points on a customer's card (tenant, POS, customer, contract, valid-from date and
 * credit code); null when it has no booking.
 */
public class TGetSalesCreditPoints extends Transaction {

    private static final long serialVersionUID = 1L;

    private Integer tenantNo;
    private String posCd;
    private Integer customerNo;
    private Integer customerContractNo;
    private Date ccConditionValidFrom;
    private String salesCreditCd;

    @Override
    public Serializable executeSQL(Connection connection, Cache cache) throws TransactException {
        // SUM over no matching rows gives one row holding NULL, which becomes the null result.
        String sql = "SELECT SUM(sales_credit_points) FROM sales_credit_balances WHERE tenant_no = ? AND pos_cd = ?"
                + " AND customer_no = ? AND customer_contract_no = ? AND valid_from = ? AND sales_credit_cd = ?";
        try (PreparedStatement ps = connection.prepareStatement(sql)) {
            // setObject binds a null Integer as SQL NULL. Under "=" that matches no row, so the
            // sum is null.
            ps.setObject(1, tenantNo);
            ps.setString(2, posCd);
            ps.setObject(3, customerNo);
            ps.setObject(4, customerContractNo);
            // The java.util.Date is turned into a Timestamp with the same millisecond value. A
            // null date binds SQL NULL.
            ps.setTimestamp(5, ccConditionValidFrom == null ? null : new Timestamp(ccConditionValidFrom.getTime()));
            ps.setString(6, salesCreditCd);
            try (ResultSet r = ps.executeQuery()) {
                // The driver's type for SUM can vary, so the value is read as Number.
                Number sum = r.next() ? (Number) r.getObject(1) : null;
                // Number.intValue narrows the sum: a fractional value is cut toward zero, and a
                // sum beyond the int range wraps.
                return sum == null ? null : Integer.valueOf(sum.intValue());
            }
        } catch (SQLException e) {
            throw new TransactException(0, e);
        }
    }

    public void setTenantNo(Integer tenantNo) {
        this.tenantNo = tenantNo;
    }

    public void setPosCd(String posCd) {
        this.posCd = posCd;
    }

    public void setCustomerNo(Integer customerNo) {
        this.customerNo = customerNo;
    }

    public void setCustomerContractNo(Integer customerContractNo) {
        this.customerContractNo = customerContractNo;
    }

    public void setCcConditionValidFrom(Date ccConditionValidFrom) {
        this.ccConditionValidFrom = ccConditionValidFrom;
    }

    public void setSalesCreditCd(String salesCreditCd) {
        this.salesCreditCd = salesCreditCd;
    }

}
