package net.mibetix.pos.beans;

import java.io.Serializable;

/**
 * The main contact of a customer as the planet stores it.
 */
public class JSPlanetMainContact implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Set only through setJSContact; nothing here reads it back.
     */
    private JSLinkedContact jsContact;

    public void setJSContact(JSLinkedContact jsContact) {
        this.jsContact = jsContact;
    }

}
