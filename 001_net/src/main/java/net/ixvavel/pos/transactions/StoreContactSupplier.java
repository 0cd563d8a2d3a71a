/*
 * Creates or updates a contact and its supplier role in one database transaction; the action code
 * set on the bean before executeSql runs chooses which. The JSON contact is copied field by field
 * into a Contact row, which is written through the response's cache tables. A SupplierRole row
 * keyed by tenant, company and the contact number is then inserted or updated and recorded in the
 * audit log. Both branches turn off auto-commit and either commit the two rows together or roll
 * both back, and unless an exception escapes the method ends by sending one JSStoreResult.
 */
package net.ixvavel.pos.transactions;

import de.mibetix.pos.beans.Contact;
import de.mibetix.pos.beans.SupplierRole;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import net.taldatec.transaction.TransactException;
import net.rl.obj.json.transaction.AbstractJsonSqlTransaction;
import net.rl.obj.json.transaction.ErrorMessage;
import net.rl.obj.json.transaction.IResponder;
import net.rl.obj.json.transaction.Session;
import net.ixvavel.common.beans.JSStoreResult;
import net.ixvavel.pos.beans.GJSSupplierRole;
import net.mibetix.pos.beans.JSContact;
import net.mibetix.tools.AuditLog;

public class StoreContactSupplier extends AbstractJsonSqlTransaction{

	/**
	 * Action codes compared with the action field in executeSql. Any other value matches neither
	 * branch, so nothing is written, yet the result still reports stored true.
	 */
	public static final int ACTION_NEW = 1;
	public static final int ACTION_UPDATE = 2;
	
	private static final long serialVersionUID = 1L;

	private JSContact jsContact;

	/**
	 * Holds ACTION_NEW or ACTION_UPDATE, and is echoed back in the store result.
	 */
	private int action;

	private String sessionHash;

	
	/**
	 * Declares that this transaction needs a session; executeSql passes that session on to the
	 * audit log.
	 */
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
		PreparedStatement ps = null;
		ErrorMessage errMsg = null;
	    JSStoreResult storeResult = new JSStoreResult();
	    ResultSet r = null;
	    
	    // A missing contact aborts before any result is sent, so the caller sees the exception
	    // instead of a store result.
	    if (this.jsContact == null) throw new Exception("no jsContact");
	    
	    // The result starts as stored and is switched to false only by the empty-name check or by
	    // a caught exception.
	    storeResult.setAction(this.action);
	    storeResult.setStored(true);
	    
		// The point-of-sale code is read once here and written into every audit log entry below.
		String posCd = response.getProperty("pos-cd"); 
		
