/*
 * Saves a customer link and then, for a contact with a master code, pushes the contact to the CRS
 * store and to the planet service, answering with one JSStoreResult. First the customer contact is
 * read by a key built from tenant, company and the linked contact's customer and contact numbers.
 * Then LinkCustomer runs on the same session and connection with direct responding off, and its
 * result becomes this transaction's result. Later steps only add error messages to that result,
 * and the responder is called once at the end.
 */
package net.ixvavel.pos.transactions;

import de.mibetix.pos.beans.CustomerRole;
import de.mibetix.pos.client.PosWebClient;
import de.mibetix.pos.crs.transactions.StoreCRSCustomer;
import de.mibetix.pos.db.beans.CustomerContact;
import de.mibetix.pos.db.transactions.TReadCustomerContactByKey;

import java.io.IOException;
import java.sql.Connection;

import net.taldatec.transaction.TransactException;
import net.rl.obj.json.transaction.AbstractJsonSqlTransaction;
import net.rl.obj.json.transaction.IResponder;
import net.rl.obj.json.transaction.Session;
import net.ixvavel.common.beans.JSStoreResult;
import net.mibetix.pos.beans.JSLinkedContact;
import net.mibetix.pos.beans.JSPlanetMainContact;

public class StoreCustomerDataCRSPlanet extends AbstractJsonSqlTransaction {
	private static final long serialVersionUID = 1L;
	
	private String sessionHash;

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

	/**
	 * Must be set before executeSql, which reads its customer and contact numbers for the key and
	 * its master code.
	 */
	private JSLinkedContact jsLinkedContact;
	
	@Override
	public void executeSql( Session session, IResponder response, Connection c)
			throws TransactException {
		Boolean continueProcessing = true;
		JSStoreResult result = new JSStoreResult();
		Integer tenantNo = response.getIntProperty( "tenant-no", 0);
		Integer companyNo = response.getIntProperty( "company-no", 0);
		CustomerRole customerRole = this.getCustomerRoleWithKey(tenantNo, companyNo, this.jsLinkedContact);
		TReadCustomerContactByKey readCustomerContact = new TReadCustomerContactByKey();
		readCustomerContact.setCustomerRole(customerRole);
		try {
			CustomerContact customerContact = (CustomerContact) readCustomerContact.executeSQL(c, response.getCache());

			LinkCustomer linkCustomer = new LinkCustomer();
			linkCustomer.setSessionHash(sessionHash);
			linkCustomer.setJsLinkedContact(jsLinkedContact);
			// With direct responding off, the result is taken from LinkCustomer and answered once
			// at the end of this method.
			linkCustomer.setRespondDirectly(false);
			linkCustomer.executeSql(session, response, c);
			result = linkCustomer.getResult();
			// A missing or false stored flag from the link step skips the CRS and planet steps.
			if (result.getStored() == null || !result.getStored()) {
				result.setErrorMessage("Kiene Verlinkung gespeichert");
				continueProcessing = false;
			}

			if (continueProcessing) {
				// The CRS and planet writes need both a master code and an existing customer
				// contact. Otherwise only an error message is added.
				if (this.jsLinkedContact.getMasterCd() != null && customerContact != null) {
					StoreCRSCustomer storeCRSCustomer = new StoreCRSCustomer(response, this.jsLinkedContact);
					storeCRSCustomer.store();
					
					// A planet failure, whether reported in the result or thrown as IOException,
					// only adds a message and does not undo the CRS store.
					try {
						JSStoreResult sr = storeMainContactOnPlanet(response, tenantNo, this.jsLinkedContact);
						if (sr.getStored() != null && sr.getStored() == false){
							result.setErrorMessage("Nicht auf dem Planet gespeichert");
						}
					} catch (IOException e) {
						result.setErrorMessage("Nicht auf dem Planet gespeichert");
						e.printStackTrace();
					}
					
				} else {
					result.setErrorMessage("Speicherung nur mit Master Code");
				}
			}
			
			// Stored becomes true only when the result's error flag is present and false.
			if (result.getError() != null && result.getError() == false) {
				result.setStored(true);
			}
			
		} catch (TransactException e) {
			result.setStored(false);
			result.setErrorMessage("Fehler beim Speichern des Kundens");
			e.printStackTrace();
		}

		// An IOException while answering is printed and not rethrown.
		try {
			response.respond(result);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}


	/**
	 * Wraps the linked contact in a planet main contact bean and sends it for the given tenant
	 * through a web client built from the responder.
	 */
	private JSStoreResult storeMainContactOnPlanet(IResponder response, Integer tenantNo, JSLinkedContact jsLinkedContact) throws IOException {

		PosWebClient posWebClient =  new PosWebClient(response);
		System.err.println("LoadContactsPlanetScored: " + jsLinkedContact.getLastNm());
		JSPlanetMainContact jsMainPlanet = new JSPlanetMainContact();
		jsMainPlanet.setJSContact(jsLinkedContact);
		return posWebClient.storeMainContact(tenantNo, jsMainPlanet);
	}
	
	/**
	 * Fills only the key fields, as input for TReadCustomerContactByKey.
	 */
	private CustomerRole getCustomerRoleWithKey(Integer tenantNo, Integer companyNo, JSLinkedContact jsLinkedContact) {
		CustomerRole customerRole = new CustomerRole();
		customerRole.setCustomerNo(jsLinkedContact.getCustomerNo());
		customerRole.setContactNo(jsLinkedContact.getContactNo());
		customerRole.setCompanyNo(companyNo);
		customerRole.setTenantNo(tenantNo);
		return customerRole;
	}
	public JSLinkedContact getJsLinkedContact() {
		return jsLinkedContact;
	}

	public void setJsLinkedContact(JSLinkedContact jsLinkedContact) {
		this.jsLinkedContact = jsLinkedContact;
	}
}
