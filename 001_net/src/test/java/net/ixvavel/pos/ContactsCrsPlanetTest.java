/*
 * Runs the contact, customer link, CRS and planet transactions end to end against a TestServer
 * with its database, with a CRS and a planet server started on local ports. Each test begins with
 * orders written to an XML file for the CRS, a server set to saloon 4 and CRS session S1, and a
 * login. Results are checked in the JSON answers and by reading tables back with rows. Stopping
 * the CRS or the planet partway through checks how each transaction reports a service that cannot
 * be reached.
 */
package net.ixvavel.pos;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.ResultSet;
import java.sql.Statement;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.google.gson.JsonElement;

import net.ixvavel.stubs.CrsStandIn;
import net.ixvavel.stubs.PlanetStandIn;

class ContactsCrsPlanetTest {

  /**
   * A fresh folder for each test holds orders.xml.
   */
  @TempDir
  Path dir;
  CrsStandIn crs;
  PlanetStandIn planet;
  TestServer t;
  String s;

  @BeforeEach
  void start() throws Exception {
    String today = LocalDate.now().toString();
    Path orders = dir.resolve("orders.xml");
    // Orders 1 and 2 are today in saloon 4, order 3 is today in saloon 5, and order 4 is in saloon
    // 4 on a fixed past day; without a date only orders 1 and 2 are expected back.
    Files.writeString(orders, "<orders>"
        + "<order id='1' saloonNo='4' start='" + today + " 10:00:00'><customer masterCd='M1' lastNm='Alt' city='Altdorf'/></order>"
        + "<order id='2' saloonNo='4' start='" + today + " 11:00:00'><customer masterCd='M2' lastNm='Fremd'/></order>"
        + "<order id='3' saloonNo='5' start='" + today + " 12:00:00'><customer masterCd='M1'/></order>"
        + "<order id='4' saloonNo='4' start='2000-01-01 09:00:00'/></orders>");
    crs = new CrsStandIn(orders.toString());
    planet = new PlanetStandIn();
    t = server("crs-session=S1");
    // s is the session passed with every call.
    s = t.login("kasse", 5, 1);
  }

  @AfterEach
  void stop() {
    crs.stop();
    planet.stop();
  }

  TestServer server(String... more) throws Exception {
    // Each server's start(0) result is used as the port in its URL, and any extra settings follow
    // the three base ones.
    List<String> settings = new ArrayList<String>(List.of("crs-url=http://127.0.0.1:" + crs.start(0),
        "crs-saloon-no=4", "planet_base_url=http://127.0.0.1:" + planet.start(0)));
    settings.addAll(List.of(more));
    return new TestServer(settings.toArray(new String[0]));
  }

  /**
   * Joins a row's columns with spaces and the rows with ", ", and a null column reads "null": two
   * rows give "1 Meier Köln, 2 Huber null".
   */
  String rows(String sql) throws Exception {
    List<String> rows = new ArrayList<String>();
    try (Statement st = t.db.createStatement(); ResultSet r = st.executeQuery(sql)) {
      while (r.next()) {
        StringBuilder row = new StringBuilder();
        for (int i = 1; i <= r.getMetaData().getColumnCount(); i++) {
          row.append(i > 1 ? " " : "").append(r.getString(i));
        }
        rows.add(row.toString());
      }
    }
    return String.join(", ", rows);
  }

  String call(String name, String json) {
    return t.call(name, s, json).toString();
  }

