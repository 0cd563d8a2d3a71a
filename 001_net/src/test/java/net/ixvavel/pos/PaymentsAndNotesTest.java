/*
 * Covers payments on drawers and notes, cancelling payments and notes, and the printable-note
 * summary, on a TestServer seeded with one euro department, three POS sessions and note 100. Each
 * test logs in as "kasse" with employee 5 at drawer 1 and sends AddNotePayment, CancelPosPayment,
 * CancelNote or LoadSalesPrintableNotes. The answers are checked against counts taken directly on
 * pos_payments, sales_inv_payments, sales_invs and their d_ tables. LoadSalesPrintableNotes is
 * read again after each booking to follow the open and change amounts of note 100.
 */
package net.ixvavel.pos;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * AddNotePayment, CancelPosPayment, CancelNote and LoadSalesPrintableNotes through the server's
 * dispatch: drawer 1 has open session 7 (and closed 8), drawer 3 only a closed one; note 100 is 50.00.
 */
public class PaymentsAndNotesTest {

  private TestServer t;
  private String session;

  @BeforeEach
  public void setUp() throws SQLException {
    t = new TestServer();
    // Per the class comment, drawer 1 has open session 7 and closed session 8, drawer 3 only
    // closed session 9, and drawer 2 has none.
    t.sql("INSERT INTO currencys VALUES (1, 'EUR', 'Euro', '€')",
        "INSERT INTO departments VALUES (1, 1, 1, 'EUR')",
        "INSERT INTO pos_sessions VALUES (1, 'POS1', 1, 7, FALSE), (1, 'POS1', 1, 8, TRUE), (1, 'POS1', 3, 9, TRUE)",
        "INSERT INTO sales_invs (tenant_no, pos_cd, sales_inv_id, sales_inv_cd, sales_inv_type, sales_inv_total)"
            + " VALUES (1, 'POS1', 100, 'R-100', 1, 50.0)");
    session = t.login("kasse", 5, 1);
  }

  /**
   * Reads only the first column of the first row, so the query must yield a row, as COUNT(*)
   * always does.
   */
  private int count(String sql) throws SQLException {
    try (Statement s = t.db.createStatement(); ResultSet r = s.executeQuery(sql)) {
      r.next();
      return r.getInt(1);
    }
  }

  private JsonElement pay(String fields) {
    return t.call("AddNotePayment", session, fields);
  }

  /**
   * Always asks about note 100, the only note seeded in setUp.
   */
  private JsonObject printables() {
    return t.call("LoadSalesPrintableNotes", session, "{\"noteId\":100}").getAsJsonObject();
  }

  @Test
  public void posPaymentInOpenSessionOnly() throws SQLException {
    // "12,50" with a decimal comma is stored as 12.5. Without a noteId both payments go to drawer
    // 1's open session 7 in euros and get ids 1 and 2.
    assertEquals("+ok", pay("{\"drawerNo\":1,\"jsNotePayment\":{\"paymentType\":1,\"payment\":\"12,50\"}}").getAsString());
    assertEquals("+ok", pay("{\"drawerNo\":1,\"jsNotePayment\":{\"paymentType\":1,\"payment\":\"3\"}}").getAsString());
    assertEquals(2, count("SELECT COUNT(*) FROM pos_payments WHERE drawer_no = 1 AND pos_session_id = 7"
        + " AND currency_cd = 'EUR' AND pos_payment_id IN (1, 2) AND payment IN (12.5, 3)"));
    // One day_closures row for POS1 exists after the two payments.
    assertEquals(1, count("SELECT COUNT(*) FROM day_closures WHERE tenant_no = 1 AND pos_cd = 'POS1'"));

    // Drawer 2 has no session and drawer 3 only a closed one. Both answer -noPosSession and book
    // nothing, so the count stays at two.
    assertEquals("-noPosSession", pay("{\"drawerNo\":2,\"jsNotePayment\":{\"paymentType\":1,\"payment\":\"5\"}}").getAsString());
    assertEquals("-noPosSession", pay("{\"drawerNo\":3,\"jsNotePayment\":{\"paymentType\":1,\"payment\":\"5\"}}").getAsString());
    assertEquals(2, count("SELECT COUNT(*) FROM pos_payments"));
  }

