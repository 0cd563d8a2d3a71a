/*
 * Records a payment against a note as a session-bound SQL transaction, with the payload, note id,
 * note type, drawer number and value date set beforehand through the setters. executeSql rejects a
 * missing payload, converts the payload's string values, makes sure today's day closure exists and
 * reads the department currency. It then picks one of three paths: with no noteId the payment is
 * stored as a PosPayment through TStorePosPayment; with a noteId and note type 0 or 1 it is added
 * to that sales invoice as a DSalesInvPayment or SalesInvPayment. Tenant, company, department,
 * business unit and pos code come from the response properties, and each path answers through
 * response.respond.
 */
package net.ixvavel.pos.transactions;

import de.mibetix.pos.beans.Currency;
import de.mibetix.pos.beans.DSalesInvPayment;
import de.mibetix.pos.beans.PosPayment;
import de.mibetix.pos.beans.SalesInvPayment;
import de.mibetix.pos.db.transactions.TAddDSalesInvPayment;
import de.mibetix.pos.db.transactions.TAddSalesInvPayment;
import de.mibetix.pos.db.transactions.TCreateTodaysDayClosure;
import de.mibetix.pos.db.transactions.TReadDepartmentCurrency;
import de.mibetix.pos.db.transactions.TStorePosPayment;

import java.io.Serializable;
import java.sql.Connection;
import java.util.Date;

import net.taldatec.transaction.TransactException;
import net.rl.obj.json.transaction.AbstractJsonSqlTransaction;
import net.rl.obj.json.transaction.IResponder;
import net.rl.obj.json.transaction.Session;
import net.mibetix.pos.beans.JSNotePayment;

