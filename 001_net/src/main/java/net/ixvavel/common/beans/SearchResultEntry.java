/*
 * Wraps one found item of any type, settable but not readable through this class.
 */
package net.ixvavel.common.beans;

import java.io.Serializable;

/**
 * One entry of a SearchResult.
 */
public class SearchResultEntry implements Serializable {

    private static final long serialVersionUID = 1L;

    private Object data;

    public void setData(Object data) {
        this.data = data;
    }

}
