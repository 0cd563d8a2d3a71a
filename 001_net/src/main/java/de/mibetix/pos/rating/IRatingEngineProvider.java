package de.mibetix.pos.rating;

/**
 * Gives the server's rating engine.
 */
public interface IRatingEngineProvider {

    /**
     * The engine reads on the connection it was built with.
     */
    public PosRatingEngine getRatingEngine();

}
