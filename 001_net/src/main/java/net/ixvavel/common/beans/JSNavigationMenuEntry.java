/*
 * Holds one menu entry's display name, icon, keepable flag, entry id, CSS classes and group code;
 * each has its own setter and none has a getter.
 */
package net.ixvavel.common.beans;

import java.io.Serializable;

/**
 * One entry of the client's menu.
 */
public class JSNavigationMenuEntry implements Serializable {

    private static final long serialVersionUID = 1L;

    private String displayNm;
    private String icon;
    /**
     * A primitive, so it is false unless set, while the String fields stay null.
     */
    private boolean keepable;
    private String menuEntryId;
    private String cssClasses;
    private String groupCd;

    public void setDisplayNm(String displayNm) {
        this.displayNm = displayNm;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setKeepable(boolean keepable) {
        this.keepable = keepable;
    }

    public void setMenuEntryId(String menuEntryId) {
        this.menuEntryId = menuEntryId;
    }

    public void setCssClasses(String cssClasses) {
        this.cssClasses = cssClasses;
    }

    public void setGroupCd(String groupCd) {
        this.groupCd = groupCd;
    }

}
