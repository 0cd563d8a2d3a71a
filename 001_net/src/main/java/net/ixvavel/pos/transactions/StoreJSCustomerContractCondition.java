/*
 * Makes sure a customer's contract row and business-unit contract row exist before handing the
 * contract condition to the inherited store logic. The transaction is also its own POS context:
 * the tenant, company, department and business unit numbers read from the responder are returned
 * by the getters that the business-unit reader uses to find the unit. The market number of the
 * unit found and the customer number are copied into the condition, and the two contract rows are
 * read or inserted through the responder's agent. super.executeSql runs only when both rows exist
 * and a valid-from date is set.
 */
package net.ixvavel.pos.transactions;

import de.mibetix.pos.beans.Businessunit;
import de.mibetix.pos.beans.CustomerBusinessunitContract;
import de.mibetix.pos.beans.CustomerContract;
import de.mibetix.pos.db.AbstractTableReader;
import de.mibetix.pos.db.BusinessunitImpl;
import de.mibetix.pos.db.IPosContextProvider;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;

import net.taldatec.transaction.Cache;
import net.taldatec.transaction.CacheTable;
import net.taldatec.transaction.TInsert;
import net.taldatec.transaction.TRead;
import net.taldatec.transaction.TRow;
import net.taldatec.transaction.TransactException;
import net.rl.obj.json.transaction.IResponder;
import net.rl.obj.json.transaction.Session;
import net.ixvavel.common.beans.JSStoreResult;
import net.ixvavel.pos.transactions.store.GStoreJSCustomerContractCondition;

