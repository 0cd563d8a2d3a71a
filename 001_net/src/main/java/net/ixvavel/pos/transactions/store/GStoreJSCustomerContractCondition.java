/*
 * Copies the posted JSCustomerContractCondition into a plain CustomerContractCondition, writes it
 * through the cache table, and tells which of the two writes happened. The update runs first and
 * the insert only after ROW_NOT_FOUND, so one call never does both.
 */
package net.ixvavel.pos.transactions.store;

import de.mibetix.pos.beans.CustomerContractCondition;

import java.sql.Connection;

import net.taldatec.transaction.CacheTable;
import net.taldatec.transaction.TransactException;
import net.rl.obj.json.transaction.AbstractJsonSqlTransaction;
import net.rl.obj.json.transaction.IResponder;
import net.rl.obj.json.transaction.Session;
import net.ixvavel.common.beans.JSStoreResult;
import net.mibetix.pos.beans.JSCustomerContractCondition;

/**
 * Stores jsCustomerContractCondition as it is as a CustomerContractCondition row: updates the row
 * of its key, or inserts it when there is none, and answers a JSStoreResult.
 */
public class GStoreJSCustomerContractCondition extends AbstractJsonSqlTransaction {

	/**
	 * Action codes of the JSStoreResult: 1 after an insert, 2 after an update of an existing row.
	 */
	public static final int ACTION_NEW = 1;
	public static final int ACTION_UPDATE = 2;

	private static final long serialVersionUID = 1L;

	private JSCustomerContractCondition jsCustomerContractCondition;

	/**
	 * Set from the request JSON; it is needed because requiresSession returns true.
	 */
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

	@Override
	public void executeSql(Session session, IResponder response, Connection c) throws Exception {
		CacheTable ct = response.getCache().getCacheTable(CustomerContractCondition.class.getName());
		CustomerContractCondition ccc = new CustomerContractCondition();
		ccc.copy(ccc, this.jsCustomerContractCondition);

		JSStoreResult storeResult = new JSStoreResult();
		try {
			ct.update(c, ccc, null);
			storeResult.setAction(ACTION_UPDATE);
		} catch (TransactException e) {
			// Any other error propagates, and nothing is answered.
			if (e.getCode() != TransactException.ROW_NOT_FOUND) {
				throw e;
			}
			ct.insert(c, ccc, false);
			storeResult.setAction(ACTION_NEW);
		}
		// Stored is true on both paths, and the error stays null.
		storeResult.setStored(true);
		response.respond(storeResult);
	}

	public JSCustomerContractCondition getJsCustomerContractCondition() {
		return jsCustomerContractCondition;
	}

}
