/*
 * Collects everything that can be printed for one sales note and returns it with the change
 * amount, the open amount and the department currency. executeSql first fixes the scope (company,
 * department, business unit, pos code): when the is-planet property is true the caller must supply
 * it, otherwise it comes from responder properties. It then loads the note through readSalesInv
 * and lists the note itself followed by one voucher printable per qualifying outgoing payment.
 * readDepartmentCurrency and readSalesInv both rely on the scope fields that executeSql sets
 * first, and both return null on failure.
 */
package net.ixvavel.pos.transactions;

import de.mibetix.pos.beans.Currency;
import de.mibetix.pos.beans.PosPayment;
import de.mibetix.pos.beans.SalesInv;
import de.mibetix.pos.db.beans.SalesPaymentCalculation;
import de.mibetix.pos.db.beans.SalesPaymentCalculationResult;
import de.mibetix.pos.db.transactions.ReadVRSalesInv;
import de.mibetix.pos.db.transactions.TReadCurrencies;
import de.mibetix.pos.db.transactions.TReadDepartmentCurrency;

import java.sql.Connection;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

import net.taldatec.transaction.TransactException;
import net.rl.obj.json.transaction.AbstractJsonSqlTransaction;
import net.rl.obj.json.transaction.IResponder;
import net.rl.obj.json.transaction.Session;
import net.mibetix.pos.beans.JSSalesNotePritables;
import net.mibetix.pos.beans.JSSalesPrintableNotesResult;
import net.mibetix.pos.beans.VRSalesInv;

public class LoadSalesPrintableNotes extends AbstractJsonSqlTransaction {

  /**
   * In planet mode these must be supplied by the caller; otherwise executeSql overwrites them from
   * responder properties.
   */
  private Integer companyNo, departmentNo, businessunitNo;
  private String posCd;
  /**
   * Set from the is-planet property on every run, so a value set beforehand is ignored.
   */
  private Boolean isPlanet;
  private Integer noteType;
  /**
   * The sales invoice id to load; it is also copied into the first printable.
   */
  private Integer noteId;
  private String sessionHash;

  private static final long serialVersionUID = 1L;

  public Integer getNoteType() {
    return noteType;
  }

  public void setNoteType(Integer noteType) {
    this.noteType = noteType;
  }

  @Override
  public boolean requiresSession() {
    return true;
  }

  @Override
  public String getSessionHash() {
    return this.sessionHash;
  }

  @Override
  public void setSessionHash(String sessionhash) {
    this.sessionHash = sessionhash;
  }

