/*
 * Responds with the contract conditions of one customer. The conditions come from the responder's
 * rating engine for the timestamp in pricingTs. For conditions with contract number 4, the sales
 * credit points are read again through a TGetSalesCreditPoints agent. executeSql first checks
 * customerNo and then reads the tenant and the organisation numbers, unless the responder marks
 * the setup as planet. Only after that does it query the engine, and it always ends with a single
 * JSResult response or a propagated exception.
 */
package net.ixvavel.pos.transactions;

import de.mibetix.pos.db.transactions.TGetSalesCreditPoints;
import de.mibetix.pos.rating.IRatingEngineProvider;
import de.mibetix.pos.rating.PosRatingEngine;

import java.sql.Connection;
import java.util.Date;
import java.util.Vector;

import net.taldatec.transaction.TransactException;
import net.rl.obj.json.transaction.AbstractJsonSqlTransaction;
import net.rl.obj.json.transaction.IResponder;
import net.rl.obj.json.transaction.Session;
import net.ixvavel.common.beans.JSResult;
import net.mibetix.pos.beans.JSCustomerContractCondition;

public class GetCustomerContractConditionsByCustomer extends AbstractJsonSqlTransaction {

	private Integer customerNo;
	private boolean isPlanet;
	private Date pricingTs;
	/**
	 * When true, the engine is skipped entirely and the caller receives a JSResult with no data
	 * and no error flag.
	 */
	private Boolean loadEmpty = false;

	private Integer tenantNo;
	private Integer companyNo;
	private Integer departmentNo;
	private Integer businessunitNo;

	private String sessionHash;
	private static final long serialVersionUID = 1L;

	@Override
	public boolean requiresSession() {
		return true;
	}

	@Override
	public String getSessionHash() {
		return this.sessionHash;
	}

	@Override
	public void setSessionHash(String sessionHash) {
		this.sessionHash = sessionHash;
	}

	@Override
	public void executeSql(Session session, IResponder response, Connection c) throws Exception {
		JSResult jsResult = new JSResult();
		// Without a customer number, the result is flagged as an error with message code
		// "-noCustomerNo", and nothing else runs.
		if (this.customerNo == null) {
			jsResult.setError(true);
			jsResult.setMessageCd("-noCustomerNo");
			response.respond(jsResult);
			return;
		}

		// In planet mode, the tenant and the other numbers keep whatever was set on the
		// transaction before. The tenantNo passed to the credit-point lookup below may therefore
		// be null.
		this.isPlanet = response.getProperty("is-planet", false);
		if (!this.isPlanet) {
			this.tenantNo = response.getIntProperty("tenant-no", 1);
			this.companyNo = response.getIntProperty("company-no", 1);
			this.departmentNo = response.getIntProperty("department-no", 1);
			this.businessunitNo = response.getIntProperty("businessunit-no", 1);
		}

		// Prüfe ob loadEmpty gesetzt wurde
		if (!loadEmpty) {
			// When the responder has no rating engine, or the engine is null, the JSResult is sent
			// without data and without an error flag.
			if (response instanceof IRatingEngineProvider) {
				PosRatingEngine ratingEngine = ((IRatingEngineProvider) response).getRatingEngine();
				if (ratingEngine != null) {
					// get ccc`s
					Vector<JSCustomerContractCondition> cccList = ratingEngine.getAllCustomerContractConditions(response, this.customerNo,
							this.pricingTs);

					// stelle sicher, dass die Guthabenpunkte korrekt dargestellt werden
					for (JSCustomerContractCondition jsCcc : cccList) {
						// Only conditions whose contract number equals 4 have their credit points
						// replaced. All other conditions keep the values the engine returned.
						if (jsCcc.getCustomerContractNo() == 4) {
							// The card number and card name are passed as null. The helper does
							// not read them, and it passes on its own "pos-cd" value and the
							// condition's validity start, contract, customer and credit code.
							jsCcc.setSalesCreditPoints(getCustomerSalesCreditPoints(response, tenantNo, response.getProperty("pos-cd"),
									null, null, jsCcc.getValidFrom(), jsCcc.getCustomerContractNo(), jsCcc.getCustomerNo(), jsCcc
											.getSalesCreditCd()));
						}

					}

					jsResult.setData(cccList);
				}
			}
		}

		response.respond(jsResult);
	}

	/**
	 * Liest die Guthabenpunkte eines Kunden
	 */
	private Integer getCustomerSalesCreditPoints(IResponder response, Integer tenantNo, String posCd, String ccConditionCardNo, String ccConditionCardNm,
			Date ccConditionValidFrom, Integer customerContractNo, Integer customerNo, String salesCreditCd) throws TransactException {

		// Returns null when the agent finds no credit; a failed transaction is passed on.
		try {
			TGetSalesCreditPoints tr = new TGetSalesCreditPoints();
			tr.setTenantNo(tenantNo);

			tr.setCcConditionValidFrom(ccConditionValidFrom);
			tr.setPosCd(posCd);

			tr.setCustomerContractNo(customerContractNo);
			tr.setSalesCreditCd(salesCreditCd);
			tr.setCustomerNo(customerNo);

			Object r = response.executeAgent(tr);

			if (r == null) {
				return null; // no sales credit
			}

			System.err.println("paymentProcess credit points: " + r);

			// A non-null agent result must be an Integer, or the cast throws.
			return (Integer) r;
		}
		catch (TransactException e1) {
			// The stack trace is printed and the same exception is rethrown, so executeSql stops
			// without responding.
			e1.printStackTrace();
			throw e1;
		}
	}

	public Date getPricingTs() {
		return pricingTs;
	}

	public void setPricingTs(Date pricingTs) {
		this.pricingTs = pricingTs;
	}

	public Boolean getLoadEmpty() {
		return loadEmpty;
	}

	public void setLoadEmpty(Boolean isEmpty) {
		this.loadEmpty = isEmpty;
	}

}
