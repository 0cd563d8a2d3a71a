package net.mibetix.pos.beans;

import java.io.Serializable;

/**
 * An item entry (a group or an item) for the client, with its price in the price list asked for.
 */
public class JSItemEntry implements Serializable {

    private static final long serialVersionUID = 1L;

    private String entryCd;
    private String parentEntryCd;
    private String entryNm;
    private Double price;

    /**
     * Values are stored as given; price may be null.
     */
    public JSItemEntry(String entryCd, String parentEntryCd, String entryNm, Double price) {
        this.entryCd = entryCd;
        this.parentEntryCd = parentEntryCd;
        this.entryNm = entryNm;
        this.price = price;
    }

}
