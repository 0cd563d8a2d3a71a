package de.mibetix.xml.client;

/**
 * A call to the CRS server that failed or gave no readable answer.
 */
public class XMLOnlineException extends Exception {

    private static final long serialVersionUID = 1L;

    /**
     * Only wraps a cause. The message becomes the cause's toString.
     */
    public XMLOnlineException(Throwable cause) {
        super(cause);
    }

}
