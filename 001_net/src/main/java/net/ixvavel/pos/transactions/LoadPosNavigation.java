/*
 * Builds the main POS navigation menu for the current session and sends it back as one
 * JSMainNavigationResult. executeSql first adds the always-present first-menu entries. It then
 * works out the permission map: every known permission for the login "posadmin", otherwise the
 * permissions fetched for the session's employee and drawer. Second-menu entries are added only
 * when the map holds P_MASTERDATA, P_CASH or P_STATISTICS, or when checkInEnabled finds that the
 * business unit does not waive check-in. Entries keep the order in which they are added, and the
 * result is sent once at the very end.
 */
package net.ixvavel.pos.transactions;

import de.mibetix.pos.db.beans.EmployeeGroupPermissions;
import de.mibetix.pos.db.beans.GetBusinessUnitProperty;
import de.mibetix.pos.db.transactions.TGetEmployeePermissions;

import java.sql.Connection;
import java.util.HashMap;
import java.util.LinkedHashMap;

import net.taldatec.transaction.TransactException;
import net.rl.obj.json.transaction.AbstractJsonSqlTransaction;
import net.rl.obj.json.transaction.IResponder;
import net.rl.obj.json.transaction.Session;
import net.ixvavel.common.beans.JSMainNavigationResult;
import net.ixvavel.common.beans.JSNavigationMenuEntry;

public class LoadPosNavigation extends AbstractJsonSqlTransaction {

  /**
   * Held only so the session machinery can read and write it through the overridden getter and
   * setter.
   */
  private String sessionHash;
  /**
   * Copied into the result's reload flag; a null value is replaced by false before use.
   */
  private Boolean reload;

  private static final long serialVersionUID = 1L;

