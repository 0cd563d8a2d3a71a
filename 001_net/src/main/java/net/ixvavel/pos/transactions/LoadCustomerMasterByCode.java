/*
 * Queries the CustomerMaster table, named and column-listed by its cache table, for the tenant,
 * company and master code set beforehand. It maps the first matching row into a new
 * CustomerMaster.
 */
package net.ixvavel.pos.transactions;

import de.mibetix.pos.beans.CustomerMaster;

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
 * Reads the customer master of a tenant and company with that master code; null when there is none.
 */
public class LoadCustomerMasterByCode extends Transaction {

	private static final long serialVersionUID = 1L;

	/**
	 * All three criteria are null until their setters are called.
	 */
	private Integer tenantNo;
	private Integer companyNo;
	private String masterCd;

	@Override
	public Serializable executeSQL(Connection c, Cache cache) throws TransactException {
		CacheTable table = cache.getCacheTable(CustomerMaster.class.getName());
		String sql = "SELECT " + table.getColumnList(null) + " FROM " + table.getTableName()
				+ " WHERE tenant_no = ? AND company_no = ? AND master_cd = ?";
		try (PreparedStatement ps = c.prepareStatement(sql)) {
			ps.setObject(1, tenantNo);
			ps.setObject(2, companyNo);
			ps.setString(3, masterCd);
			try (ResultSet r = ps.executeQuery()) {
				// Only the first row is read: further rows with the same code are ignored, and no
				// match gives null.
				if (!r.next()) {
					return null;
				}
				CustomerMaster customerMaster = new CustomerMaster();
				table.getResult(customerMaster, r, 1);
				return customerMaster;
			}
		} catch (SQLException e) {
			// SQL errors come out as a TransactException with code 0.
			throw new TransactException(0, e);
		}
	}

	public void setTenantNo(Integer tenantNo) {
		this.tenantNo = tenantNo;
	}

	public void setCompanyNo(Integer companyNo) {
		this.companyNo = companyNo;
	}

	public void setMasterCd(String masterCd) {
		this.masterCd = masterCd;
	}

}
