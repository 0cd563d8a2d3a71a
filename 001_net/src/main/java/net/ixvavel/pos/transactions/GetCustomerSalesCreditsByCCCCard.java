/*
 * Lists the sales credit balance rows of one customer for a given contract, validity start and
 * credit code, each with the time of the invoice that used or sold the credit. execute takes the
 * tenant from the responder, takes the POS code as well outside planet mode, and responds with
 * whatever executeAgent(this) returns. executeSQL builds one parameterised query on the
 * SalesCreditBalance cache table. For each row, getSalesInvTs looks up an invoice timestamp with
 * the same tenant and POS code. Errors become a JSResult with message code "-err", not exceptions.
 */
package net.ixvavel.pos.transactions;

import de.mibetix.pos.beans.SalesCreditBalance;
import de.mibetix.pos.beans.SalesInv;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Date;
import java.util.Vector;

import net.taldatec.transaction.Cache;
import net.taldatec.transaction.CacheTable;
import net.taldatec.transaction.TRead;
import net.taldatec.transaction.TransactException;
import net.rl.obj.json.transaction.IJsonTransaction;
import net.rl.obj.json.transaction.IResponder;
import net.rl.obj.json.transaction.Session;
import net.ixvavel.common.beans.JSResult;
import net.mibetix.pos.beans.JSSalesCreditBalance;

public class GetCustomerSalesCreditsByCCCCard extends TRead implements IJsonTransaction {

	private static final long serialVersionUID = 1L;

	private Integer customerNo;
	private boolean isPlanet;
	private Integer tenantNo;

	private String posCd;
	private Integer companyNo;
	private Integer departmentNo;
	private String sessionHash;
	
	private Integer customerContractNo;
	private Date validFrom;
	private String salesCreditCd;
	

	public GetCustomerSalesCreditsByCCCCard() {
		super.setClient(false);
	}
	
	@Override
	public boolean requiresSession() {
		return true;
	}

	@Override
	public String getSessionHash() {
		return sessionHash;
	}

	@Override
	public void setSessionHash(String sessionHash) {
		this.sessionHash = sessionHash;
	}

	
	@Override
	public Serializable executeSQL(Connection connection, Cache cache) throws TransactException {
		JSResult jsResult = new JSResult();
		
		// customerNo is the only field checked; customerContractNo, validFrom or tenantNo being
		// null would throw while binding and end in the catch below with an error.
		if(this.customerNo == null){
			jsResult.setError(true);
			jsResult.setMessageCd("-noCustomerNo");
			return jsResult;
		}
		
		// The column list and the table name come from the cache table, so the selected columns
		// match what getResult reads back further down.
		CacheTable ctSalesCreditBalance = cache.getCacheTable(SalesCreditBalance.class.getName());
		
		PreparedStatement ps = null;
		ResultSet r = null;
		Vector<JSSalesCreditBalance> list = new Vector<JSSalesCreditBalance>();

		try {

			String sql = "select " + ctSalesCreditBalance.getColumnList(null) + "  from " + ctSalesCreditBalance.getTableName() + " ";

			sql += " where tenant_no=? and pos_cd=?";

			// The contact_no and customer_no conditions are both bound to customerNo below.
			sql += " and contact_no =? ";

			sql += " AND customer_no = ? ";

			sql += " AND customer_contract_no = ? ";
			
			sql += " AND valid_from = ? ";

			sql += " AND sales_credit_cd = ? ";

			// The newest balance id comes first in the returned list.
			sql += " ORDER BY sales_credit_balance_id DESC ";

			System.err.println("SQL: " + sql);
			ps = connection.prepareStatement(sql);

			// Placeholders are bound strictly in the order the conditions were appended, seven in
			// all. A new condition must be bound at the same position in this sequence.
			int qp = 1;
			// where tenant_no=? and pos_cd=?
			ps.setInt(qp++, this.tenantNo);
			ps.setString(qp++, this.posCd);

			// and contact_no =?
			ps.setInt(qp++, this.customerNo);

			// and customer_no =?
			ps.setInt(qp++, this.customerNo);
			
			ps.setInt(qp++, this.customerContractNo);
			
			// The timestamp is compared for equality, so validFrom must match the stored value
			// down to its time part.
			ps.setTimestamp(qp++, new Timestamp(this.validFrom.getTime()));
			
			ps.setString(qp++, this.salesCreditCd);
			r = ps.executeQuery();

			while (r.next()) {

				SalesCreditBalance scb = new SalesCreditBalance();
				// Fills the bean from the row, starting at result column 1 in column-list order.
				ctSalesCreditBalance.getResult(scb, r, 1);
				JSSalesCreditBalance jsScb = new JSSalesCreditBalance();
				jsScb.salesCreditBalanceToJs(scb);
				
				// Ermittelt das Rechnungsdatum anhand der Rechnung in der die Guthabenpunkte verbraucht oder gekauft wurden 
				Date salesInvTs = null;
				// The using invoice takes precedence over the selling one. A row with used id 12
				// and sold id 7 gets invoice 12's time, and a row with neither gets null.
				if(scb.getUsedBySalesInvId() != null) {
					salesInvTs = getSalesInvTs(cache, connection, scb.getUsedBySalesInvId());
				} else if(scb.getSoldBySalesInvId() != null) {
					salesInvTs = getSalesInvTs(cache, connection, scb.getSoldBySalesInvId());
				}
				jsScb.setSalesInvTs(salesInvTs);
				
				list.add(jsScb);
			}

			System.err.println(new Date() + ">> SQL: DONE.");

		}
		catch (Exception ex) {
			// Any failure, including an SQL error, marks the result as an error.
			ex.printStackTrace();
			jsResult.setError(true);
			jsResult.setMessageCd("-err");
		}
		finally {
			close(r);
			close(ps);
		}
		// Data is set even after an error, so the list holds any rows read before the failure,
		// alongside the error flag.
		jsResult.setData(list);
		return jsResult;
	}
	
