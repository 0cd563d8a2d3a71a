/*
 * Loads the permission codes of an employee's group by joining employees to
 * employee_group_permissions on tenant, company and group. It returns them as a map from code to
 * 1.
 */
package de.mibetix.pos.db.transactions;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.LinkedHashMap;

import net.taldatec.transaction.Cache;
import net.taldatec.transaction.TransactException;
import net.taldatec.transaction.Transaction;

/**
 * Reads the permissions of an employee's group: permission code to 1, empty when there are none.
 */
public class TGetEmployeePermissions extends Transaction {

    private static final long serialVersionUID = 1L;

    private String posCd;
    private Integer tenantNo;
    private Integer companyNo;
    private Integer employeeNo;
    private Integer drawerNo;

    @Override
    public Serializable executeSQL(Connection connection, Cache cache) throws TransactException {
        // The join follows the employee's group, so the result is the group's permissions. An
        // employee with no match yields an empty map.
        String sql = "SELECT p.permission_cd FROM employees e JOIN employee_group_permissions p"
                + " ON p.tenant_no = e.tenant_no AND p.company_no = e.company_no AND p.employee_group_no = e.employee_group_no"
                + " WHERE e.tenant_no = ? AND e.company_no = ? AND e.employee_no = ? ORDER BY p.permission_cd";
        // A LinkedHashMap keeps the codes in the ORDER BY sequence. A code listed twice appears
        // once.
        LinkedHashMap<String, Integer> permissions = new LinkedHashMap<String, Integer>();
        try (PreparedStatement ps = connection.prepareStatement(sql)) {
            // setInt unboxes its argument, so tenantNo, companyNo and employeeNo must be set
            // before execution.
            ps.setInt(1, tenantNo);
            ps.setInt(2, companyNo);
            ps.setInt(3, employeeNo);
            try (ResultSet r = ps.executeQuery()) {
                while (r.next()) {
                    permissions.put(r.getString(1), 1);
                }
            }
        } catch (SQLException e) {
            throw new TransactException(0, e);
        }
        return permissions;
    }

    public void setPosCd(String posCd) {
        this.posCd = posCd;
    }

    public void setTenantNo(Integer tenantNo) {
        this.tenantNo = tenantNo;
    }

    public void setCompanyNo(Integer companyNo) {
        this.companyNo = companyNo;
    }

    public void setEmployeeNo(Integer employeeNo) {
        this.employeeNo = employeeNo;
    }

    public void setDrawerNo(Integer drawerNo) {
        this.drawerNo = drawerNo;
    }

}
