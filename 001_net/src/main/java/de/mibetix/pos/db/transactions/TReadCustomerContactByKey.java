/*
 * Reads one customer role joined to its contact and returns a CustomerContact. The contact columns
 * are filled from the cache's column list, and the role's company and customer numbers are added.
 * The query keys on the role's tenant, company, customer and contact number.
 */
package de.mibetix.pos.db.transactions;

import de.mibetix.pos.beans.Contact;
import de.mibetix.pos.beans.CustomerRole;
import de.mibetix.pos.db.beans.CustomerContact;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import net.taldatec.transaction.Cache;
import net.taldatec.transaction.CacheTable;
import net.taldatec.transaction.TransactException;
import net.taldatec.transaction.Transaction;

/**
 * Reads the contact of a customer role (tenant, company, customer and contact number); null when
 * there is none.
 */
public class TReadCustomerContactByKey extends Transaction {

    private static final long serialVersionUID = 1L;

    private CustomerRole customerRole;

    @Override
    public Serializable executeSQL(Connection connection, Cache cache) throws TransactException {
        CacheTable contacts = cache.getCacheTable(Contact.class.getName());
        // The first two columns are the role's numbers. The contact's columns follow under alias
        // c, which is why the fill starts at column 3.
        String sql = "SELECT r.company_no, r.customer_no, " + contacts.getColumnList("c")
                + " FROM customer_roles r JOIN contacts c ON c.tenant_no = r.tenant_no AND c.contact_no = r.contact_no"
                + " WHERE r.tenant_no = ? AND r.company_no = ? AND r.customer_no = ? AND r.contact_no = ?";
        try (PreparedStatement ps = connection.prepareStatement(sql)) {
            // The values are bound with setObject, so a null part of the key binds SQL NULL,
            // matches no row and gives null.
            ps.setObject(1, customerRole.getTenantNo());
            ps.setObject(2, customerRole.getCompanyNo());
            ps.setObject(3, customerRole.getCustomerNo());
            ps.setObject(4, customerRole.getContactNo());
            try (ResultSet r = ps.executeQuery()) {
                if (!r.next()) {
                    return null;
                }
                CustomerContact customerContact = new CustomerContact();
                // getInt gives 0 for a NULL column value.
                customerContact.setCompanyNo(r.getInt(1));
                customerContact.setCustomerNo(r.getInt(2));
                // Only the first row is read; any further rows are ignored.
                contacts.getResult(customerContact, r, 3);
                return customerContact;
            }
        } catch (SQLException e) {
            throw new TransactException(0, e);
        }
    }

    public void setCustomerRole(CustomerRole customerRole) {
        this.customerRole = customerRole;
    }

}
