/*
 * Holds the client's main menu: a reload flag, a default menu name, two ordered entry lists and a
 * permission map. It has only setters and adders, and no getters.
 */
package net.ixvavel.common.beans;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Vector;

/**
 * The main menu of the client: two entry lists and the user's permissions.
 */
public class JSMainNavigationResult implements Serializable {

    private static final long serialVersionUID = 1L;

    private Boolean reload;
    private String defaultMenu;
    /**
     * Both lists start empty and keep their entries in the order they were added.
     */
    private Vector<JSNavigationMenuEntry> firstMenuList = new Vector<JSNavigationMenuEntry>();
    private Vector<JSNavigationMenuEntry> secondMenuList = new Vector<JSNavigationMenuEntry>();
    /**
     * Null until set; as a LinkedHashMap it keeps the permissions in insertion order.
     */
    private LinkedHashMap<String, Integer> availablePermissions;

    public void setReload(Boolean reload) {
        this.reload = reload;
    }

    public void setDefaultMenu(String defaultMenu) {
        this.defaultMenu = defaultMenu;
    }

    public void addFirstMenuList(JSNavigationMenuEntry entry) {
        firstMenuList.add(entry);
    }

    public void addSecondMenuList(JSNavigationMenuEntry entry) {
        secondMenuList.add(entry);
    }

    public void setAvailablePermissions(LinkedHashMap<String, Integer> availablePermissions) {
        this.availablePermissions = availablePermissions;
    }

}
