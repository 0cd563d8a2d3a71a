package net.mibetix.tools;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;

import com.google.gson.Gson;

import net.rl.obj.json.transaction.Session;
import net.taldatec.transaction.Cache;
import net.taldatec.transaction.TransactException;

/**
 * The audit log: who changed which row of which table, and how (table audit_logs).
 */
public class AuditLog {

    /**
     * Writes one audit row on the caller's connection, in the caller's transaction; no1 and no2
     * are stored as given.
     */
    public static void writeAuditLog(Session session, Cache cache, Connection c, Integer tenantNo, String posCd,
            int no1, int no2, String tableNm, String key, String action, String text) throws TransactException {
        // tenantNo may be null, but no1 and no2 are ints and always get a value.
        String sql = "INSERT INTO audit_logs (tenant_no, audit_ts, login_nm, employee_id, pos_cd, no1, no2,"
                + " table_nm, row_key, action_cd, audit_text) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
        // Nothing here commits or closes c; the caller's transaction decides whether the row
        // stays.
        try (PreparedStatement ps = c.prepareStatement(sql)) {
            ps.setObject(1, tenantNo);
            // Uses the server's clock at the time of writing, not the database's.
            ps.setTimestamp(2, new Timestamp(System.currentTimeMillis()));
            // session must not be null; the login and employee come from it, not from the
            // arguments.
            ps.setString(3, session.getLoginNm());
            ps.setObject(4, session.getEmployeeId());
            ps.setString(5, posCd);
            ps.setInt(6, no1);
            ps.setInt(7, no2);
            ps.setString(8, tableNm);
            ps.setString(9, key);
            ps.setString(10, action);
            ps.setString(11, text);
            ps.executeUpdate();
        } catch (SQLException e) {
            // Code 0, never ROW_NOT_FOUND, so a failed audit write is never taken for a missing
            // row.
            throw new TransactException(0, e);
        }
    }

    /**
     * Prints the bean to stderr, as JSON.
     */
    public static void dumpBean(Object bean) {
        // Gson leaves out transient fields, such as the beans' Double amounts.
        System.err.println(new Gson().toJson(bean));
    }

}
