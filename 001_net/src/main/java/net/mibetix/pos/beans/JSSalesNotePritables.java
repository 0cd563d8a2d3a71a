/*
 * Describes one printable item for the client, a note or a voucher as printType says. The voucher
 * amount is held as a transient Double through setVoucherValue, and only doubleValuesToString
 * turns it into the answered string, so that call has to come after the value is set or
 * voucherValue stays null.
 */
package net.mibetix.pos.beans;

import java.io.Serializable;

/**
 * One thing to print for a note: the note itself (print type 1) or a voucher (print type 2).
 */
public class JSSalesNotePritables implements Serializable {

    private static final long serialVersionUID = 1L;

    private int printType;
    private Integer salesInvId;
    private Boolean printed;
    private String salesInvCd;
    private Integer voucherId;
    private String voucherCd;
    private String voucherValue;
    private String voucherCurrencyCd;
    private String voucherCurrencySymbol;

    /** Not answered; doubleValuesToString() writes it to voucherValue. */
    private transient Double voucherValueDouble;

    public void doubleValuesToString() {
        // Uses the shared two-decimal format: 5.0 becomes "5.00", and a null amount leaves
        // voucherValue null.
        voucherValue = JSSalesPrintableNotesResult.toAmount(voucherValueDouble);
    }

    public void setPrintType(int printType) {
        this.printType = printType;
    }

    public void setSalesInvId(Integer salesInvId) {
        this.salesInvId = salesInvId;
    }

    public void setPrinted(Boolean printed) {
        this.printed = printed;
    }

    public void setSalesInvCd(String salesInvCd) {
        this.salesInvCd = salesInvCd;
    }

    public void setVoucherId(Integer voucherId) {
        this.voucherId = voucherId;
    }

    public void setVoucherCd(String voucherCd) {
        this.voucherCd = voucherCd;
    }

    /**
     * Takes a Double and stores it in the transient field, not in the string voucherValue of the
     * same name.
     */
    public void setVoucherValue(Double voucherValue) {
        this.voucherValueDouble = voucherValue;
    }

    public void setVoucherCurrencyCd(String voucherCurrencyCd) {
        this.voucherCurrencyCd = voucherCurrencyCd;
    }

    public void setVoucherCurrencySymbol(String voucherCurrencySymbol) {
        this.voucherCurrencySymbol = voucherCurrencySymbol;
    }

}