  @SuppressWarnings("unchecked")
  @Override
  public void executeSql(Session session, IResponder response, Connection c) throws Exception {

    // A missing is-planet property counts as false.
    isPlanet = response.getProperty("is-planet", new Boolean(false));
    JSSalesPrintableNotesResult result = new JSSalesPrintableNotesResult();

    if (isPlanet) {
      // The checks run in order and the first missing field decides the reply. For example, if
      // both departmentNo and posCd are null, the reply is "-noDepartmentNo".
      if (companyNo == null) {
        response.respond("-noCompanyNo");
        return;
      }
      if (departmentNo == null) {
        response.respond("-noDepartmentNo");
        return;
      }

      if (businessunitNo == null) {
        response.respond("-noBusinessunitNo");

        return;
      }

      if (posCd == null) {
        response.respond("-noPosCd");
        return;
      }
    } else {
      // Company, department and business unit default to 0, and posCd stays null if pos-cd is not
      // configured.
      companyNo = response.getIntProperty("company-no", 0);
      departmentNo = response.getIntProperty("department-no", 0);
      businessunitNo = response.getIntProperty("businessunit-no", 0);
      posCd = response.getProperty("pos-cd");
    }

    VRSalesInv vr = this.readSalesInv(response, noteId);
    // readSalesInv yields null when the load throws, which becomes the "-err" reply.
    if (vr == null) {
      response.respond("-err");
      return;
    }

    Vector<JSSalesNotePritables> printables = new Vector<JSSalesNotePritables>();

    // Print the note itself
    JSSalesNotePritables printable = new JSSalesNotePritables();
    // Print type 1 stands for the note itself, and it is always the first printable in the list.
    printable.setPrintType(1);
    printable.setSalesInvId(noteId);
    printable.setPrinted(vr.getSalesInv().getPrinted());
    printable.setSalesInvCd(vr.getSalesInv().getSalesInvCd());
    printables.add(printable);

    // Read currencies

    TReadCurrencies trCur = new TReadCurrencies();
    // The tenant defaults to 1 here; the currency map is read directly on this connection and
    // cache and is keyed by currency code.
    trCur.setTenantNo(response.getIntProperty("tenant-no", 1));
    HashMap<String, Currency> currencies = (HashMap<String, Currency>) trCur.executeSQL(c, response.getCache());

    // Print vouchers: one printable per uncanceled outgoing voucher payment

    Hashtable<String, Integer> canceledPosPayments = new Hashtable<String, Integer>();
    for (String key : vr.getPosPayments().keySet()) {
      PosPayment posPayment = vr.getPosPayments().get(key);
      if (posPayment.getCancelForPosPaymentId() != null) {
        String cancelKey = posPayment.getCancelForDrawerNo() + ";" + posPayment.getCancelForPosSessionId() + ";"
            + posPayment.getCancelForPosPaymentId();
        canceledPosPayments.put(cancelKey, new Integer(1));
      }
    }
    for (String pKey : vr.getPosPayments().keySet()) {
      PosPayment posPayment = vr.getPosPayments().get(pKey);
      // Built in the same format as the cancel keys, so a payment that has been canceled matches
      // its key exactly.
      String cancelKey = posPayment.getDrawerNo() + ";" + posPayment.getPosSessionId() + ";"
          + posPayment.getPosPaymentId();
      // A payment qualifies only if it is not canceled, is not itself a cancellation, has
      // direction 2 and has payment type 2, 11 or 7.
      if (!canceledPosPayments.containsKey(cancelKey))
        if (posPayment.getCancelForPosPaymentId() == null && posPayment.getPaymentDirection().intValue() == 2)
          if (posPayment.getPaymentType().intValue() == 2 || posPayment.getPaymentType().intValue() == 11
              || posPayment.getPaymentType().intValue() == 7) {

            printable = new JSSalesNotePritables();
            printable.setPrintType(2);
            printable.setVoucherId(posPayment.getSalesVoucherId());
            printable.setVoucherCd(posPayment.getPaymentRef());
            printable.setVoucherValue(posPayment.getPayment());

            // The currency code and symbol stay unset when the currency map is null or does not
            // know the payment's currency code.
            if (currencies != null) {
              Currency currency = currencies.get(posPayment.getCurrencyCd());
              if (currency != null) {
                printable.setVoucherCurrencyCd(currency.getCurrencyCd());
                printable.setVoucherCurrencySymbol(currency.getCurrencySymbol());
              }
            }

            // Called after every numeric value has been set, so the string forms match the final
            // values.
            printable.doubleValuesToString();
            printables.add(printable);
          }
    }

    result.setPrintables(printables);

    // Calculate changes
    if (vr.getSalesInv().getSalesInvType() == null || vr.getSalesInv().getSalesInvType().intValue() != 2) {
      // Change and open amounts are computed only when the note type is null or not 2; otherwise
      // the result keeps whatever defaults it has.
      SalesPaymentCalculation spc = new SalesPaymentCalculation();
      SalesPaymentCalculationResult spcResult = spc.calculateSalesInvPayments(vr);
      result.setChange(spc.getPaymentChange(vr));
      result.setOpen(spcResult.getOpenValue());
      result.doubleValuesToString();
    }

    // Department currency
    Currency departmentCurrency = this.readDepartmentCurrency(response);

    // If the currency lookup fails, the result is sent without currency code, name or symbol.
    if (departmentCurrency != null) {
      result.setCurrencyCd(departmentCurrency.getCurrencyCd());
      result.setCurrencyNm(departmentCurrency.getCurrencyNm());
      result.setCurrencySymbol(departmentCurrency.getCurrencySymbol());
    }

    response.respond(result);
  }


  /**
   * Reads the department currency using tenant-no, defaulting to 1, and the companyNo and
   * departmentNo fields, so it must run after executeSql has filled them. A TransactException is
   * printed and gives null.
   */
  private Currency readDepartmentCurrency(IResponder response) {

    TReadDepartmentCurrency tr = new TReadDepartmentCurrency();
    tr.setTenantNo(response.getIntProperty("tenant-no", 1));
    tr.setCompanyNo(companyNo);
    tr.setDepartmentNo(departmentNo);

    try {
      return (Currency) response.executeAgent(tr);
    } catch (TransactException e1) {
      e1.printStackTrace();
    }
    return null;
  }

  /**
   * Loads the sales note by a key made from tenant-no (defaulting to 0), posCd, company, business
   * unit, department and the given id, with an empty SalesInv as the row template. A
   * TransactException is printed and gives null.
   */
  private VRSalesInv readSalesInv(IResponder response, Integer salesInvId) {

    ReadVRSalesInv tr = new ReadVRSalesInv();
    SalesInv si = new SalesInv();
    si.setTenantNo(response.getIntProperty("tenant-no", 0));
    si.setPosCd(posCd);
    si.setCompanyNo(companyNo);
    si.setBusinessunitNo(businessunitNo);
    si.setDepartmentNo(departmentNo);
    si.setSalesInvId(salesInvId);
    tr.setKey(si);
    tr.setRow(new SalesInv());

    try {
      return (VRSalesInv) response.executeAgent(tr);
    } catch (TransactException e1) {
      e1.printStackTrace();
    }
    return null;
  }

  public Integer getNoteId() {
    return noteId;
  }

  /**
   * Must be set before executeSql; it selects the note that is loaded and printed.
   */
  public void setNoteId(Integer noteId) {
    this.noteId = noteId;
  }

  public Integer getCompanyNo() {
    return companyNo;
  }

  public void setCompanyNo(Integer companyNo) {
    this.companyNo = companyNo;
  }

  public Integer getDepartmentNo() {
    return departmentNo;
  }

  public void setDepartmentNo(Integer departmentNo) {
    this.departmentNo = departmentNo;
  }

  public Integer getBusinessunitNo() {
    return businessunitNo;
  }

  public void setBusinessunitNo(Integer businessunitNo) {
    this.businessunitNo = businessunitNo;
  }


}