	/**
	 * Liest die Zeit des Rechnungserstellung
	 */
	public Date getSalesInvTs(Cache cache, Connection c, Integer salesInvId) throws Exception {
		PreparedStatement ps = null;
		ResultSet r = null;
		Date res = null;

		try {
			// Uses the tenantNo and posCd fields rather than parameters, so they must already be
			// set as execute does. Only the first matching row is read, and a missing invoice
			// gives null.
			CacheTable ct = cache.getCacheTable(SalesInv.class.getName());

			String sql = "select " + ct.getColumnList(null) + " from " + ct.getTableName();
			String where = " WHERE tenant_no = ? AND pos_cd = ? AND sales_inv_id = ? ";

			System.err.println(new Date() + ">> SQL " + sql + where);

			ps = c.prepareStatement(sql + where);

			int qp = 1;

			ps.setInt(qp++, tenantNo);
			ps.setString(qp++, posCd);
			ps.setInt(qp++, salesInvId);

			r = ps.executeQuery();
			if (r.next()) {
				SalesInv si = new SalesInv();
				ct.getResult(si, r, 1);

				if (si.getSalesInvTs() != null) {
					res = si.getSalesInvTs();
				}

			}
			close(ps);
			close(r);

		}
		catch (SQLException ex) {
			ex.printStackTrace();
			// The SQLException is rethrown. In executeSQL it lands in the generic catch and marks
			// the whole result "-err".
			throw (ex);
		}
		finally {
			close(r);
			close(ps);
		}

		return res;
	}
	
	@Override
	public Serializable executeCache(Cache cache) throws TransactException {
		return null; //all handled by sql
	}
	
	@Override
	public void execute(Session session, IResponder response) throws Exception {
		// The tenant defaults to 1. In planet mode posCd stays as set before, and it is bound with
		// setString so it may be null.
		isPlanet = response.getProperty("is-planet", false);
		setTenantNo(response.getIntProperty("tenant-no", 1));

		if (!this.isPlanet) {
			setPosCd(response.getProperty("pos-cd"));
		}

		response.respond(response.executeAgent(this));
	}
	
	/**
	 * Close failures are ignored, so cleanup in finally blocks never replaces the real result or
	 * exception. Both helpers accept null.
	 */
	protected void close(PreparedStatement ps) {
		if (ps != null) {
			try {
				ps.close();
			}
			catch (SQLException e) {
			}
		}
	}

	protected void close(ResultSet r) {
		if (r != null) {
			try {
				r.close();
			}
			catch (SQLException e) {
			}
		}
	}

	public Integer getTenantNo() {
		return tenantNo;
	}

	public void setTenantNo(Integer tenantNo) {
		this.tenantNo = tenantNo;
	}

	public Integer getCompanyNo() {
		return companyNo;
	}

	public void setCompanyNo(Integer companyNo) {
		this.companyNo = companyNo;
	}

	public Integer getDepartmentNo() {
		return departmentNo;
	}

	public void setDepartmentNo(Integer departmentNo) {
		this.departmentNo = departmentNo;
	}
	
	public Integer getCustomerNo() {
		return customerNo;
	}

	public void setCustomerNo(Integer customerNo) {
		this.customerNo = customerNo;
	}

	public Integer getCustomerContractNo() {
		return customerContractNo;
	}

	public void setCustomerContractNo(Integer customerContractNo) {
		this.customerContractNo = customerContractNo;
	}

	public Date getValidFrom() {
		return validFrom;
	}

	public void setValidFrom(Date validFrom) {
		this.validFrom = validFrom;
	}

	public String getSalesCreditCd() {
		return salesCreditCd;
	}

	public void setSalesCreditCd(String salesCreditCd) {
		this.salesCreditCd = salesCreditCd;
	}

	public String getPosCd() {
		return posCd;
	}

	public void setPosCd(String posCd) {
		this.posCd = posCd;
	}


}
