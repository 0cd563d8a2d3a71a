/*
 * Drives the contract-condition, sales-credit and item-entry transactions of a fresh TestServer
 * through its call dispatch, then checks both the JSON answers and the rows left in the database.
 * Before every test a new server is built and a session is opened for "kasse" as employee 1 at
 * drawer 1. Rows that the transactions only read are inserted directly through t.sql. The query
 * helper flattens a result set into one string, so a whole table can be compared in a single
 * assertion.
 */
package net.ixvavel.pos;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Contract conditions, sales credits and item entries.
 */
public class ContractConditionsTest {

  /**
   * Rebuilt before each test on its own randomly named in-memory database, so no rows carry over
   * between tests.
   */
  private TestServer t;
  private String session;

  @BeforeEach
  void setUp() throws SQLException {
    t = new TestServer();
    session = t.login("kasse", 1, 1);
  }

  /**
   * Joins the columns of a row with commas and the rows with bars, reading every value with
   * getString. For rows (1, a) and (2, b) it gives "1,a|2,b", and an empty result gives "". The
   * bar is picked when the builder already holds text, so it only precedes the first column of
   * later rows.
   */
  private String query(String sql) throws SQLException {
    try (ResultSet r = t.db.createStatement().executeQuery(sql)) {
      StringBuilder s = new StringBuilder();
      while (r.next()) {
        for (int i = 1; i <= r.getMetaData().getColumnCount(); i++) {
          s.append(i > 1 ? "," : s.length() > 0 ? "|" : "").append(r.getString(i));
        }
      }
      return s.toString();
    }
  }

  /**
   * Always sends tenant, company and department 1, customer 7, card "C7" and sales credit code
   * "P". A null validFrom leaves the field out of the JSON entirely rather than sending null,
   * which is how the no-condition case below is reached.
   */
  private JsonElement store(int contractNo, String validFrom, String cardNm) {
    return t.call("StoreJSCustomerContractCondition", session, "{\"jsCustomerContractCondition\":{\"tenantNo\":1,"
        + "\"companyNo\":1,\"departmentNo\":1,\"customerNo\":7,\"customerContractNo\":" + contractNo + ","
        + (validFrom == null ? "" : "\"validFrom\":\"" + validFrom + "\",") + "\"cardNo\":\"C7\",\"cardNm\":\"" + cardNm
        + "\",\"salesCreditCd\":\"P\"}}");
  }

  @Test
  void storeCreatesContractsOnceAndUpdatesTheCondition() throws SQLException {
    // no business unit in the context: nothing is stored
    JsonObject noUnit = store(4, "2024-01-01 00:00:00", "Karte").getAsJsonObject();
    // With no businessunits rows the transaction answers stored=false together with error=true and
    // creates no contract.
    assertFalse(noUnit.get("stored").getAsBoolean());
    assertTrue(noUnit.get("error").getAsBoolean());
    assertEquals("0", query("SELECT COUNT(*) FROM customer_contracts"));

    // the first unit of the department by number gives the market
    t.sql("INSERT INTO businessunits VALUES (1, 1, 1, 3, 30)", "INSERT INTO businessunits VALUES (1, 1, 1, 2, 20)",
        "INSERT INTO businessunits VALUES (1, 1, 2, 1, 10)");
    // Two of the three units lie in department 1. The market 20 comes from unit 2, inserted after
    // unit 3, so the lower unit number wins over insertion order, and the department 2 row is
    // ignored.
    JsonObject first = store(4, "2024-01-01 00:00:00", "Karte").getAsJsonObject();
    assertTrue(first.get("stored").getAsBoolean());
    // Action 1 marks the first store. It leaves exactly one row in each of the contract, unit-link
    // and condition tables, with the card name as sent.
    assertEquals(1, first.get("action").getAsInt());
    assertEquals("1,7,1,7,4,Punkte,1", query("SELECT * FROM customer_contracts"));
    assertEquals("1,7,1,1,7,4,2", query("SELECT * FROM customer_businessunit_contracts"));
    assertEquals("7,20,Karte", query("SELECT contact_no, market_no, card_nm FROM customer_contract_conditions"));

    // Storing the same contract and validFrom again answers action 2 and only changes the card
    // name. It still leaves one contract and one unit link, so these are created once per contract
    // number.
    assertEquals(2, store(4, "2024-01-01 00:00:00", "Neu").getAsJsonObject().get("action").getAsInt());
    assertEquals("Neu", query("SELECT card_nm FROM customer_contract_conditions"));
    assertEquals("1", query("SELECT COUNT(*) FROM customer_contracts"));
    assertEquals("1", query("SELECT COUNT(*) FROM customer_businessunit_contracts"));

    // another contract: its own name and the next update count; without validFrom no condition
    assertTrue(store(2, null, "x").isJsonNull());
    // Contract 2 is created even though the answer is JSON null. It gets its own name and update
    // count 2, one above contract 4's.
    assertEquals("Kundenkarte,2", query("SELECT customer_contract_nm, update_cnt FROM customer_contracts WHERE customer_contract_no = 2"));
    // Still one condition, because a store without validFrom writes no condition row.
    assertEquals("1", query("SELECT COUNT(*) FROM customer_contract_conditions"));
  }

