package de.mibetix.pos.db.beans;

/**
 * What SalesPaymentCalculation found for a note.
 */
public class SalesPaymentCalculationResult {

    /**
     * This is set once in the constructor, and there is no setter.
     */
    private Double openValue;

    public SalesPaymentCalculationResult(Double openValue) {
        this.openValue = openValue;
    }

    /**
     * What is still to pay, never below 0.
     */
    public Double getOpenValue() {
        return openValue;
    }

}
