/*
 * Fetches reservation orders for the caller's CRS session from a remote CRS over the XML online
 * client and answers with either a SearchResult or an ErrorMessage. execute loads the CRS settings
 * and takes the session id from the responder. It requests the order list for that session, the
 * configured saloon number and the optional date. Each order element is turned into a
 * JSCrsVROrder. When the order's CRS customer carries a master code, getLocalPosCustomerMaster
 * loads the matching local customer master through a LoadCustomerMasterByCode agent and attaches
 * it to the order. Every path ends in exactly one respond call, or in an exception that leaves
 * execute.
 */
package net.ixvavel.pos.transactions;

import de.mibetix.pos.beans.CustomerMaster;
import de.mibetix.pos.db.transactions.CRSSettings;
import de.mibetix.pos.interfaces.ICRSSessionProvider;
import de.mibetix.xml.client.XMLElement;
import de.mibetix.xml.client.XMLOnlineClient;
import de.mibetix.xml.client.XMLOnlineException;

import java.io.Serializable;
import java.sql.Connection;
import java.util.Date;
import java.util.Iterator;

import net.taldatec.transaction.Cache;
import net.taldatec.transaction.TRead;
import net.taldatec.transaction.TransactException;
import net.rl.obj.json.transaction.ErrorMessage;
import net.rl.obj.json.transaction.IJsonTransaction;
import net.rl.obj.json.transaction.IResponder;
import net.rl.obj.json.transaction.Session;
import net.ixvavel.common.beans.SearchResult;
import net.ixvavel.common.beans.SearchResultEntry;
import net.ixvavel.pos.beans.GJSCustomerMaster;
import net.mibetix.pos.beans.JSCrsCustomer;
import net.mibetix.pos.beans.JSCrsVROrder;

/**
 * Reads reservations for the current CRS session and answers with either a SearchResult of orders
 * or an ErrorMessage; it runs no SQL itself (the customer master is read by an agent), so
 * executeSQL and executeCache return null.
 */
public class GetCRSReservations extends TRead implements IJsonTransaction {

	private static final long serialVersionUID = 1L;

	private String sessionHash;
	/**
	 * Stays null unless setDate is called, and is passed to xmlPosOrderList unchanged.
	 */
	private Date date = null;

	public GetCRSReservations() {
		super.setClient(false);
	}

	@Override
	public void execute(Session session, IResponder response) throws Exception {

		String crsSessionId = null;

		CRSSettings crsSettings = new CRSSettings();
		// The settings are loaded from the responder first, because the URL and the saloon number
		// read from them are needed for the order list request below.
		crsSettings.getSettings(response);

		// A null id goes in, and it comes back unchanged when the responder does not provide CRS
		// sessions, which leads to the "Keine CRS Session" branch.
		crsSessionId = getCRSSessionId(response, crsSessionId);

		// Becomes true only once an order element has been added, so it alone decides between
		// sending the SearchResult and sending "Keine Termine erhalten".
		Boolean orderFound = false;

		XMLElement xmlOrderResult = null;
		if (crsSessionId != null) {

			try {
				// The saloon number is turned into a String by concatenating it with an empty
				// string, and the date may be null here.
				xmlOrderResult = XMLOnlineClient.xmlPosOrderList(crsSettings.getURL(), crsSessionId, crsSettings.getSaloonNo() + "", date);
			}
			catch (XMLOnlineException e) {
				e.printStackTrace();
				// Only XMLOnlineException is turned into a connection error message. Any other
				// exception from the request leaves execute without a response.
				ErrorMessage errMsg = new ErrorMessage();
				errMsg.setMessage("Keine Verbindung zum CRS");
				response.respond(errMsg);
				return;
			}

			SearchResult sr = new SearchResult();
			// A null order list skips the loop and leaves orderFound false, so the caller receives
			// the "Keine Termine erhalten" message.
			if (xmlOrderResult != null) {
				Iterator<XMLElement> i = xmlOrderResult.getChildren().iterator();
				while (i.hasNext()) {
					XMLElement xmlOrder = i.next();
					SearchResultEntry searchResultEntry = new SearchResultEntry();
					JSCrsVROrder jsCrsVROrder = new JSCrsVROrder(xmlOrder);
					
					// CRS CustomerMaster und den lokalen pos CustomerMaster dazu laden
					if(jsCrsVROrder.getCrsCustomer() != null && jsCrsVROrder.getCrsCustomer().getCustomerMasterCode() != null) {
						System.err.println("CRS_Reservations Master Code: " + jsCrsVROrder.getCrsCustomer().getCustomerMasterCode());
						
						GJSCustomerMaster jsCustomerMaster = new GJSCustomerMaster();
						
						// Runs one agent lookup per order that has a master code, so a list of ten
						// such orders costs ten lookups.
						CustomerMaster customerMaster = getLocalPosCustomerMaster(session, response, jsCrsVROrder.getCrsCustomer());
						// When the lookup finds nothing, the order is still added, but without a
						// customer master attached.
						if(customerMaster != null) {
							System.err.println("Customer Master set");
							jsCustomerMaster.setCustomerMasterValues(customerMaster);
							jsCrsVROrder.setCustomerMaster(jsCustomerMaster);
						}
					}
					

					searchResultEntry.setData(jsCrsVROrder);
					sr.addData(searchResultEntry);
					orderFound = true;
				}
			}
			// An empty child list ends up here.
			if (orderFound) {
				response.respond(sr);
			}
			else {
				// Es wurden keine Daten/Ergebnisse gefunden
				ErrorMessage errMsg = new ErrorMessage();
				errMsg.setMessage("Keine Termine erhalten");
				response.respond(errMsg);
			}

		}
		else {
			// Keine CRS-Session - ErrorMessage senden
			ErrorMessage errMsg = new ErrorMessage();
			errMsg.setMessage("Keine CRS Session");
			response.respond(errMsg);
		}
	}
	
	private CustomerMaster getLocalPosCustomerMaster(Session session, IResponder response, JSCrsCustomer crsCustomer) throws TransactException {
		LoadCustomerMasterByCode loadByMasterCode = new LoadCustomerMasterByCode();
		// Company and tenant default to 0 here when the responder does not set these properties.
		Integer companyNo = response.getIntProperty("company-no", 0);
		Integer tenantNo = response.getIntProperty("tenant-no", 0);
		loadByMasterCode.setTenantNo(tenantNo);
		loadByMasterCode.setCompanyNo(companyNo);

		loadByMasterCode.setMasterCd(crsCustomer.getCustomerMasterCode());

		// The agent result is cast directly, so it must be a CustomerMaster or null. Any other
		// type throws a ClassCastException out of execute.
		return (CustomerMaster) response.executeAgent(loadByMasterCode);
	}

	/**
	 * Holt die CRS SessionId
	 */
	private String getCRSSessionId(IResponder response, String sessionId) {

		// For a responder that is not a CRS session provider, the passed-in value is returned as
		// it is.
		if (response instanceof ICRSSessionProvider) {
			sessionId = ((ICRSSessionProvider) response).getCRSSession();
		}
		return sessionId;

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
	public boolean requiresSession() {
		return true;

	}

	@Override
	public Serializable executeSQL(Connection connection, Cache cache) {
		return null;
	}

	@Override
	public Serializable executeCache(Cache cache) throws TransactException {
		return null;
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

}
