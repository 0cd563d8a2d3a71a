package de.mibetix.pos.db.beans;

import de.mibetix.pos.beans.PosPayment;

import net.mibetix.pos.beans.VRSalesInv;

/**
 * Weighs a note's total against its POS payments: in (direction 1) less out (direction 2); a
 * cancel is booked with the negated amount, so it takes its payment back out of the sum.
 */
public class SalesPaymentCalculation {

    public SalesPaymentCalculationResult calculateSalesInvPayments(VRSalesInv vr) {
        // Example: a total of 50.00 with 30.00 in and 5.00 out leaves 25.00 open. Overpaying
        // leaves 0.
        return new SalesPaymentCalculationResult(Math.max(total(vr) - paid(vr), 0));
    }

    /**
     * What was paid over the total, never below 0.
     */
    public Double getPaymentChange(VRSalesInv vr) {
        // Example: a total of 20.00 with 50.00 paid gives 30.00 change.
        return Math.max(paid(vr) - total(vr), 0);
    }

    private double total(VRSalesInv vr) {
        Double total = vr.getSalesInv().getSalesInvTotal();
        return total == null ? 0 : total;
    }

    private double paid(VRSalesInv vr) {
        double paid = 0;
        for (PosPayment p : vr.getPosPayments().values()) {
            double value = p.getPayment() == null ? 0 : p.getPayment();
            // Direction 2 subtracts. Any other direction, null included, adds.
            paid += Integer.valueOf(2).equals(p.getPaymentDirection()) ? -value : value;
        }
        return paid;
    }

}
