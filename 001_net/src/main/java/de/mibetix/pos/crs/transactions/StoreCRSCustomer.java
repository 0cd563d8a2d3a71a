/*
 * Builds a customer record from a linked contact and sends it to the CRS reservation server named
 * in CRSSettings. The CRS session is used only when the responder provides one. Client failures
 * are rethrown as a TransactException.
 */
package de.mibetix.pos.crs.transactions;

import de.mibetix.pos.db.transactions.CRSSettings;
import de.mibetix.pos.interfaces.ICRSSessionProvider;
import de.mibetix.xml.client.XMLOnlineClient;
import de.mibetix.xml.client.XMLOnlineException;

import java.util.LinkedHashMap;
import java.util.Map;

import net.rl.obj.json.transaction.IResponder;
import net.taldatec.transaction.TransactException;
import net.mibetix.pos.beans.JSLinkedContact;

/**
 * Sends a linked customer to the CRS reservation server, under its master code.
 */
public class StoreCRSCustomer {

    private IResponder response;
    private JSLinkedContact contact;

    public StoreCRSCustomer(IResponder response, JSLinkedContact contact) {
        this.response = response;
        this.contact = contact;
    }

    /**
     * Reads settings first, so the URL comes from crs-url. If the responder does not implement
     * ICRSSessionProvider, the session passed on is null.
     */
    public void store() throws TransactException {
        CRSSettings settings = new CRSSettings();
        settings.getSettings(response);
        String session = response instanceof ICRSSessionProvider ? ((ICRSSessionProvider) response).getCRSSession() : null;
        // LinkedHashMap keeps insertion order, so the fields reach the client in the order they
        // are put. Null values from the contact's getters are stored as they are.
        Map<String, String> customer = new LinkedHashMap<String, String>();
        customer.put("masterCd", contact.getMasterCd());
        customer.put("lastNm", contact.getLastNm());
        customer.put("firstNm", contact.getFirstNm());
        customer.put("street", contact.getStreet());
        customer.put("postalCd", contact.getPostalCd());
        customer.put("city", contact.getCity());
        customer.put("phone", contact.getPhone());
        customer.put("mobile", contact.getMobile());
        customer.put("email", contact.getEmail());
        try {
            XMLOnlineClient.xmlStoreCustomer(settings.getURL(), session, customer);
        } catch (XMLOnlineException e) {
            // The client error is wrapped with code 0 so callers handle only TransactException.
            throw new TransactException(0, e);
        }
    }

}