  @Test
  void conditionsValidAtPricingTsWithTheirPoints() throws SQLException {
    // Customer 7 in tenant 1 has contract 4 open-ended and contract 3 ending at 2024-06-30; the
    // rows for customer 8 and tenant 2 must not show up. Contract 4's balances are +100 and -30 on
    // POS1 under validFrom 2024-01-01, 500 under an older validFrom, and 1000 on POS2.
    t.sql("INSERT INTO customer_contract_conditions (tenant_no, contact_no, company_no, department_no, market_no, customer_no,"
        + " customer_contract_no, valid_from, valid_to, card_no, sales_credit_cd) VALUES"
        + " (1, 7, 1, 1, 20, 7, 4, '2024-01-01 00:00:00', NULL, 'C7', 'P'),"
        + " (1, 7, 1, 1, 20, 7, 3, '2024-01-01 00:00:00', '2024-06-30 00:00:00', NULL, NULL),"
        + " (1, 8, 1, 1, 20, 8, 4, '2024-01-01 00:00:00', NULL, 'C8', 'P'),"
        + " (2, 7, 1, 1, 20, 7, 2, '2024-01-01 00:00:00', NULL, 'T2', NULL)",
        "INSERT INTO sales_credit_balances VALUES (1, 'POS1', 1, 7, 7, 4, '2024-01-01 00:00:00', 'P', 100, 11, NULL),"
        + " (1, 'POS1', 2, 7, 7, 4, '2024-01-01 00:00:00', 'P', -30, NULL, 12),"
        + " (1, 'POS1', 3, 7, 7, 4, '2023-01-01 00:00:00', 'P', 500, 13, NULL),"
        + " (1, 'POS2', 4, 7, 7, 4, '2024-01-01 00:00:00', 'P', 1000, 14, NULL)");
    // At exactly contract 3's valid_to both conditions apply, so the end is inclusive, and
    // contract 3 comes first. Contract 4 shows 70 = 100 - 30, its POS1 balances for the matching
    // validFrom; the 500 and the POS2 1000 are left out.
    JsonArray data = conditions("\"customerNo\":7,\"pricingTs\":\"2024-06-30 00:00:00\"");
    assertEquals(2, data.size());
    assertEquals(3, data.get(0).getAsJsonObject().get("customerContractNo").getAsInt());
    assertEquals(70, data.get(1).getAsJsonObject().get("salesCreditPoints").getAsInt());
    assertEquals("2024-01-01 00:00:00", data.get(1).getAsJsonObject().get("validFrom").getAsString());

    // One second after valid_to only contract 4 remains, and before the shared valid_from nothing
    // is returned.
    assertEquals(1, conditions("\"customerNo\":7,\"pricingTs\":\"2024-06-30 00:00:01\"").size());
    assertEquals(0, conditions("\"customerNo\":7,\"pricingTs\":\"2023-12-31 23:59:59\"").size());
    // Without pricingTs customer 7 gets a single condition.
    assertEquals(1, conditions("\"customerNo\":7").size());
    // a card without bookings has no points
    assertTrue(conditions("\"customerNo\":8").get(0).getAsJsonObject().get("salesCreditPoints") == null);

    // An empty request lacks customerNo and is answered with an error object whose messageCd is
    // -noCustomerNo, not with an empty data list.
    JsonObject none = t.call("GetCustomerContractConditionsByCustomer", session, "{}").getAsJsonObject();
    assertTrue(none.get("error").getAsBoolean());
    assertEquals("-noCustomerNo", none.get("messageCd").getAsString());
  }

  /**
   * Wraps the given fields in braces and returns the data array of the answer object.
   */
  private JsonArray conditions(String fields) {
    return t.call("GetCustomerContractConditionsByCustomer", session, "{" + fields + "}").getAsJsonObject().getAsJsonArray("data");
  }

