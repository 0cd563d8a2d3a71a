/*
 * Maps a row bean class onto a database table and builds its INSERT, UPDATE and SELECT statements
 * at run time. The constructor reads the column names and primary key from JDBC metadata and pairs
 * each column with the bean field whose camelCase name matches, so columns, fields and the table
 * share one order. insert, update and read bind field values by reflection through bind, and
 * getResult fills fields back through set. Driver failures become TransactException code 0, and a
 * missing row becomes code 11.
 */
package net.taldatec.transaction;

import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * One table of row beans: its columns and primary key come from the JDBC metadata, and each
 * column is the bean field of the same name in camelCase (sales_inv_id is salesInvId).
 */
public class CacheTable {

    /**
     * Bean simple name in snake case plus "s": SalesInv gives sales_invs.
     */
    private String tableName;
    /**
     * Parallel to fields: fields.get(i) is the bean field for columns.get(i).
     */
    private List<String> columns = new ArrayList<String>();
    /**
     * Lower-cased primary key column names, in the order the metadata returns them.
     */
    private List<String> keyColumns = new ArrayList<String>();
    private List<Field> fields = new ArrayList<Field>();

    CacheTable(Connection connection, Class<?> beanClass) throws SQLException {
        tableName = toSnakeCase(beanClass.getSimpleName()) + "s";
        DatabaseMetaData meta = connection.getMetaData();
        // The metadata is searched with the upper-cased table name, and column names are
        // lower-cased again before the field lookup.
        try (ResultSet r = meta.getColumns(null, null, tableName.toUpperCase(), null)) {
            while (r.next()) {
                String column = r.getString("COLUMN_NAME").toLowerCase();
                columns.add(column);
                // Every column needs a matching field somewhere in the class hierarchy, or
                // findField throws and no table is built.
                fields.add(findField(beanClass, toCamelCase(column)));
            }
        }
        // No columns means the table name was not found, and the constructor fails instead of
        // building statements with empty column lists.
        if (columns.isEmpty()) {
            throw new SQLException("table " + tableName + " not found");
        }
        try (ResultSet r = meta.getPrimaryKeys(null, null, tableName.toUpperCase())) {
            while (r.next()) {
                keyColumns.add(r.getString("COLUMN_NAME").toLowerCase());
            }
        }
    }

    public String getTableName() {
        return tableName;
    }

    /**
     * The columns in table order, "a, b, c", each behind the prefix when one is given.
     */
    public String getColumnList(String prefix) {
        StringBuilder list = new StringBuilder();
        for (String column : columns) {
            if (list.length() > 0) {
                list.append(", ");
            }
            // A null prefix gives bare names, which is what every statement built here uses.
            if (prefix != null) {
                list.append(prefix).append(".");
            }
            list.append(column);
        }
        return list.toString();
    }

    /**
     * Fills the row from the result's columns, starting at firstIndex, in table order.
     */
    public void getResult(TRow row, ResultSet r, int firstIndex) throws SQLException {
        // The result's columns have to be in table order, as a select built from getColumnList
        // gives; firstIndex lets them start later in a wider select, and read passes 1.
        for (int i = 0; i < fields.size(); i++) {
            set(fields.get(i), row, r.getObject(firstIndex + i));
        }
    }

    public TRow insert(Connection c, TRow row, boolean ignored) throws TransactException {
        StringBuilder marks = new StringBuilder();
        // One placeholder per column: three columns give "?, ?, ?".
        for (int i = 0; i < columns.size(); i++) {
            marks.append(i == 0 ? "?" : ", ?");
        }
        String sql = "INSERT INTO " + tableName + " (" + getColumnList(null) + ") VALUES (" + marks + ")";
        // Every field is bound in column order and no key fields follow, because the key columns
        // are already among the values.
        execute(c, sql, row, fields, new ArrayList<Field>());
        return row;
    }

    /**
     * Writes every column of the row to the row of the same key; old is not needed for that.
     */
    public TRow update(Connection c, TRow row, TRow old) throws TransactException {
        StringBuilder sql = new StringBuilder("UPDATE ").append(tableName).append(" SET ");
        List<Field> values = new ArrayList<Field>();
        for (int i = 0; i < columns.size(); i++) {
            // Key columns stay out of SET and are bound in the WHERE clause: with key a_id and
            // columns a_id, b, c the statement is "UPDATE xs SET b = ? , c = ? WHERE a_id = ?".
            if (!keyColumns.contains(columns.get(i))) {
                sql.append(values.isEmpty() ? "" : ", ").append(columns.get(i)).append(" = ?");
                values.add(fields.get(i));
            }
        }
        // Zero affected rows means no row has that key, and this is reported as code 11 instead of
        // passing silently.
        if (execute(c, sql.append(keyCondition()).toString(), row, values, keyFields()) == 0) {
            throw new TransactException(TransactException.ROW_NOT_FOUND, tableName + ": row not found");
        }
        return row;
    }

