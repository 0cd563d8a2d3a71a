package net.ixvavel.pos.beans;

import de.mibetix.pos.beans.SupplierRole;

import java.io.Serializable;

/**
 * The GJSSupplierRole: the supplier fields the client edits; the key fields come from the server.
 */
public class GJSSupplierRole implements Serializable {

    /** The serialVersionUID. */
    private final static long serialVersionUID = 1L;

    /** The orderUrl. */
    private String orderUrl;

    /** The webpage. */
    private String webpage;

    /** The contactPersonNm. */
    private String contactPersonNm;

    /** The unselectable. */
    private Boolean unselectable;

    public String getOrderUrl() {
        return this.orderUrl;
    }

    public String getWebpage() {
        return this.webpage;
    }

    public String getContactPersonNm() {
        return this.contactPersonNm;
    }

    public Boolean getUnselectable() {
        return this.unselectable;
    }

    /**
     * convert jsSupplierRole to supplierRole.
     *
     * @return the supplierRole
     */
    public SupplierRole toSupplierRole(){
        // Only the four editable fields are copied. The new SupplierRole's key fields keep their
        // defaults until the caller sets them. A null unselectable stays null.
        SupplierRole vSupplierRole = new SupplierRole();
        vSupplierRole.setOrderUrl(this.getOrderUrl());
        vSupplierRole.setWebpage(this.getWebpage());
        vSupplierRole.setContactPersonNm(this.getContactPersonNm());
        vSupplierRole.setUnselectable(this.getUnselectable());
        return vSupplierRole;
    }

}
