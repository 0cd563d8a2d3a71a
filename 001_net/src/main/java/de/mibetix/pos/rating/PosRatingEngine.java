package de.mibetix.pos.rating;

import de.mibetix.pos.beans.CustomerContractCondition;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Date;
import java.util.Vector;

import net.mibetix.pos.beans.JSCustomerContractCondition;
import net.mibetix.pos.beans.JSItemEntry;
import net.rl.obj.json.transaction.IResponder;
import net.taldatec.transaction.CacheTable;

/**
 * The server's rating engine: the customer contract conditions valid at a time, and the item
 * entries with their prices. It reads on the server's connection.
 */
public class PosRatingEngine {

    private Connection connection;

    public PosRatingEngine(Connection connection) {
        this.connection = connection;
    }

    /**
     * The customer's conditions of the tenant valid at pricingTs (now when null): from validFrom,
     * up to validTo when set.
     */
    public Vector<JSCustomerContractCondition> getAllCustomerContractConditions(IResponder response, Integer customerNo, Date pricingTs)
            throws SQLException {
        // Null means now, taken from the server clock at the call.
        Timestamp ts = new Timestamp(pricingTs == null ? System.currentTimeMillis() : pricingTs.getTime());
        CacheTable ct = response.getCache().getCacheTable(CustomerContractCondition.class.getName());
        String sql = "SELECT " + ct.getColumnList(null) + " FROM " + ct.getTableName()
                + " WHERE tenant_no = ? AND customer_no = ? AND valid_from <= ? AND (valid_to IS NULL OR valid_to >= ?)"
                + " ORDER BY customer_contract_no, valid_from";
        Vector<JSCustomerContractCondition> list = new Vector<JSCustomerContractCondition>();
        try (PreparedStatement ps = connection.prepareStatement(sql)) {
            // The tenant comes from the response's "tenant-no" property, 1 when unset.
            ps.setInt(1, response.getIntProperty("tenant-no", 1));
            // setInt unboxes customerNo, so a null throws NullPointerException.
            ps.setInt(2, customerNo);
            ps.setTimestamp(3, ts);
            ps.setTimestamp(4, ts);
            try (ResultSet r = ps.executeQuery()) {
                while (r.next()) {
                    JSCustomerContractCondition jsCcc = new JSCustomerContractCondition();
                    ct.getResult(jsCcc, r, 1);
                    list.add(jsCcc);
                }
            }
        }
        return list;
    }

    /**
     * The entries under parentEntryCd (the top level when null), each with its price in the price
     * list (null when it has none there). Filter type 0 keeps the names that contain entryFilter
     * (all when null); no other filter type is known, so they keep all.
     */
    public Vector<JSItemEntry> getItemEntries(String parentEntryCd, String entryFilter, Integer filterType, Integer salesPricelistId)
            throws SQLException {
        // The name filter applies only for filter type 0 with a non-null filter. Otherwise all
        // entries under the parent are kept.
        boolean byName = entryFilter != null && Integer.valueOf(0).equals(filterType);
        String sql = "SELECT e.entry_cd, e.parent_entry_cd, e.entry_nm, p.price FROM item_entries e"
                + " LEFT JOIN sales_pricelist_items p ON p.entry_cd = e.entry_cd AND p.sales_pricelist_id = ?"
                + " WHERE " + (parentEntryCd == null ? "e.parent_entry_cd IS NULL" : "e.parent_entry_cd = ?")
                + (byName ? " AND e.entry_nm LIKE ?" : "") + " ORDER BY e.entry_cd";
        Vector<JSItemEntry> list = new Vector<JSItemEntry>();
        try (PreparedStatement ps = connection.prepareStatement(sql)) {
            int qp = 1;
            // A null price list matches no price row, so every price is then null.
            ps.setObject(qp++, salesPricelistId);
            if (parentEntryCd != null) {
                ps.setString(qp++, parentEntryCd);
            }
            if (byName) {
                // A "%" or "_" inside the filter also acts as a LIKE wildcard.
                ps.setString(qp++, "%" + entryFilter + "%");
            }
            try (ResultSet r = ps.executeQuery()) {
                while (r.next()) {
                    // The driver must give the price as Double. An entry without a price in the
                    // list gets null from the left join.
                    list.add(new JSItemEntry(r.getString(1), r.getString(2), r.getString(3), (Double) r.getObject(4)));
                }
            }
        }
        return list;
    }

}