  @Override
  public boolean requiresSession() {
    // True marks this transaction as needing a session, which executeSql uses for the login name,
    // employee id and drawer number.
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


    // Defaulting here means the result never carries a null reload flag.
    if (reload == null)
      reload = new Boolean(false);

    JSMainNavigationResult result = new JSMainNavigationResult();
    result.setReload(reload);
    // Matches the menuEntryId of the Start entry added just below, so the client opens on that
    // entry.
    result.setDefaultMenu("dashboard");

    JSNavigationMenuEntry entry = new JSNavigationMenuEntry();
    entry.setDisplayNm("Start");
    entry.setIcon("fa-home");
    entry.setKeepable(true);
    entry.setMenuEntryId("dashboard");
    entry.setCssClasses("clickableElement");
    // First-menu entries appear in call order, so Start always comes first.
    result.addFirstMenuList(entry);

    // The superuser is recognised only by this exact login name, not by any permission.
    boolean isSuperuser = session.getLoginNm().equals("posadmin");

    // superuser gets every permission, other employees get their own
    LinkedHashMap<String, Integer> availablePermissions = new LinkedHashMap<String, Integer>();
    if (isSuperuser) {
      // Only the keys of the permission catalogue are used; each gets the value 1, so later
      // containsKey checks succeed for every code the catalogue lists.
      HashMap<String, String> allPermissions = new EmployeeGroupPermissions().getAvailablePermissions();
      for (String cd : allPermissions.keySet()) {
        availablePermissions.put(cd, 1);
      }
    } else {
      // Without an employee id the map stays empty, so none of the permission-gated entries below
      // are added.
      if (session.getEmployeeId() != null) {
        try {
          TGetEmployeePermissions tr = new TGetEmployeePermissions();
          // Permissions are scoped by pos-cd and by tenant and company, which default to 0 when
          // the properties are missing, plus the session's employee and drawer.
          tr.setPosCd(response.getProperty("pos-cd"));
          tr.setTenantNo(response.getIntProperty("tenant-no", 0));
          tr.setCompanyNo(response.getIntProperty("company-no", 0));
          tr.setEmployeeNo(session.getEmployeeId());
          tr.setDrawerNo(session.getDrawerNo());
          // The agent's result replaces the empty map; the cast expects it to return a
          // LinkedHashMap keyed by permission code.
          availablePermissions = (LinkedHashMap<String, Integer>) response.executeAgent(tr);
        } catch (Exception e) {
          // On failure the exception is only printed and the empty map is kept, so the employee
          // gets no gated entries.
          e.printStackTrace();
        }
      }
    }
    // The client receives the same permission map that is used below to choose entries.
    result.setAvailablePermissions(availablePermissions);

    // Entry Notes
    entry = new JSNavigationMenuEntry();
    entry.setDisplayNm("Bons");
    entry.setIcon("fa-car");
    entry.setKeepable(true);
    entry.setMenuEntryId("notes");
    entry.setCssClasses("clickableElement");
    result.addFirstMenuList(entry);

    // Entry contact archive
    entry = new JSNavigationMenuEntry();
    entry.setDisplayNm("Kunden");
    entry.setIcon("fa-user");
    entry.setKeepable(true);
    entry.setMenuEntryId("contacts");
    entry.setCssClasses("clickableElement");
    result.addFirstMenuList(entry);

    // Entry crs
    if (response.getProperty("planet_base_url") != null) {
      entry = new JSNavigationMenuEntry();
      entry.setDisplayNm("Termine");
      entry.setIcon("fa-calendar");
      entry.setKeepable(false);
      entry.setMenuEntryId("crsReservations");
      entry.setCssClasses("clickableElement");
      result.addFirstMenuList(entry);
    }

    // Entry Fast Change
    entry = new JSNavigationMenuEntry();
    entry.setDisplayNm("Kassierer wechseln");
    entry.setIcon("fa-sign-out");
    entry.setKeepable(false);
    entry.setMenuEntryId("userChange");
    entry.setCssClasses("clickableElement");
    result.addFirstMenuList(entry);

    // Entry master data
    if (isSuperuser || (availablePermissions != null && availablePermissions.containsKey("P_MASTERDATA"))) {
      // Entry bussinessunit
      entry = new JSNavigationMenuEntry();
      // This block is reached by the superuser or by any employee holding P_MASTERDATA. Each of
      // its seven entries goes to the second menu with groupCd settings, so they are grouped
      // together.
      entry.setDisplayNm("Gesch&auml;ftsstammdaten");
      entry.setIcon("fa-home");
      entry.setKeepable(false);
      entry.setMenuEntryId("businessunit");
      entry.setGroupCd("settings");
      entry.setCssClasses("clickableElement");
      result.addSecondMenuList(entry);

      // Entry employee
      entry = new JSNavigationMenuEntry();
      entry.setDisplayNm("Mitarbeiterstammdaten");
      entry.setIcon("fa-user");
      entry.setKeepable(false);
      entry.setMenuEntryId("employeeList");
      entry.setGroupCd("settings");
      entry.setCssClasses("clickableElement");
      result.addSecondMenuList(entry);

      // Entry user role
      entry = new JSNavigationMenuEntry();
      entry.setDisplayNm("Benutzerrollen");
      entry.setIcon("fa-unlock-alt");
      entry.setKeepable(false);
      entry.setMenuEntryId("employeeGroups");
      entry.setGroupCd("settings");
      entry.setCssClasses("clickableElement");
      result.addSecondMenuList(entry);

      // Entry Sales Set Items
      entry = new JSNavigationMenuEntry();
      entry.setDisplayNm("Produktkatalog");
      entry.setIcon("fa-shopping-cart");
      entry.setKeepable(false);
      entry.setMenuEntryId("itemNavigation");
      entry.setGroupCd("settings");
      entry.setCssClasses("clickableElement");
      result.addSecondMenuList(entry);

      // Entry sales price list data
      entry = new JSNavigationMenuEntry();
      entry.setDisplayNm("Preislisten");
      entry.setIcon("fa-tag");
      entry.setKeepable(false);
      entry.setMenuEntryId("salesPricelists");
      entry.setGroupCd("settings");
      entry.setCssClasses("clickableElement");
      result.addSecondMenuList(entry);

      // Entry professions master data
      entry = new JSNavigationMenuEntry();
      entry.setDisplayNm("Professionen");
      entry.setIcon("fa-graduation-cap");
      entry.setKeepable(false);
      entry.setMenuEntryId("professions");
      entry.setGroupCd("settings");
      entry.setCssClasses("clickableElement");
      result.addSecondMenuList(entry);

      // Entry settings data
      entry = new JSNavigationMenuEntry();
      entry.setDisplayNm("Konfiguration");
      entry.setIcon("fa-paint-brush");
      entry.setKeepable(false);
      entry.setMenuEntryId("masterData");
      entry.setGroupCd("settings");
      entry.setCssClasses("clickableElement");
      result.addSecondMenuList(entry);
    }

    // Entry Employee Log
    if (this.checkInEnabled(response, c)) {
      // checkInEnabled returns false only when the business unit explicitly marks check-in as not
      // required, so this entry is shown by default.
      entry = new JSNavigationMenuEntry();
      entry.setDisplayNm("Check-in/-out");
      entry.setIcon("fa-user");
      entry.setKeepable(false);
      entry.setMenuEntryId("employeeLog");
      entry.setCssClasses("clickableElement");
      result.addSecondMenuList(entry);
    }



    // P_CASH gates four separate entries in turn. The superuser gets them only if the permission
    // catalogue contains P_CASH.
    if (availablePermissions.containsKey("P_CASH")) {
      // Entry Cashier Overview
      entry = new JSNavigationMenuEntry();
      entry.setDisplayNm("Kassen\u00fcbersicht");
      entry.setIcon("fa-shopping-cart");
      entry.setKeepable(false);
      entry.setMenuEntryId("cashierOverview");
      entry.setCssClasses("clickableElement");
      result.addSecondMenuList(entry);
    }

    if (availablePermissions.containsKey("P_CASH")) {
      // Entry purchase
      entry = new JSNavigationMenuEntry();
      entry.setDisplayNm("Ausgaben");
      entry.setIcon("fa-tag");
      entry.setKeepable(false);
      entry.setMenuEntryId("purchaseNavigation");
      entry.setCssClasses("clickableElement");
      result.addSecondMenuList(entry);
    }

    if (availablePermissions.containsKey("P_CASH")) {
      // Entry stock
      entry = new JSNavigationMenuEntry();
      entry.setDisplayNm("Lager");
      entry.setIcon("fa-truck");
      entry.setKeepable(false);
      // This is the only entry here with a CSS class besides clickableElement.
      entry.setCssClasses("hideFrom1366 clickableElement");
      entry.setMenuEntryId("stockNavigation");
      result.addSecondMenuList(entry);
    }

    if (availablePermissions.containsKey("P_CASH")) {
      // Entry sales voucher
      entry = new JSNavigationMenuEntry();
      entry.setDisplayNm("Gutscheine");
      entry.setIcon("fa-star");
      entry.setKeepable(false);
      entry.setMenuEntryId("salesVoucher");
      entry.setCssClasses("clickableElement");
      result.addSecondMenuList(entry);
    }

    // One P_STATISTICS check adds both the reports and the exports entries.
    if (availablePermissions.containsKey("P_STATISTICS")) {

      // Entry reports
      entry = new JSNavigationMenuEntry();
      entry.setDisplayNm("Statistiken");
      entry.setIcon("fa-bar-chart-o");
      entry.setKeepable(false);
      entry.setMenuEntryId("reports");
      entry.setCssClasses("clickableElement");
      result.addSecondMenuList(entry);

      entry = new JSNavigationMenuEntry();
      entry.setDisplayNm("Exporte");
      entry.setIcon("fa-download");
      entry.setKeepable(false);
      entry.setMenuEntryId("exportOverview");
      entry.setCssClasses("clickableElement");
      result.addSecondMenuList(entry);
    }

    // The single response carries both menu lists, the permission map, the default menu and the
    // reload flag.
    response.respond(result);
  }



