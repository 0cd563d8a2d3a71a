package net.ixvavel.common.beans;

import java.io.Serializable;

/**
 * The answer of a store: the action, whether it was stored, and an error message where one arose.
 */
public class JSStoreResult implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * action stays 0 until set. stored and error are Boolean, so they are null until set.
     */
    private int action;
    private Boolean stored;
    private Boolean error;
    private String messageCd;
    private String errorMessage;

    public void setAction(int action) {
        this.action = action;
    }

    public Boolean getStored() {
        return stored;
    }

    /**
     * Takes a primitive, so once set, stored is never null again.
     */
    public void setStored(boolean stored) {
        this.stored = stored;
    }

    public Boolean getError() {
        return error;
    }

    public void setError(Boolean error) {
        this.error = error;
    }

    public void setMessageCd(String messageCd) {
        this.messageCd = messageCd;
    }

    /**
     * An error message marks the result as an error.
     */
    public void setErrorMessage(String errorMessage) {
        // Even a null message sets the flag. Only setError can change it back.
        this.errorMessage = errorMessage;
        this.error = true;
    }

}
