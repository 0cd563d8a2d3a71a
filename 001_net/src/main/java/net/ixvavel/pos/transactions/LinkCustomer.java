/*
 * Reads the CustomerMaster row through the cache table. Its key is tenant-no and company-no from
 * the settings (both 0 when unset) plus the linked contact's contact and customer numbers. It then
 * inserts or updates that row. The outcome sits in a transient JSStoreResult, which getResult
 * hands to a caller that turned respondDirectly off.
 */
package net.ixvavel.pos.transactions;

import de.mibetix.pos.beans.CustomerMaster;

import java.io.IOException;
import java.sql.Connection;

import net.taldatec.transaction.CacheTable;
import net.taldatec.transaction.TransactException;
import net.rl.obj.json.transaction.AbstractJsonSqlTransaction;
import net.rl.obj.json.transaction.IResponder;
import net.rl.obj.json.transaction.Session;
import net.ixvavel.common.beans.JSStoreResult;
import net.mibetix.pos.beans.JSLinkedContact;

/**
 * Links a contact's customer to its master code: creates its CustomerMaster row, or updates it
 * with the update count one higher. Answers stored, or leaves the result to the caller when
 * respondDirectly is off.
 */
public class LinkCustomer extends AbstractJsonSqlTransaction {

	private static final long serialVersionUID = 1L;

	private String sessionHash;

	private JSLinkedContact jsLinkedContact;

	private boolean respondDirectly = true;

	/**
	 * Transient, so it is not part of the serialized transaction; null until executeSql has run.
	 */
	private transient JSStoreResult result;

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
	public void executeSql(Session session, IResponder response, Connection c) throws TransactException {
		CacheTable table = response.getCache().getCacheTable(CustomerMaster.class.getName());
		CustomerMaster key = new CustomerMaster();
		key.setTenantNo(response.getIntProperty("tenant-no", 0));
		// A null jsLinkedContact throws NullPointerException here, before anything is read.
		key.setContactNo(this.jsLinkedContact.getContactNo());
		key.setCompanyNo(response.getIntProperty("company-no", 0));
		key.setCustomerNo(this.jsLinkedContact.getCustomerNo());
		CustomerMaster master = null;
		try {
			master = (CustomerMaster) table.read(c, key, new CustomerMaster());
		} catch (TransactException e) {
			// Only ROW_NOT_FOUND means there is no row yet and leaves master null; any other error
			// aborts the call.
			if (e.getCode() != TransactException.ROW_NOT_FOUND) throw e;
		}
		if (master == null) {
			key.setMasterCd(this.jsLinkedContact.getMasterCd());
			// A new link starts with update count 1 and is not deleted.
			key.setUpdateCnt(1L);
			key.setDeleted(false);
			table.insert(c, key, false);
		} else {
			master.setMasterCd(this.jsLinkedContact.getMasterCd());
			// Raises the count by one, for example from 4 to 5; a null count restarts at 1.
			master.setUpdateCnt(master.getUpdateCnt() == null ? 1L : master.getUpdateCnt() + 1);
			table.update(c, master, null);
		}
		this.result = new JSStoreResult();
		this.result.setStored(true);
		if (this.respondDirectly) {
			try {
				response.respond(this.result);
			} catch (IOException e) {
				// A failed respond is wrapped as a TransactException with code 0.
				throw new TransactException(0, e);
			}
		}
	}

	public void setJsLinkedContact(JSLinkedContact jsLinkedContact) {
		this.jsLinkedContact = jsLinkedContact;
	}

	public void setRespondDirectly(boolean respondDirectly) {
		this.respondDirectly = respondDirectly;
	}

	public JSStoreResult getResult() {
		return this.result;
	}

}
