package net.taldatec.transaction;

/**
 * A failed agent transaction; the code tells why (11: row not found).
 */
public class TransactException extends Exception {

    private static final long serialVersionUID = 1L;

    /**
     * TRead turns this code into a null result; wrapped SQL failures use 0 instead.
     */
    public static final int ROW_NOT_FOUND = 11;

    private int code;

    public TransactException(int code, String message) {
        super(message);
        this.code = code;
    }

    public TransactException(int code, Throwable cause) {
        super(cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

}