  @Test
  public void notePaymentsGiveOpenAndChange() throws SQLException {
    JsonObject r = printables();
    // Before any payment the whole 50.00 total is open, shown with two decimals and with
    // department 1's euro symbol.
    assertEquals("50.00", r.get("open").getAsString());
    assertEquals("€", r.get("currencySymbol").getAsString());

    // Paying 30.00 of 50.00 leaves 20.00 open and no change.
    pay("{\"noteId\":100,\"noteType\":1,\"jsNotePayment\":{\"paymentType\":1,\"payment\":\"30.00\"}}");
    r = printables();
    assertEquals("20.00", r.get("open").getAsString());
    assertEquals("0.00", r.get("change").getAsString());

    // A further 25.00 overpays by 5.00. The open amount stays at 0.00 instead of going negative,
    // and the excess shows as change. Each note payment adds one sales_inv_payments row.
    assertEquals("+ok", pay("{\"noteId\":100,\"noteType\":1,\"jsNotePayment\":{\"paymentType\":1,\"payment\":\"25.00\"}}").getAsString());
    r = printables();
    assertEquals("0.00", r.get("open").getAsString());
    assertEquals("5.00", r.get("change").getAsString());
    assertEquals(1, r.getAsJsonArray("printables").size());
    assertEquals(2, count("SELECT COUNT(*) FROM sales_inv_payments WHERE sales_inv_id = 100"));

    // money out of the drawer (direction 2) counts against the payments
    pay("{\"noteId\":100,\"noteType\":1,\"jsNotePayment\":{\"paymentDirection\":2,\"paymentType\":1,\"payment\":\"5\"}}");
    // Paying 5 out cuts the 55.00 paid back to 50.00, so the change falls from 5.00 to 0.00 while
    // the note stays settled.
    r = printables();
    assertEquals("0.00", r.get("change").getAsString());
    assertEquals("0.00", r.get("open").getAsString());

    // An unknown note is answered with the bare string -err.
    assertEquals("-err", t.call("LoadSalesPrintableNotes", session, "{\"noteId\":101}").getAsString());

    // With is-planet=true the default company setting does not suffice: without companyNo in the
    // request the answer is -noCompanyNo.
    TestServer planet = new TestServer("is-planet=true");
    String p = planet.login("p", 1, 1);
    assertEquals("-noCompanyNo", planet.call("LoadSalesPrintableNotes", p, "{\"noteId\":100}").getAsString());
    // the currency of the requested department
    planet.sql("INSERT INTO currencys VALUES (1, 'USD', 'Dollar', '$')", "INSERT INTO departments VALUES (1, 2, 3, 'USD')",
        "INSERT INTO sales_invs (tenant_no, pos_cd, sales_inv_id, sales_inv_total) VALUES (1, 'POS1', 100, 50.0)");
    // The symbol comes from the currency of the department named in the request, here company 2,
    // department 3.
    assertEquals("$", planet.call("LoadSalesPrintableNotes", p, "{\"noteId\":100,\"companyNo\":2,\"departmentNo\":3,"
        + "\"businessunitNo\":1,\"posCd\":\"POS1\"}").getAsJsonObject().get("currencySymbol").getAsString());
  }

