package net.mibetix.pos.beans;

/**
 * A contact with its customer number and the master code it is linked to.
 */
public class JSLinkedContact extends JSContact {

    private static final long serialVersionUID = 1L;

    /**
     * Only read here; both come in with the posted jsLinkedContact JSON.
     */
    private Integer customerNo;
    private String masterCd;

    public Integer getCustomerNo() {
        return customerNo;
    }

    public String getMasterCd() {
        return masterCd;
    }

}
