package net.mibetix.pos.beans;

import java.io.Serializable;
import java.util.Locale;
import java.util.Vector;

/**
 * The printables of a note, what is still open and the change, in the department's currency.
 */
public class JSSalesPrintableNotesResult implements Serializable {

    private static final long serialVersionUID = 1L;

    private Vector<JSSalesNotePritables> printables;
    private String open;
    private String change;
    private String currencyCd;
    private String currencyNm;
    private String currencySymbol;

    /** Not answered; doubleValuesToString() writes them to open and change. */
    private transient Double openDouble, changeDouble;

    /**
     * The amount with two decimals and a point, null for null.
     */
    public static String toAmount(Double value) {
        // Locale.ROOT keeps the point where the default locale might write a comma. 3.456 gives
        // "3.46", and -0.5 gives "-0.50".
        return value == null ? null : String.format(Locale.ROOT, "%.2f", value);
    }

    /**
     * Converts only this result's amounts; each printable needs its own doubleValuesToString()
     * call.
     */
    public void doubleValuesToString() {
        open = toAmount(openDouble);
        change = toAmount(changeDouble);
    }

    public void setPrintables(Vector<JSSalesNotePritables> printables) {
        this.printables = printables;
    }

    public void setOpen(Double open) {
        this.openDouble = open;
    }

    public void setChange(Double change) {
        this.changeDouble = change;
    }

    public void setCurrencyCd(String currencyCd) {
        this.currencyCd = currencyCd;
    }

    public void setCurrencyNm(String currencyNm) {
        this.currencyNm = currencyNm;
    }

    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

}
