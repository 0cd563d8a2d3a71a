/*
 * Reads one property value of a business unit from businessunit_properties. Connection, tenant,
 * company, department and business unit must all be set through the setters before
 * getPropertyValue is called. SQL errors come back as a TransactException.
 */
package de.mibetix.pos.db.beans;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import net.taldatec.transaction.Cache;
import net.taldatec.transaction.TransactException;

/**
 * Reads a property of one business unit from businessunit_properties.
 */
public class GetBusinessUnitProperty {

    /**
     * A property code to pass to getPropertyValue.
     */
    public static final String NO_CHECK_IN_REQUIRED = "NO_CHECK_IN_REQUIRED";

    private Connection connection;
    private Cache cache;
    private Integer tenantNo;
    private Integer companyNo;
    private Integer departmentNo;
    private Integer businessUnitNo;

    /**
     * The value of the property, null when it is not set.
     */
    public String getPropertyValue(String propertyCd) throws TransactException {
        String sql = "SELECT property_value FROM businessunit_properties WHERE tenant_no = ? AND company_no = ?"
                + " AND department_no = ? AND businessunit_no = ? AND property_cd = ?";
        try (PreparedStatement ps = connection.prepareStatement(sql)) {
            // setInt unboxes each number, so any of the four left unset throws a
            // NullPointerException, which is not wrapped in TransactException.
            ps.setInt(1, tenantNo);
            ps.setInt(2, companyNo);
            ps.setInt(3, departmentNo);
            ps.setInt(4, businessUnitNo);
            ps.setString(5, propertyCd);
            try (ResultSet r = ps.executeQuery()) {
                // Only the first matching row is used. A stored SQL NULL also yields null, just
                // like a missing row.
                return r.next() ? r.getString(1) : null;
            }
        } catch (SQLException e) {
            throw new TransactException(0, e);
        }
    }

    public void setConnection(Connection connection) {
        this.connection = connection;
    }

    public void setCache(Cache cache) {
        this.cache = cache;
    }

    public void setTenantNo(Integer tenantNo) {
        this.tenantNo = tenantNo;
    }

    public void setCompanyNo(Integer companyNo) {
        this.companyNo = companyNo;
    }

    public void setDepartmentNo(Integer departmentNo) {
        this.departmentNo = departmentNo;
    }

    public void setBusinessUnitNo(Integer businessUnitNo) {
        this.businessUnitNo = businessUnitNo;
    }

}
