package de.mibetix.pos.db;

/**
 * The rows an AbstractTableReader reads: a WHERE condition (with its ORDER BY) and its values.
 */
public interface IRowFilter {

    /**
     * The condition, with '?' for each value.
     */
    public String getCondition();

    /**
     * One value per '?', in order. The values are bound by position from 1.
     */
    public Object[] getValues();

}