  @Test
  void storeContactSupplier() throws Exception {
    // Action 1 adds a contact and action 2 updates the contact given by contactNo.
    assertTrue(call("StoreContactSupplier", "{action:1, jsContact:{lastNm:'Meier', city:'Bonn', jsSupplierRole:{webpage:'a.de'}}}").contains("\"stored\":true"));
    assertTrue(call("StoreContactSupplier", "{action:1, jsContact:{lastNm:'Huber'}}").contains("\"stored\":true"));
    assertTrue(call("StoreContactSupplier", "{action:2, jsContact:{contactNo:1, lastNm:'Meier', city:'Köln', jsSupplierRole:{webpage:'b.de'}}}").contains("\"stored\":true"));
    // A blank last name is refused with messageCd noLastNm and nothing is stored.
    assertEquals("{\"action\":1,\"stored\":false,\"messageCd\":\"noLastNm\"}", call("StoreContactSupplier", "{action:1, jsContact:{lastNm:'  '}}"));
    // The contacts got numbers 1 and 2 in order, and the update changed contact 1's city.
    assertEquals("1 Meier Köln, 2 Huber null", rows("select contact_no, contact_nm, city from contacts order by 1"));
    // Each contact got a supplier role whose supplier_no equals its contact_no, and contact 1's
    // webpage was replaced.
    assertEquals("1 1 1 b.de, 1 2 2 null", rows("select company_no, supplier_no, contact_no, webpage from supplier_roles order by 2"));
    // Each store writes an audit row with the login name: two adds, then the update keyed 1.1.
    assertEquals("1.1 add kasse, 1.2 add kasse, 1.1 update kasse", rows("select row_key, action_cd, login_nm from audit_logs order by audit_id"));
  }

  @Test
  void supplierRoleCreatedOnUpdateAndMissingContact() throws Exception {
    // Contact 9 exists without a supplier role, so updating it has to create the role.
    t.sql("insert into contacts (tenant_no, contact_no, contact_nm) values (1, 9, 'Alt')");
    call("StoreContactSupplier", "{action:2, jsContact:{contactNo:9, lastNm:'Neu', jsSupplierRole:{orderUrl:'o.de', unselectable:true}}}");
    assertEquals("9 9 o.de TRUE", rows("select supplier_no, contact_no, order_url, unselectable from supplier_roles"));
    // A role created during an update is audited as an add.
    assertEquals("1.9 add", rows("select row_key, action_cd from audit_logs"));
    assertEquals("Neu", rows("select contact_nm from contacts"));
    // no such contact: nothing stored
    assertTrue(call("StoreContactSupplier", "{action:2, jsContact:{contactNo:8, lastNm:'X'}}").contains("\"stored\":false,\"messageCd\":\"error\""));
    // Contact 8 does not exist, so the answer reports an error and supplier_roles still holds only
    // 9.
    assertEquals("9", rows("select supplier_no from supplier_roles"));
  }

  @Test
  void linkCustomerCountsUpdates() throws Exception {
    assertEquals("{\"action\":0,\"stored\":true}", call("LinkCustomer", "{jsLinkedContact:{contactNo:7, customerNo:30, masterCd:'M1'}}"));
    // The new link row gets company 1, update count 1 and deleted false.
    assertEquals("1 7 1 30 M1 1 FALSE", rows("select * from customer_masters"));
    call("LinkCustomer", "{jsLinkedContact:{contactNo:7, customerNo:30, masterCd:'M3'}}");
    call("LinkCustomer", "{jsLinkedContact:{contactNo:8, customerNo:31, masterCd:'M4'}}");
    // Linking contact 7 again replaces its master code and raises update_cnt to 2, while the newly
    // linked contact 8 starts at 1.
    assertEquals("7 30 M3 2, 8 31 M4 1", rows("select contact_no, customer_no, master_cd, update_cnt from customer_masters order by 1"));
  }