  @Test
  void salesCreditsOfTheCardNewestFirstWithNoteDates() throws SQLException {
    // Balance 1 names only note 11, balance 2 names notes 11 and 12, and balance 3 has code Q, so
    // it must be filtered out by the P in the request.
    t.sql("INSERT INTO sales_invs (tenant_no, pos_cd, sales_inv_id, sales_inv_ts) VALUES (1, 'POS1', 11, '2024-02-01 10:00:00'),"
        + " (1, 'POS1', 12, '2024-03-01 11:00:00')",
        "INSERT INTO sales_credit_balances VALUES (1, 'POS1', 1, 7, 7, 4, '2024-01-01 00:00:00', 'P', 100, 11, NULL),"
        + " (1, 'POS1', 2, 7, 7, 4, '2024-01-01 00:00:00', 'P', -30, 11, 12),"
        + " (1, 'POS1', 3, 7, 7, 4, '2024-01-01 00:00:00', 'Q', 5, 11, NULL)");
    JsonArray data = t.call("GetCustomerSalesCreditsByCCCCard", session, "{\"customerNo\":7,\"customerContractNo\":4,"
        + "\"validFrom\":\"2024-01-01 00:00:00\",\"salesCreditCd\":\"P\"}").getAsJsonObject().getAsJsonArray("data");
    // Only the two P rows come back, -30 first. Its time is note 12's although it also names note
    // 11, so the second note id decides when it is set.
    assertEquals(2, data.size());
    JsonObject newest = data.get(0).getAsJsonObject();
    assertEquals(-30, newest.get("salesCreditPoints").getAsInt());
    assertEquals("2024-03-01 11:00:00", newest.get("salesInvTs").getAsString());
    assertEquals("2024-02-01 10:00:00", data.get(1).getAsJsonObject().get("salesInvTs").getAsString());

    // without validFrom the query cannot run: an error, not an empty list
    assertTrue(t.call("GetCustomerSalesCreditsByCCCCard", session, "{\"customerNo\":7,\"customerContractNo\":4,"
        + "\"salesCreditCd\":\"P\"}").getAsJsonObject().get("error").getAsBoolean());
  }

  @Test
  void itemEntriesOfAGroupWithPricesAndFilter() throws SQLException {
    // G1 and G2 have no parent; I1 to I3 belong to G1 and I4 to G2. Price list 1 prices I1 and I2,
    // and list 2 prices I1 and I3.
    t.sql("INSERT INTO item_entries VALUES ('G1', NULL, 'Getränke'), ('G2', NULL, 'Speisen'), ('I1', 'G1', 'Cola'),"
        + " ('I2', 'G1', 'Fanta'), ('I3', 'G1', 'Cola Zero'), ('I4', 'G2', 'Cola Kuchen')",
        "INSERT INTO sales_pricelist_items VALUES (1, 'I1', 2.5), (1, 'I2', 2.0), (2, 'I1', 3.0), (2, 'I3', 3.5)");
    assertEquals(2, items("\"salesPricelistId\":1").size());
    // All three children of G1 come back with list 2, priced or not. I1 carries 3.0, I2 has no
    // price field at all, and Cola Zero is third.
    JsonArray g1 = items("\"parentEntryCd\":\"G1\",\"salesPricelistId\":2");
    assertEquals(3, g1.size());
    assertEquals(3.0, g1.get(0).getAsJsonObject().get("price").getAsDouble());
    assertTrue(g1.get(1).getAsJsonObject().get("price") == null);
    assertEquals("Cola Zero", g1.get(2).getAsJsonObject().get("entryNm").getAsString());

    // The filter "Cola" with list 1 keeps two of G1's three children, and I1 still shows its list
    // 1 price. With filterType 1 and no list, the same filter returns all three.
    JsonArray cola = items("\"parentEntryCd\":\"G1\",\"entryFilter\":\"Cola\",\"salesPricelistId\":1");
    assertEquals(2, cola.size());
    assertEquals(2.5, cola.get(0).getAsJsonObject().get("price").getAsDouble());
    assertEquals(3, items("\"parentEntryCd\":\"G1\",\"entryFilter\":\"Cola\",\"filterType\":1").size());
  }

  /**
   * GetItemEntries answers a bare array, not an object with a data field, so the answer itself is
   * read as an array.
   */
  private JsonArray items(String fields) {
    return t.call("GetItemEntries", session, "{" + fields + "}").getAsJsonArray();
  }

}