	    // A last name that is null or only whitespace skips both branches and answers with the
	    // noLastNm code instead.
	    if (this.jsContact.getLastNm() != null && !this.jsContact.getLastNm().trim().isEmpty()){
	    
		    if (this.action == ACTION_NEW){
		    	
		    	try {
			    	// Auto-commit is off so that the contact row, the supplier role row and the
			    	// audit entry are committed or rolled back together.
			    	c.setAutoCommit(false);

			    	// The new contact number is the tenant's highest number plus one, so a maximum
			    	// of 41 gives 42. A tenant with no contacts gets a NULL maximum, which getInt
			    	// reads as 0, giving 1.
			    	String sql = "select max( contact_no) from contacts where tenant_no="
			    	+ response.getIntProperty("tenant-no", 0);
		
			    	ps = c.prepareStatement(sql);
					r = ps.executeQuery();
					Integer newContactNo = new Integer( 1);
					if( r.next()){
						newContactNo = new Integer( r.getInt( 1) + 1);
					}
					// The reader and statement are closed right after the count. The finally block
					// closes them again, so a failure before this point still releases them.
					close( r);
					close( ps);
					Contact contact = new Contact();
					contact.setTenantNo(response.getIntProperty("tenant-no", 0));
					contact.setContactNo(newContactNo);
					contact.setFirstNm(this.jsContact.getFirstNm());
					contact.setContactNm(this.jsContact.getLastNm());
					contact.setCity(this.jsContact.getCity());
					contact.setEmail(this.jsContact.getEmail());
					contact.setMobile(this.jsContact.getMobile());
					contact.setPhone(this.jsContact.getPhone());
					contact.setPostalCd(this.jsContact.getPostalCd());
					contact.setStreet(this.jsContact.getStreet());
					contact.setTitle(this.jsContact.getTitle());
					contact.setCountryCd(this.jsContact.getCountryCd());
					contact.setSalutation(this.jsContact.getSalutation());
					// The contact number for the supplier role is taken from the row that the
					// cache insert returns.
					Contact newContact = (Contact)response.getCache().getCacheTable(Contact.class.getName()).insert(c, contact, false);
					
					
					// Lieferantenrolle einfügen
					GJSSupplierRole jsSupplierRole = this.jsContact.getJsSupplierRole();
					// A contact sent without supplier role data still gets a role row, built from
					// a default bean.
					if (jsSupplierRole == null) jsSupplierRole = new GJSSupplierRole();
					SupplierRole supRole =jsSupplierRole.toSupplierRole();
					supRole.setTenantNo(response.getIntProperty("tenant-no", 0));
					supRole.setCompanyNo(response.getIntProperty("company-no", 0));
					supRole.setContactNo(newContact.getContactNo());
					// Supplier number and contact number hold the same value, which the update
					// branch relies on when it rebuilds the role key from the contact number
					// alone.
					supRole.setSupplierNo(newContact.getContactNo());
					supRole = (SupplierRole)response.getCache().getCacheTable(SupplierRole.class.getName()).insert(c, supRole, false);
					// The audit key joins company and supplier number with a dot, so company 3 and
					// supplier 42 give "3.42".
					AuditLog.writeAuditLog(session, response.getCache(), c, supRole.getTenantNo(), posCd, 0, 0, "SupplierRole", 
							supRole.getCompanyNo() + "." + supRole.getSupplierNo(), "add", "");

					c.commit();
				
			    } catch (Exception tex){
			    	errMsg= new ErrorMessage();
			    	errMsg.setMessage("Kunde konnte nicht gespeichert werden");	
			    	storeResult.setStored(false);
			    	storeResult.setMessageCd("error");
			    	tex.printStackTrace();
			    	c.rollback();
			    } finally {
					close( r);
					close( ps);
			    }
		    	
		    } else if (this.action == ACTION_UPDATE){
		    	
		    	try {
		    		System.err.println("jsContact");
		    		AuditLog.dumpBean(jsContact);
			    	c.setAutoCommit(false);
			    	
			    	Contact contactKey = new Contact();
			    	contactKey.setTenantNo(response.getIntProperty("tenant-no", 0));
			    	contactKey.setContactNo(this.jsContact.getContactNo());

			    	Contact contact = new Contact();
			    	// The stored contact is read by tenant and contact number and then
			    	// overwritten, so columns not copied below keep their stored values. A failed
			    	// read ends in the catch block and its rollback.
			    	contact = (Contact)response.getCache().getCacheTable(Contact.class.getName()).read(c, contactKey, contact);
			    	contact.setContactNm(this.jsContact.getLastNm());
			    	contact.setCity(this.jsContact.getCity());
			    	contact.setEmail(this.jsContact.getEmail());
			    	contact.setFirstNm(this.jsContact.getFirstNm());
			    	contact.setMobile(this.jsContact.getMobile());
			    	contact.setPhone(this.jsContact.getPhone());
			    	contact.setPostalCd(this.jsContact.getPostalCd());
			    	contact.setStreet(this.jsContact.getStreet());
			    	contact.setTitle(this.jsContact.getTitle());
			    	contact.setCountryCd(this.jsContact.getCountryCd());
			    	contact.setSalutation(this.jsContact.getSalutation());
			    	// The contact update gets null as the previous row, while the supplier role
			    	// update below gets the row it read.
			    	Contact newContact = (Contact)response.getCache().getCacheTable(Contact.class.getName()).update(c, contact, null);
			    	System.err.println("newContact");
			    	
					GJSSupplierRole jsSupplierRole = this.jsContact.getJsSupplierRole();
					if (jsSupplierRole == null) jsSupplierRole = new GJSSupplierRole();
					SupplierRole supRoleFromJs =jsSupplierRole.toSupplierRole();

					SupplierRole supRoleKey = new SupplierRole();
					supRoleKey.setTenantNo(response.getIntProperty("tenant-no", 0));
					supRoleKey.setCompanyNo(response.getIntProperty("company-no", 0));
					// The role is looked up with the contact number as both supplier and contact
					// number, matching how the insert branch creates it.
					supRoleKey.setSupplierNo(this.jsContact.getContactNo());
					supRoleKey.setContactNo(this.jsContact.getContactNo());

					SupplierRole supRole = null;
					
					try{
						supRole = (SupplierRole)response.getCache().getCacheTable(SupplierRole.class.getName()).read(c, supRoleKey, new SupplierRole());
					} catch (TransactException e){
						// ROW_NOT_FOUND means the supplier role row does not exist, which is a normal
						// case for contacts created before they became suppliers; every other
						// error is rethrown and rolls back the contact update as well.
						if (e.getCode() == TransactException.ROW_NOT_FOUND){
							// Datensatz nicht gefunden
						} else {
							throw new TransactException(e.getCode(), e);
						}
					}

					SupplierRole newSupRole = null; 
					// A role that is missing for an existing contact is created here with the same
					// key fields as in the insert branch.
					if (supRole == null){
						// insert new record
						newSupRole = new SupplierRole();
						newSupRole.setTenantNo(response.getIntProperty("tenant-no", 0));
						newSupRole.setCompanyNo(response.getIntProperty("company-no", 0));
						newSupRole.setContactNo(this.jsContact.getContactNo());
						newSupRole.setSupplierNo(this.jsContact.getContactNo());
					} else {
						// update record
						newSupRole = (SupplierRole)supRole.clone();
					}
	
					// Only these four fields come from the request. Every other supplier role
					// column keeps its stored value, or the default of a new bean.
					newSupRole.setOrderUrl(supRoleFromJs.getOrderUrl());
					newSupRole.setWebpage(supRoleFromJs.getWebpage());
					newSupRole.setContactPersonNm(supRoleFromJs.getContactPersonNm());
					newSupRole.setUnselectable(supRoleFromJs.getUnselectable());
					// The audit action is add or update, matching whether the role row existed
					// before.
					if (supRole == null){
						newSupRole = (SupplierRole)response.getCache().getCacheTable(SupplierRole.class.getName()).insert(c, newSupRole, false);
						AuditLog.writeAuditLog(session, response.getCache(), c, newSupRole.getTenantNo(), posCd, 0, 0, "SupplierRole", 
								 newSupRole.getCompanyNo() + "." + newSupRole.getSupplierNo(), "add", "");
					} else {
						newSupRole = (SupplierRole)response.getCache().getCacheTable(SupplierRole.class.getName()).update(c, newSupRole, supRole);
						AuditLog.writeAuditLog(session, response.getCache(), c, newSupRole.getTenantNo(), posCd, 0, 0, "SupplierRole", 
								 newSupRole.getCompanyNo() + "." + newSupRole.getSupplierNo(), "update", "");
					}
					
					c.commit();
				
			    } catch (Exception tex){
			    	tex.printStackTrace();
			    	errMsg= new ErrorMessage();
			    	errMsg.setMessage("Lieferant konnte nicht gespeichert werden!");	
			    	storeResult.setStored(false);
			    	storeResult.setMessageCd("error");
			    	c.rollback();
			    } finally {
					close( r);
					close( ps);
			    }
		    } 
		    
		    // respond for the user
			response.respond(storeResult);
		
	    } else {
	    	// last name was empty
	    	
	    	storeResult.setStored(false);
	    	storeResult.setMessageCd("noLastNm");
	    	
	    	// respond for the user
			response.respond(storeResult);
		}
	    
	}
	
	public void Xexecute(
		Session session,
		IResponder response)
	throws Exception{
	}


	public JSContact getJsContact() {
		return jsContact;
	}

	public void setJsContact(JSContact jsContact) {
		this.jsContact = jsContact;
	}


	public int getAction() {
		return action;
	}


	public void setAction(int action) {
		this.action = action;
	}
	
}