  /**
   * Reads the NO_CHECK_IN_REQUIRED property for the business unit identified by the tenant,
   * company, department and business-unit properties, each defaulting to 0. The result is false
   * only when the value is exactly "1". For example, "1" gives false and hides the check-in entry,
   * while "0", null or a read failure give true.
   */
  private boolean checkInEnabled(IResponder response, Connection c) {
    GetBusinessUnitProperty getBusinessUnitProperty = new GetBusinessUnitProperty();
    getBusinessUnitProperty.setConnection(c);
    // The responder's cache is handed to the lookup, so the property may be served without another
    // database read.
    getBusinessUnitProperty.setCache(response.getCache());
    getBusinessUnitProperty.setTenantNo(response.getIntProperty("tenant-no", 0));
    getBusinessUnitProperty.setCompanyNo(response.getIntProperty("company-no", 0));
    getBusinessUnitProperty.setDepartmentNo(response.getIntProperty("department-no", 0));
    getBusinessUnitProperty.setBusinessUnitNo(response.getIntProperty("businessunit-no", 0));

    String propertyValue;
    try {
      propertyValue = getBusinessUnitProperty.getPropertyValue(GetBusinessUnitProperty.NO_CHECK_IN_REQUIRED);
    } catch (TransactException e) {
      // A read failure is treated as check-in being required, so the entry stays visible.
      return true;
    }

    // The comparison is exact, so values such as " 1" or "true" count as not waiving check-in.
    if (propertyValue == null || !propertyValue.equals("1")) {
      return true;
    }

    return false;
  }

}