  @Test
  public void canceledVoucherIsNoPrintable() throws SQLException {
    // Paying 60 overpays note 100 by 10. Those 10 are then paid out as a type 2 voucher with
    // reference G-9, which adds a second printable.
    pay("{\"noteId\":100,\"noteType\":1,\"jsNotePayment\":{\"paymentType\":1,\"payment\":\"60\"}}");
    pay("{\"noteId\":100,\"noteType\":1,\"jsNotePayment\":{\"paymentDirection\":2,\"paymentType\":2,"
        + "\"payment\":\"10\",\"paymentRef\":\"G-9\",\"salesVoucherId\":9}}");
    JsonObject r = printables();
    assertEquals(2, r.getAsJsonArray("printables").size());
    // The voucher printable carries the amount paid out, the payment reference as its code and the
    // euro symbol.
    JsonObject voucher = r.getAsJsonArray("printables").get(1).getAsJsonObject();
    assertEquals("10.00", voucher.get("voucherValue").getAsString());
    assertEquals("G-9", voucher.get("voucherCd").getAsString());
    assertEquals("€", voucher.get("voucherCurrencySymbol").getAsString());

    // a voucher may not stay a voucher: a new type 3 is refused and books nothing
    String cancel = "{\"cancelReason\":\"falsch\",\"jsNotePayment\":{\"drawerNo\":1,\"posSessionId\":7,\"notePaymentId\":2,\"paymentType\":2}";
    // Changing the voucher to type 3 is refused with a message object and books nothing, so two
    // payments remain.
    assertTrue(t.call("CancelPosPayment", session, cancel + ",\"newNotePaymentType\":3}").getAsJsonObject().has("message"));
    assertEquals(2, count("SELECT COUNT(*) FROM pos_payments"));

    // Changing it to type 1 books the cancel of payment 2 as id 3, with -10, the cancel links and
    // the reason. The replacement is booked as id 4, whose type and id are answered.
    JsonObject again = t.call("CancelPosPayment", session, cancel + ",\"newNotePaymentType\":1}").getAsJsonObject();
    assertEquals(1, again.get("paymentType").getAsInt());
    assertEquals(4, again.get("posPaymentId").getAsInt());
    assertEquals(1, count("SELECT COUNT(*) FROM pos_payments WHERE pos_payment_id = 3 AND payment = -10"
        + " AND cancel_for_drawer_no = 1 AND cancel_for_pos_session_id = 7 AND cancel_for_pos_payment_id = 2 AND cancel_reason = 'falsch'"));
    r = printables();
    // With the voucher replaced only one printable remains, and the change is 0.00.
    assertEquals(1, r.getAsJsonArray("printables").size());
    assertEquals("0.00", r.get("change").getAsString());

    // the same type: only the cancel is booked, and the payment no longer counts
    assertEquals("+ok", t.call("CancelPosPayment", session,
        "{\"jsNotePayment\":{\"drawerNo\":1,\"posSessionId\":7,\"notePaymentId\":1,\"paymentType\":1}}").getAsString());
    // Cancelling payment 1 with no new type books only the cancel row, five in all. With the 60
    // gone, the 10 paid out lifts the open amount above the 50.00 total to 60.00.
    assertEquals(5, count("SELECT COUNT(*) FROM pos_payments"));
    assertEquals("60.00", printables().get("open").getAsString());
  }

  @Test
  public void cancelNoteMakesDraft() throws SQLException {
    // The answer 1 matches the id of the new draft. Note 100 is marked canceled with the given
    // reason and type, and draft 1 in d_sales_invs points back to it with drawer 1 and the same 50
    // total.
    assertEquals(1, t.call("CancelNote", session, "{\"noteId\":100,\"cancelReason\":\"Storno\",\"cancelType\":2}").getAsInt());
    assertEquals(1, count("SELECT COUNT(*) FROM sales_invs WHERE sales_inv_id = 100 AND canceled AND cancel_reason = 'Storno' AND cancel_type = 2"));
    assertEquals(1, count("SELECT COUNT(*) FROM d_sales_invs WHERE sales_inv_id = 1 AND canceled_sales_inv_id = 100 AND drawer_no = 1 AND sales_inv_total = 50"));
    // Cancelling again, even without a reason, answers 2, and an unknown note answers -err.
    assertEquals(2, t.call("CancelNote", session, "{\"noteId\":100}").getAsInt());
    assertEquals("-err", t.call("CancelNote", session, "{\"noteId\":101}").getAsString());

    // noteType 0 addresses draft 1. The payment lands in d_sales_inv_payments in euros and, unlike
    // a note payment, adds no pos_payments row.
    assertEquals("+ok", pay("{\"noteId\":1,\"noteType\":0,\"jsNotePayment\":{\"paymentType\":1,\"payment\":\"20\"}}").getAsString());
    assertEquals(1, count("SELECT COUNT(*) FROM d_sales_inv_payments WHERE sales_inv_id = 1 AND payment = 20 AND currency_cd = 'EUR'"));
    assertEquals(0, count("SELECT COUNT(*) FROM pos_payments"));
  }

}