public class StoreJSCustomerContractCondition
	extends
		GStoreJSCustomerContractCondition
	implements
		IPosContextProvider {

	private static final long serialVersionUID = 1L;

	/**
	 * Read from the is-planet property. When it is true, the four context numbers below are not
	 * loaded from the responder and keep whatever they already hold.
	 */
	private boolean isPlanet;

	private Integer tenantNo;
	private Integer companyNo;
	private Integer departmentNo;
	private Integer businessunitNo;


	
	@Override
	public void executeSql(
		Session session,
		IResponder response,
		Connection c)
	throws
		Exception {

		this.isPlanet = response.getProperty("is-planet", Boolean.valueOf(false));

		if (!this.isPlanet) {
			// Outside planet mode, each missing property defaults to 1.
			tenantNo = response.getIntProperty("tenant-no", 1);
			companyNo = response.getIntProperty("company-no", 1);
			departmentNo = response.getIntProperty("department-no", 1);
			businessunitNo = response.getIntProperty("businessunit-no", 1);
			
		}

		// The reader stops after the first business unit row, since processRow returns false, so
		// bu is the first unit the context selects; a context without any unit stores nothing.
		BusinessunitReader rbu = new BusinessunitReader(c, response.getCache(), this);
		Businessunit bu = rbu.bu;
		if (bu == null) {
			JSStoreResult storeResult = new JSStoreResult();
			storeResult.setStored(false);
			storeResult.setErrorMessage("Keine Geschäftseinheit gefunden");
			response.respond(storeResult);
			return;
		}
		CacheTable ct = response.getCache().getCacheTable(CustomerContract.class.getName());
		// The update counter for a new contract row is the table-wide maximum plus one, computed
		// before the rows are read or inserted.
		Long updateCnt = getNextUpdateCnt(c, "SELECT MAX(update_cnt) FROM " + ct.getTableName());
		getJsCustomerContractCondition().setMarketNo(bu.getMarketNo());
		// The customer number also serves as the contact number, as in the contract keys built
		// below.
		getJsCustomerContractCondition().setContactNo(getJsCustomerContractCondition().getCustomerNo());
		String customerContractNm = null;
		// Contract numbers 2, 3 and 4 get the names below, and any other number leaves the name
		// null. A null contract number fails on this call.
		if (this.getJsCustomerContractCondition().getCustomerContractNo().equals( new Integer( 2))){
			customerContractNm = "Kundenkarte";
		} else if (this.getJsCustomerContractCondition().getCustomerContractNo().equals( new Integer( 3))){
			customerContractNm = "Rabatt";
		} else if (this.getJsCustomerContractCondition().getCustomerContractNo().equals( new Integer( 4))){
			customerContractNm = "Punkte";
		}
		
		CustomerContract cc = getCustomerContract(response, 
													getJsCustomerContractCondition().getCustomerNo(),
													getJsCustomerContractCondition().getCustomerContractNo(),
													customerContractNm,
													updateCnt);
		CustomerBusinessunitContract cbc = getCustomerBusinessunitContract(response, 
																getJsCustomerContractCondition().getCustomerNo(),
																getJsCustomerContractCondition().getCustomerContractNo(),
																bu.getBusinessunitNo());

		// If either row could not be read or inserted, or the condition has no valid-from date,
		// the method returns without storing the condition and without answering from here.
		if (   ( cc != null)
			&& ( cbc != null)
			&& ( this.getJsCustomerContractCondition().getValidFrom() != null)
		){
			super.executeSql(session, response, c);
		}

	}

	
	/**
	 * Returns the existing contract for the key, or inserts one with the given name and update
	 * counter. The same bean serves as key and row, so the name and counter are set only after the
	 * read has not returned a row.
	 */
	private CustomerContract getCustomerContract(
		IResponder response,
		Integer customerNo,
		Integer customerContractNo,
		String customerContractNm,
		Long updateCnt
	){
		CustomerContract cur = new CustomerContract();
		cur.setTenantNo( this.tenantNo);
		cur.setContactNo( customerNo);
		cur.setCompanyNo( this.companyNo);
		cur.setCustomerNo( customerNo);
		cur.setCustomerContractNo( customerContractNo);
		
		try {
			TRead tr = new TRead();
			tr.setKey( cur);
			tr.setRow(cur);
			// A null result and a TransactException from the read both fall through to the insert
			// attempt.
			Object r = response.executeAgent(tr);
			if (r != null){
				return (CustomerContract)r;
			}
		} catch (TransactException e1) {
			e1.printStackTrace();
		}

		try{
			cur.setCustomerContractNm( customerContractNm);
			cur.setUpdateCnt( updateCnt);
			
			TInsert ti = new TInsert();
			ti.setRow(cur);
			return (CustomerContract) response.executeAgent(ti);
		}catch(TransactException e1){
			e1.printStackTrace();
			return null;
		}
	}

	
	/**
	 * Follows the same read-then-insert pattern as getCustomerContract, with the department number
	 * added to the key.
	 */
	private CustomerBusinessunitContract getCustomerBusinessunitContract(
		IResponder response,
		Integer customerNo,
		Integer customerContractNo,
		Integer businessunitNo
	){
		CustomerBusinessunitContract cur = new CustomerBusinessunitContract();
		cur.setTenantNo( this.tenantNo);
		cur.setContactNo( customerNo);
		cur.setCompanyNo( this.companyNo);
		cur.setDepartmentNo(this.departmentNo);
		cur.setCustomerNo( customerNo);
		cur.setCustomerContractNo( customerContractNo);
		
		try {
			TRead tr = new TRead();
			tr.setKey( cur);
			tr.setRow(cur);
			Object r = response.executeAgent(tr);
			if (r != null){
				return (CustomerBusinessunitContract)r;
			}
		} catch (TransactException e1) {
			e1.printStackTrace();
		}

		try{
			// The business unit number is set only on the insert path, so the read above uses a
			// key without it.
			cur.setBusinessunitNo(businessunitNo);
			
			TInsert ti = new TInsert();
			ti.setRow(cur);
			return (CustomerBusinessunitContract) response.executeAgent(ti);
		}catch(TransactException e1){
			e1.printStackTrace();
			return null;
		}
	}
	
	
	/**
	 * Returns the query's first column plus one, or 1 when there is no row. The SQL must take
	 * tenant, company, department, marketNo and plId as its five parameters, in that order.
	 */
	private Integer getNextId(
		Connection connection,
		String sql,
		Integer marketNo,
		Integer plId
	) throws SQLException{
	    PreparedStatement ps = null;
	    ResultSet r = null;

		try {
			ps = connection.prepareStatement( sql);
			ps.setInt( 1, this.tenantNo);
			ps.setInt( 2, this.companyNo);
			ps.setInt( 3, this.departmentNo);
			ps.setInt( 4, marketNo);
			ps.setInt( 5, plId);
			r = ps.executeQuery();

			Integer nextId = new Integer( 1);
			if( r.next()){
				nextId = new Integer( r.getInt( 1) + 1);
			}

		    return nextId;
		} finally {
			close( r);
			close( ps);
		}
	}
	

	/**
	 * Runs an update whose first parameter is the valid-to date, followed by tenant, company,
	 * department, marketNo, plId and plInstanceId.
	 */
	private void exec(
		Connection connection,
		String sql,
		Integer marketNo,
		Integer plId,
		Integer plInstanceId,
		Date validTo
	) throws SQLException{
	    PreparedStatement ps = null;

		try {
			ps = connection.prepareStatement( sql);
			ps.setDate( 1, new java.sql.Date( validTo.getTime()));
			ps.setInt( 2, this.tenantNo);
			ps.setInt( 3, this.companyNo);
			ps.setInt( 4, this.departmentNo);
			ps.setInt( 5, marketNo);
			ps.setInt( 6, plId);
			ps.setInt( 7, plInstanceId);
			ps.executeUpdate();
		} finally {
			close( ps);
		}
	}
	

	/**
	 * Reads business units selected by the context provider and keeps the row passed to processRow
	 * in bu.
	 */
	private class BusinessunitReader extends AbstractTableReader {

		private Businessunit bu;


		public BusinessunitReader(
			Connection c,
			Cache cache,
			IPosContextProvider posContextProvider
		) throws TransactException {

			super(
				cache,
				Businessunit.class.getName(),
				new BusinessunitImpl(posContextProvider)
			);
			// Rows are fetched inside the constructor, so bu is either set or still null once
			// construction returns.
			super.getRows(c);
		}


		@Override
		public boolean processRow(TRow row) {
			try {
				// A row that cannot be cast is printed and leaves bu as it was.
				bu = ((Businessunit) row);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return false;
		}
	}


	@Override
	public Integer getTenantNo() {
		return tenantNo;
	}


	@Override
	public Integer getCompanyNo() {
		return companyNo;
	}


	@Override
	public Integer getDepartmentNo() {
		return departmentNo;
	}


	@Override
	public Integer getBusinessunitNo() {
		return businessunitNo;
	}


	/**
	 * No POS code is supplied to the business-unit lookup.
	 */
	@Override
	public String getPosCd() {
		return null;
	}
	
	
	/**
	 * Uses the same max-plus-one rule as getNextId but without parameters. A maximum of 17 gives
	 * 18, and on an empty table the NULL maximum reads as 0 and gives 1.
	 */
	private Long getNextUpdateCnt(
		Connection connection,
		String sql
	) throws SQLException{
	    PreparedStatement ps = null;
	    ResultSet r = null;

		try {
			ps = connection.prepareStatement( sql);
			r = ps.executeQuery();

			Long nextId = new Long( 1);
			if( r.next()){
				nextId = new Long( r.getLong( 1) + 1);
			}

		    return nextId;
		} finally {
			close( r);
			close( ps);
		}
	}
	
}
