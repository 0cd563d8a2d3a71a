/*
 * Answers a request for item entries by delegating to the responder's rating engine. executeSql
 * stores the tenant, and outside planet mode the company and department, from the responder
 * properties. It defaults a missing filter type to 0 and passes the parent entry code, the entry
 * filter, the filter type and the sales price list id to getItemEntries. The engine's result is
 * sent as the response. Without a rating engine, the plain string "-err" is sent instead.
 */
package net.ixvavel.pos.transactions;

import de.mibetix.pos.rating.IRatingEngineProvider;
import de.mibetix.pos.rating.PosRatingEngine;

import java.sql.Connection;
import java.util.Date;

import net.rl.obj.json.transaction.AbstractJsonSqlTransaction;
import net.rl.obj.json.transaction.IResponder;
import net.rl.obj.json.transaction.Session;

public class GetItemEntries extends AbstractJsonSqlTransaction {

	private static final long serialVersionUID = 1L;

	private String entryFilter;
	private String parentEntryCd;
	private Date priceDate;
	private String sessionHash;
	private Integer filterType;
	private Integer tenantNo;
	private Integer companyNo;
	private Integer departmentNo;
	private Integer salesPricelistId;
	private boolean isPlanet;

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
	public void executeSql(Session session, IResponder response, Connection c) throws Exception {
		
		// The Boolean default is unboxed into the primitive field.
		this.isPlanet = response.getProperty("is-planet", new Boolean(false));

		// The tenant defaults to 1, while company and department default to 0 when the responder
		// lacks those properties.
		this.tenantNo  = response.getIntProperty("tenant-no", 1);
		// In planet mode, company and department keep the values set on the transaction before.
		if(!this.isPlanet) {
			this.companyNo  = response.getIntProperty("company-no", 0);
			this.departmentNo = response.getIntProperty("department-no", 0);
		}
		
		// A null filter type is replaced on the object itself, so getFilterType returns 0 after
		// executeSql has run.
		if (this.filterType == null) {
			this.filterType = new Integer(0);
		}
		
		if (response instanceof IRatingEngineProvider) {
			PosRatingEngine ratingEngine = ((IRatingEngineProvider) response).getRatingEngine();
			if (ratingEngine != null) {
				// Returning right after responding keeps the "-err" fallback from being sent as a
				// second response.
				response.respond(ratingEngine.getItemEntries(this.parentEntryCd, this.getEntryFilter(), this.filterType, this.salesPricelistId));
				return;
			}
		}
		// Reached when the responder has no rating engine, or the engine is null. The error goes
		// out as a bare string, not as a result bean.
		response.respond("-err");
		return;
	}

	/**
	 * @return the tenantNo
	 */
	public Integer getTenantNo() {
		return tenantNo;
	}

	/**
	 * @param tenantNo
	 *            the tenantNo to set
	 */
	public void setTenantNo(Integer tenantNo) {
		this.tenantNo = tenantNo;
	}

	/**
	 * @return the companyNo
	 */
	public Integer getCompanyNo() {
		return companyNo;
	}

	/**
	 * @param companyNo
	 *            the companyNo to set
	 */
	public void setCompanyNo(Integer companyNo) {
		this.companyNo = companyNo;
	}

	/**
	 * @return the departmentNo
	 */
	public Integer getDepartmentNo() {
		return departmentNo;
	}

	/**
	 * @param departmentNo
	 *            the departmentNo to set
	 */
	public void setDepartmentNo(Integer departmentNo) {
		this.departmentNo = departmentNo;
	}

	/**
	 * @return the entryFilter
	 */
	public String getEntryFilter() {
		return entryFilter;
	}

	/**
	 * @param entryFilter
	 *            the entryFilter to set
	 */
	public void setEntryFilter(String entryFilter) {
		this.entryFilter = entryFilter;
	}

	/**
	 * @return the parentEntryCd
	 */
	public String getParentEntryCd() {
		return parentEntryCd;
	}

	/**
	 * @param parentEntryCd
	 *            the parentEntryCd to set
	 */
	public void setParentEntryCd(String parentEntryCd) {
		this.parentEntryCd = parentEntryCd;
	}

	public Date getPriceDate() {
		return priceDate;
	}

	public void setPriceDate(Date priceDate) {
		this.priceDate = priceDate;
	}

	public Integer getFilterType() {
		return filterType;
	}

	public void setFilterType(Integer filterType) {
		this.filterType = filterType;
	}

	public Integer getSalesPricelistId() {
		return salesPricelistId;
	}

	public void setSalesPricelistId(Integer salesPricelistId) {
		this.salesPricelistId = salesPricelistId;
	}
	
	
}
