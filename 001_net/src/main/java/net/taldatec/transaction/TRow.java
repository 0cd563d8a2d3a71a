package net.taldatec.transaction;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Base of every row bean that a CacheTable stores in its table.
 */
public class TRow implements Serializable, Cloneable {

    private static final long serialVersionUID = 1L;

    /**
     * A shallow copy: object fields are shared with the original.
     */
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * One part of a row key: Integer and String as they are, a Date to the millisecond, null as
     * an empty part.
     */
    protected String getKeyMember(Object member) {
        // null becomes an empty part, never "null".
        if (member == null) {
            return "";
        }
        if (member instanceof Date) {
            // A new formatter on every call in the JVM's default time zone, 17 digits from year to
            // millisecond.
            return new SimpleDateFormat("yyyyMMddHHmmssSSS").format((Date) member);
        }
        return member.toString();
    }

}