public class AddNotePayment
        extends AbstractJsonSqlTransaction {

    private static final long serialVersionUID = 1L;

    private JSNotePayment jsNotePayment;

    private Integer noteId;

    private Integer noteType;

    private Integer drawerNo;

    /**
     * Starts at 1 and is only read and written through its getter and setter; executeSql does not
     * consult it.
     */
    private Integer paymentDirection = 1;

    private String sessionHash;

    /**
     * Used only on the noteId == null path, where it is handed to TStorePosPayment; the invoice
     * paths ignore it.
     */
    private Date paymentValueDateTs;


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
    public void executeSql(Session session, IResponder response, Connection c)
            throws Exception {
        // Checked before any agent runs, so a missing payload creates no day closure and surfaces
        // as a thrown exception instead of a "-err" answer.
        if (this.jsNotePayment == null) {
            throw new Exception("no jsNotePayment");
        }

        // Runs once, before the day closure and before any of the getAs... conversions below read
        // the payload.
        this.jsNotePayment.stringValuesToDouble();

        // Called outside the try block, so a TransactException here leaves executeSql uncaught
        // rather than ending in "-err".
        addTodaysDayClosureIfRequired(response);
        try {

            // read Currency for department
            Currency departmentCurrency = readDepartmentCurrency(response);

            // A null noteId means the payment is not tied to a sales invoice; it is stored as a
            // POS payment and the noteType is not looked at.
            if (this.noteId == null) {

                TStorePosPayment tStorePosPayment = new TStorePosPayment();

                tStorePosPayment.setPosCd(response.getProperty("pos-cd"));
                // On this path missing tenant, company and department properties default to 1,
                // while the two invoice paths default them to 0.
                tStorePosPayment.setTenantNo(response.getIntProperty(
                        "tenant-no", 1));
                tStorePosPayment.setCompanyNo(response.getIntProperty(
                        "company-no", 1));
                tStorePosPayment.setDepartmentNo(response.getIntProperty(
                        "department-no", 1));

                PosPayment sipay = this.jsNotePayment.getAsPosPayment();

                // readDepartmentCurrency returns null when its agent fails, and the payment then
                // keeps whatever currency code the payload gave it.
                if (departmentCurrency != null) {
                    sipay.setCurrencyCd(departmentCurrency.getCurrencyCd());
                }

                tStorePosPayment.setPaymentValueDateTs(this.paymentValueDateTs);
                tStorePosPayment.setPosPayment(sipay);
                tStorePosPayment.setJsSession(session);
                tStorePosPayment.setDrawerNo(this.drawerNo);

                Serializable returnValue = response
                        .executeAgent(tStorePosPayment);

                // Result mapping: null answers "+ok", a String is sent back unchanged, and any
                // other non-null result answers "-noPosSession".
                if (returnValue == null) {
                    response.respond("+ok");
                    return;
                } else if (returnValue instanceof String) {
                    response.respond(returnValue);
                    return;
                }

                response.respond("-noPosSession");
                return;

            } else if (new Integer(0).equals(this.noteType)) {
                DSalesInvPayment sipay = this.jsNotePayment
                        .getAsDSalesInvPayment();

                if (departmentCurrency != null) {
                    sipay.setCurrencyCd(departmentCurrency.getCurrencyCd());
                }

                TAddDSalesInvPayment addSalesInvPayment = new TAddDSalesInvPayment();

                addSalesInvPayment.setJsSession(session);
                addSalesInvPayment.setPosCd(response.getProperty("pos-cd"));
                addSalesInvPayment.setTenantNo(response.getIntProperty(
                        "tenant-no", 0));
                addSalesInvPayment.setCompanyNo(response.getIntProperty(
                        "company-no", 0));
                addSalesInvPayment.setDepartmentNo(response.getIntProperty(
                        "department-no", 0));
                addSalesInvPayment.setBusinessunitNo(response.getIntProperty(
                        "businessunit-no", 0));
                addSalesInvPayment.setSalesInvId(this.noteId);
                addSalesInvPayment.setdSalesInvPayment(sipay);

                // The agent's return value is ignored; success is assumed unless it throws, in
                // which case the catch below leads to "-err".
                response.executeAgent(addSalesInvPayment);

                response.respond("+ok");
                return;
            } else if (new Integer(1).equals(this.noteType)) {

                SalesInvPayment sipay = this.jsNotePayment
                        .getAsSalesInvPayment();

                if (departmentCurrency != null) {
                    sipay.setCurrencyCd(departmentCurrency.getCurrencyCd());
                }

                TAddSalesInvPayment addSalesInvPayment = new TAddSalesInvPayment();

                addSalesInvPayment.setJsSession(session);
                addSalesInvPayment.setPosCd(response.getProperty("pos-cd"));
                addSalesInvPayment.setTenantNo(response.getIntProperty(
                        "tenant-no", 0));
                addSalesInvPayment.setCompanyNo(response.getIntProperty(
                        "company-no", 0));
                addSalesInvPayment.setDepartmentNo(response.getIntProperty(
                        "department-no", 0));
                addSalesInvPayment.setBusinessunitNo(response.getIntProperty(
                        "businessunit-no", 0));
                addSalesInvPayment.setSalesInvId(this.noteId);
                addSalesInvPayment.setSalesInvPayment(sipay);

                response.executeAgent(addSalesInvPayment);

                response.respond("+ok");
                return;
            }
        } catch (Exception tex) {
            tex.printStackTrace();
        }

        response.respond("-err");
    }


    public void setJsNotePayment(JSNotePayment jsNotePayment) {
        this.jsNotePayment = jsNotePayment;
    }


    public Integer getDrawerNo() {
        return drawerNo;
    }


    public void setDrawerNo(Integer drawerNo) {
        this.drawerNo = drawerNo;
    }


    /**
     * Uses defaults of 1 for missing tenant, company and department. Only TransactException is
     * caught and turned into null; a result that is not a Currency would throw ClassCastException,
     * which the caller's catch turns into "-err".
     */
    private Currency readDepartmentCurrency(IResponder response) {
        TReadDepartmentCurrency tr = new TReadDepartmentCurrency();

        tr.setTenantNo(response.getIntProperty("tenant-no", 1));
        tr.setCompanyNo(response.getIntProperty("company-no", 1));
        tr.setDepartmentNo(response.getIntProperty("department-no", 1));
        try {
            return (Currency) response.executeAgent(tr);
        } catch (TransactException e1) {
            e1.printStackTrace();
            return null;
        }
    }


    public Integer getNoteId() {
        return noteId;
    }


    public void setNoteId(Integer noteId) {
        this.noteId = noteId;
    }


    public Integer getNoteType() {
        return noteType;
    }


    public void setNoteType(Integer noteType) {
        this.noteType = noteType;
    }


    public Integer getPaymentDirection() {
        return paymentDirection;
    }


    public void setPaymentDirection(Integer paymentDirection) {
        this.paymentDirection = paymentDirection;
    }


    public Date getPaymentValueDateTs() {
        return paymentValueDateTs;
    }


    public void setPaymentValueDateTs(Date paymentValueDateTs) {
        this.paymentValueDateTs = paymentValueDateTs;
    }


    /**
     * Reads tenant-no with a default of 0, unlike the default of 1 used by readDepartmentCurrency
     * and the POS payment path, so the same missing property can name different tenants within one
     * call.
     */
    public void addTodaysDayClosureIfRequired(IResponder response)
            throws TransactException {
        Integer tenantNo = response.getIntProperty("tenant-no", 0);
        String posCd = response.getProperty("pos-cd");

        TCreateTodaysDayClosure createTodaysDayClosure = new TCreateTodaysDayClosure(
                tenantNo, posCd);
        response.executeAgent(createTodaysDayClosure);
    }

}