  @Test
  void storeCustomerDataCRSPlanet() throws Exception {
    // Contact 7 already holds customer role 30.
    t.sql("insert into contacts (tenant_no, contact_no, contact_nm) values (1, 7, 'Alt')",
        "insert into customer_roles values (1, 1, 30, 7)");
    String contact = "{jsLinkedContact:{contactNo:7, customerNo:30, masterCd:'M1', lastNm:'Neu', city:'Neustadt'}}";
    assertEquals("{\"action\":0,\"stored\":true}", call("StoreCustomerDataCRSPlanet", contact));
    // A successful store links the customer, sends it to the planet once with tenantNo=1 in front,
    // and makes it show up in the CRS order data.
    assertEquals("7 30 M1 1", rows("select contact_no, customer_no, master_cd, update_cnt from customer_masters"));
    assertEquals(1, planet.getContacts().size());
    assertTrue(planet.getContacts().get(0).matches("tenantNo=1 .*\"lastNm\":\"Neu\".*"));
    String orders = call("GetCRSReservations", "{}");
    assertTrue(orders.contains("\"lastNm\":\"Neu\",\"city\":\"Neustadt\""), orders);

    // A store without a master code is refused with this message, and so is one for contact 6,
    // which the test never inserted.
    assertTrue(call("StoreCustomerDataCRSPlanet", "{jsLinkedContact:{contactNo:7, customerNo:30, lastNm:'Neu'}}")
        .contains("\"errorMessage\":\"Speicherung nur mit Master Code\""));
    assertTrue(call("StoreCustomerDataCRSPlanet", "{jsLinkedContact:{contactNo:6, customerNo:30, masterCd:'M1'}}")
        .contains("\"errorMessage\":\"Speicherung nur mit Master Code\""));
    // With the planet down the answer names the planet failure; once the CRS is down as well, the
    // store reports stored false with an error.
    planet.stop();
    assertTrue(call("StoreCustomerDataCRSPlanet", contact).contains("\"errorMessage\":\"Nicht auf dem Planet gespeichert\""));
    crs.stop();
    assertTrue(call("StoreCustomerDataCRSPlanet", contact).contains("\"stored\":false,\"error\":true,\"errorMessage\":\"Fehler beim Speichern des Kundens\""));
  }

  @Test
  void getCRSReservationsMatchesMasters() throws Exception {
    // Masters for M1 in company 1 and for M2 in company 2.
    t.sql("insert into customer_masters values (1, 7, 1, 30, 'M1', 3, false)",
        "insert into customer_masters values (1, 8, 2, 31, 'M2', 1, false)");
    // data holds one entry for each reservation in saloon 4 today, here orders 1 and 2.
    JsonElement orders = t.call("GetCRSReservations", s, "{}").getAsJsonObject().get("data");
    assertEquals(2, orders.getAsJsonArray().size());
    // Order 1's master M1 belongs to company 1, so it matches and is attached whole.
    assertEquals("{\"orderId\":\"1\",\"start\":\"" + LocalDate.now() + " 10:00:00\",\"crsCustomer\":{\"customerMasterCode\":\"M1\",\"lastNm\":\"Alt\",\"city\":\"Altdorf\"},"
        + "\"customerMaster\":{\"tenantNo\":1,\"contactNo\":7,\"companyNo\":1,\"customerNo\":30,\"masterCd\":\"M1\",\"updateCnt\":3,\"deleted\":false}}",
        orders.getAsJsonArray().get(0).getAsJsonObject().get("data").toString());
    // M2 is another company's master: not attached
    assertEquals(null, orders.getAsJsonArray().get(1).getAsJsonObject().get("data").getAsJsonObject().get("customerMaster"));
    // Order 4 appears only when its own day is asked for, and a day with no orders is answered
    // with a message instead of data.
    assertTrue(call("GetCRSReservations", "{date:'2000-01-01 00:00:00'}").contains("\"orderId\":\"4\""));
    assertEquals("{\"message\":\"Keine Termine erhalten\"}", call("GetCRSReservations", "{date:'2000-01-02 00:00:00'}"));
    // A stopped CRS gives its own message.
    crs.stop();
    assertEquals("{\"message\":\"Keine Verbindung zum CRS\"}", call("GetCRSReservations", "{}"));
    // A server started without crs-session, with a new login for it.
    t = server();
    s = t.login("kasse", 5, 1);
    assertEquals("{\"message\":\"Keine CRS Session\"}", call("GetCRSReservations", "{}"));
  }

}