    /**
     * Reads the row of the key's key fields into row; code 11 when there is none.
     */
    public TRow read(Connection c, TRow key, TRow row) throws TransactException {
        // Only the key fields of key are bound, while row receives every column, so key and row
        // can be different objects.
        String sql = "SELECT " + getColumnList(null) + " FROM " + tableName + keyCondition();
        try (PreparedStatement ps = c.prepareStatement(sql)) {
            bind(ps, key, new ArrayList<Field>(), keyFields());
            try (ResultSet r = ps.executeQuery()) {
                // Only the first matching row is read.
                if (!r.next()) {
                    throw new TransactException(TransactException.ROW_NOT_FOUND, tableName + ": row not found");
                }
                getResult(row, r, 1);
                return row;
            }
        } catch (SQLException e) {
            // Code 0 stands for any driver failure and is kept apart from 11, so TRead can tell a
            // missing row from a fault.
            throw new TransactException(0, e);
        }
    }

    private String keyCondition() {
        StringBuilder where = new StringBuilder();
        // Joins the key columns with AND: tenant_no and contact_no give " WHERE tenant_no = ? AND
        // contact_no = ?".
        for (String column : keyColumns) {
            where.append(where.length() == 0 ? " WHERE " : " AND ").append(column).append(" = ?");
        }
        return where.toString();
    }

    private List<Field> keyFields() {
        List<Field> key = new ArrayList<Field>();
        // Each key field is found by its column's position in columns, so the order matches
        // keyCondition's placeholders.
        for (String column : keyColumns) {
            key.add(fields.get(columns.indexOf(column)));
        }
        return key;
    }

    private int execute(Connection c, String sql, TRow row, List<Field> values, List<Field> key) throws TransactException {
        try (PreparedStatement ps = c.prepareStatement(sql)) {
            bind(ps, row, values, key);
            return ps.executeUpdate();
        } catch (SQLException e) {
            throw new TransactException(0, e);
        }
    }

    private void bind(PreparedStatement ps, TRow row, List<Field> values, List<Field> key) throws SQLException {
        // Parameters are numbered from 1, values first and then key fields, the same order as SET
        // before WHERE.
        int i = 1;
        for (Field field : values) {
            ps.setObject(i++, toColumn(get(field, row)));
        }
        for (Field field : key) {
            ps.setObject(i++, toColumn(get(field, row)));
        }
    }

    private static Object toColumn(Object value) {
        // A java.util.Date goes to JDBC as a Timestamp so the time of day is kept; any other value
        // passes unchanged.
        return value instanceof Date ? new Timestamp(((Date) value).getTime()) : value;
    }

    private static Object get(Field field, TRow row) {
        try {
            return field.get(row);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Field field, TRow row, Object value) {
        Class<?> type = field.getType();
        // Dates read from the driver, such as Timestamp, are copied into a plain java.util.Date.
        if (value instanceof Date) {
            value = new Date(((Date) value).getTime());
        } else if (value instanceof Number && type != value.getClass()) {
            Number n = (Number) value;
            if (type == Integer.class) {
                value = n.intValue();
            } else if (type == Long.class) {
                value = n.longValue();
            } else if (type == Double.class) {
                value = n.doubleValue();
            }
        }
        try {
            field.set(row, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Field findField(Class<?> beanClass, String name) throws SQLException {
        // Walks up the superclasses, so a field declared in a base class is found too;
        // setAccessible lets private fields be read and written.
        for (Class<?> c = beanClass; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new SQLException("no field " + name + " in " + beanClass.getName());
    }

    static String toSnakeCase(String name) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < name.length(); i++) {
            char ch = name.charAt(i);
            // No underscore goes before the first letter, so SalesInv gives sales_inv, and each
            // further capital gets its own underscore.
            if (Character.isUpperCase(ch) && i > 0) {
                s.append('_');
            }
            s.append(Character.toLowerCase(ch));
        }
        return s.toString();
    }

    /**
     * sales_inv_id gives salesInvId; a run of underscores counts as one, and a trailing underscore
     * is dropped.
     */
    private static String toCamelCase(String column) {
        StringBuilder s = new StringBuilder();
        boolean upper = false;
        for (char ch : column.toCharArray()) {
            if (ch == '_') {
                upper = true;
            } else {
                s.append(upper ? Character.toUpperCase(ch) : ch);
                upper = false;
            }
        }
        return s.toString();
    }

}
