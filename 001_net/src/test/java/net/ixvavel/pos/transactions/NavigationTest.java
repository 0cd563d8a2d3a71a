package net.ixvavel.pos.transactions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.ixvavel.pos.TestServer;

/**
 * Checks the menu entries returned by LoadPosNavigation and LoadPosPlanetNavigation for different
 * logins. Entry ids are read from firstMenuList followed by secondMenuList. posadmin gets the
 * whole menu, employees get the fixed entries plus those their permissions allow, and an unknown
 * session gets an error without menu lists.
 */
class NavigationTest {

  /**
   * Appends both lists in order, so the expected lists pin the order of entries but not where one
   * list ends.
   */
  private static List<String> entries(JsonObject menu) {
    List<String> ids = new ArrayList<String>();
    for (String list : new String[] { "firstMenuList", "secondMenuList" }) {
      for (JsonElement e : menu.getAsJsonArray(list)) {
        ids.add(e.getAsJsonObject().get("menuEntryId").getAsString());
      }
    }
    return ids;
  }

  @Test
  void superuserGetsTheWholeMenu() throws Exception {
    TestServer t = new TestServer("planet_base_url=http://127.0.0.1:1");
    JsonObject menu = t.call("LoadPosNavigation", t.login("posadmin", null, 1), "{}").getAsJsonObject();
    assertEquals(List.of("dashboard", "notes", "contacts", "crsReservations", "userChange", "businessunit", "employeeList",
        "employeeGroups", "itemNavigation", "salesPricelists", "professions", "masterData", "employeeLog", "cashierOverview",
        "purchaseNavigation", "stockNavigation", "salesVoucher", "reports", "exportOverview"), entries(menu));
    // The posadmin login is also reported with three available permissions.
    assertEquals(3, menu.getAsJsonObject("availablePermissions").size());
  }

  @Test
  void employeesGetTheEntriesOfTheirPermissions() throws Exception {
    TestServer t = new TestServer();
    // Employee 5's last column 2 matches the group of the P_CASH row, while employee 6's group 3
    // has no permission rows.
    t.sql("INSERT INTO employees VALUES (1, 1, 5, 'Kasse', 2)", "INSERT INTO employees VALUES (1, 1, 6, 'Neu', 3)",
        "INSERT INTO employee_group_permissions VALUES (1, 1, 2, 'P_CASH')",
        "INSERT INTO businessunit_properties VALUES (1, 1, 1, 1, 'NO_CHECK_IN_REQUIRED', '1')");
    JsonObject cash = t.call("LoadPosNavigation", t.login("kasse", 5, 1), "{}").getAsJsonObject();
    // P_CASH adds cashierOverview, purchaseNavigation, stockNavigation and salesVoucher to the
    // four entries every employee gets, and it is reported with value 1.
    assertEquals(List.of("dashboard", "notes", "contacts", "userChange", "cashierOverview", "purchaseNavigation",
        "stockNavigation", "salesVoucher"), entries(cash));
    assertEquals("{\"P_CASH\":1}", cash.get("availablePermissions").toString());

    JsonObject none = t.call("LoadPosNavigation", t.login("neu", 6, 1), "{}").getAsJsonObject();
    // Without any permission only the four fixed entries remain and availablePermissions is empty.
    assertEquals(List.of("dashboard", "notes", "contacts", "userChange"), entries(none));
    assertEquals(0, none.getAsJsonObject("availablePermissions").size());
  }

  @Test
  void planetMenuAndUnknownSession() throws Exception {
    TestServer t = new TestServer();
    // posadmin with neither employee nor drawer gets the planet menu, which also contains users.
    JsonObject menu = t.call("LoadPosPlanetNavigation", t.login("posadmin", null, null), "{}").getAsJsonObject();
    assertEquals(List.of("dashboard", "businessunit", "employeeList", "employeeGroups", "itemNavigation", "salesPricelists",
        "reports", "users", "exportOverview"), entries(menu));
    // without the master-data permission only the start entry
    assertEquals(List.of("dashboard"), entries(t.call("LoadPosPlanetNavigation", t.login("planet", 6, 1), "{}").getAsJsonObject()));

    // An unknown session hash is answered with an object holding a message and no menu lists.
    JsonObject error = t.call("LoadPosNavigation", "unknown", "{}").getAsJsonObject();
    assertTrue(error.has("message"));
    assertFalse(error.has("firstMenuList"));
  }

}
