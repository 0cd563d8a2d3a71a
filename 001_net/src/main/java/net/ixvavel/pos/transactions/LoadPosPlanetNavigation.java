/*
 * Builds a reduced navigation result: a first menu holding only the Start entry and, for the
 * superuser or any employee holding P_MASTERDATA, eight second-menu administration entries. The
 * permission map is computed just as for the main POS menu, but here it only decides whether the
 * admin block is shown and is not put into the result. No CSS classes or group codes are set on
 * these entries. The reload flag can be set from outside through setReload and is passed into the
 * result.
 */
package net.ixvavel.pos.transactions;

import de.mibetix.pos.db.beans.EmployeeGroupPermissions;
import de.mibetix.pos.db.transactions.TGetEmployeePermissions;

import java.sql.Connection;
import java.util.HashMap;
import java.util.LinkedHashMap;

import net.rl.obj.json.transaction.AbstractJsonSqlTransaction;
import net.rl.obj.json.transaction.IResponder;
import net.rl.obj.json.transaction.Session;
import net.ixvavel.common.beans.JSMainNavigationResult;
import net.ixvavel.common.beans.JSNavigationMenuEntry;

public class LoadPosPlanetNavigation extends AbstractJsonSqlTransaction {

  private String sessionHash;
  /**
   * Exposed through getReload and setReload; null is turned into false when executeSql runs.
   */
  private Boolean reload;
  private static final long serialVersionUID = 1L;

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

  @Override
  public void executeSql(Session session, IResponder response, Connection c) throws Exception {


    // Guarantees that a non-null flag reaches the result even when the caller never set one.
    if (reload == null)
      reload = new Boolean(false);

    JSMainNavigationResult result = new JSMainNavigationResult();
    result.setReload(reload);
    // Points at the Start entry's id, which is the only first-menu entry here.
    result.setDefaultMenu("dashboard");

    JSNavigationMenuEntry entry = new JSNavigationMenuEntry();
    entry.setDisplayNm("Start");
    entry.setIcon("fa-home");
    entry.setKeepable(true);
    entry.setMenuEntryId("dashboard");
    result.addFirstMenuList(entry);

    // Superuser status depends only on this exact login name.
    boolean isSuperuser = session.getLoginNm().equals("posadmin");

    LinkedHashMap<String, Integer> availablePermissions = new LinkedHashMap<String, Integer>();
    if (isSuperuser) {
      HashMap<String, String> allPermissions = new EmployeeGroupPermissions().getAvailablePermissions();
      for (String cd : allPermissions.keySet()) {
        // Each catalogue key gets the value 1; the catalogue's own values are ignored.
        availablePermissions.put(cd, 1);
      }
    } else {
      // With no employee id on the session the map stays empty, and the admin block appears only
      // for the superuser.
      if (session.getEmployeeId() != null) {
        try {
          TGetEmployeePermissions tr = new TGetEmployeePermissions();
          tr.setPosCd(response.getProperty("pos-cd"));
          tr.setTenantNo(response.getIntProperty("tenant-no", 0));
          tr.setCompanyNo(response.getIntProperty("company-no", 0));
          tr.setEmployeeNo(session.getEmployeeId());
          tr.setDrawerNo(session.getDrawerNo());
          // The agent's result replaces the empty map and is expected to be a LinkedHashMap of
          // permission codes.
          availablePermissions = (LinkedHashMap<String, Integer>) response.executeAgent(tr);
        } catch (Exception e) {
          // A failed lookup is only printed; the empty map remains and hides the admin block.
          e.printStackTrace();
        }
      }
    }

    // Entry master data
    if (isSuperuser || (availablePermissions != null && availablePermissions.containsKey("P_MASTERDATA"))) {
      // Entry bussinessunit
      entry = new JSNavigationMenuEntry();
      // Entered for the superuser or for P_MASTERDATA. All eight entries are non-keepable and are
      // appended to the second menu in this order, ending with reports, logins and exports.
      entry.setDisplayNm("Gesch&auml;ftsstammdaten");
      entry.setIcon("fa-home");
      entry.setKeepable(false);
      entry.setMenuEntryId("businessunit");
      result.addSecondMenuList(entry);

      // Entry employee
      entry = new JSNavigationMenuEntry();
      entry.setDisplayNm("Mitarbeiterstammdaten");
      entry.setIcon("fa-user");
      entry.setKeepable(false);
      entry.setMenuEntryId("employeeList");
      result.addSecondMenuList(entry);

      // Entry user role
      entry = new JSNavigationMenuEntry();
      entry.setDisplayNm("Benutzerrollen");
      entry.setIcon("fa-unlock-alt");
      entry.setKeepable(false);
      entry.setMenuEntryId("employeeGroups");
      result.addSecondMenuList(entry);

      // Entry Sales Set Items
      entry = new JSNavigationMenuEntry();
      entry.setDisplayNm("Produktkatalog");
      entry.setIcon("fa-shopping-cart");
      entry.setKeepable(false);
      entry.setMenuEntryId("itemNavigation");
      result.addSecondMenuList(entry);

      // Entry sales price list data
      entry = new JSNavigationMenuEntry();
      entry.setDisplayNm("Preislisten");
      entry.setIcon("fa-tag");
      entry.setKeepable(false);
      entry.setMenuEntryId("salesPricelists");
      result.addSecondMenuList(entry);

      // Entry reports
      entry = new JSNavigationMenuEntry();
      entry.setDisplayNm("Statistiken");
      entry.setIcon("fa-bar-chart-o");
      entry.setKeepable(false);
      entry.setMenuEntryId("reports");
      result.addSecondMenuList(entry);

      // Entry logins
      entry = new JSNavigationMenuEntry();
      entry.setDisplayNm("Logins");
      entry.setIcon("fa-user");
      entry.setKeepable(false);
      entry.setMenuEntryId("users");
      result.addSecondMenuList(entry);

      // Entry exports
      entry = new JSNavigationMenuEntry();
      entry.setDisplayNm("Exporte");
      entry.setIcon("fa-download");
      entry.setKeepable(false);
      entry.setMenuEntryId("exportOverview");
      result.addSecondMenuList(entry);

    }

    // Sent once, after every entry has been added.
    response.respond(result);
  }

  /**
   * Returns the flag as the caller set it, or false once executeSql has run with a null flag.
   */
  public Boolean getReload() {
    return reload;
  }

  public void setReload(Boolean reload) {
    this.reload = reload;
  }

}
