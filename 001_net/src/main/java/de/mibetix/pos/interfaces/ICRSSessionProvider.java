package de.mibetix.pos.interfaces;

/**
 * Gives the session on the CRS reservation server, or null when there is none.
 */
public interface ICRSSessionProvider {

    /**
     * Callers check for null before using the session.
     */
    public String getCRSSession();

}
