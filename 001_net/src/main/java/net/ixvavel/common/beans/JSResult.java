package net.ixvavel.common.beans;

import java.io.Serializable;

/**
 * A general answer: an error flag, a message code and the data.
 */
public class JSResult implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * error starts false, and messageCd and data start null. Nothing ties the flag to the message
     * code.
     */
    private boolean error;
    private String messageCd;
    private Object data;

    public void setError(boolean error) {
        this.error = error;
    }

    public void setMessageCd(String messageCd) {
        this.messageCd = messageCd;
    }

    public void setData(Object data) {
        this.data = data;
    }

}
