package de.mibetix.pos.db.beans;

import java.util.HashMap;

/**
 * The permissions an employee group can be given, by code.
 */
public class EmployeeGroupPermissions {

    public HashMap<String, String> getAvailablePermissions() {
        // A new map is built on every call, so callers may change it. HashMap keeps no order.
        HashMap<String, String> permissions = new HashMap<String, String>();
        permissions.put("P_MASTERDATA", "Stammdaten");
        permissions.put("P_CASH", "Kasse");
        permissions.put("P_STATISTICS", "Statistiken");
        return permissions;
    }

}
