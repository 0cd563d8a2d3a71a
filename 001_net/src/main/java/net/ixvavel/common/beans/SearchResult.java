package net.ixvavel.common.beans;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A list answer: one entry per found item.
 */
public class SearchResult implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Starts empty and keeps entries in the order added. No null or duplicate check is made.
     */
    private List<SearchResultEntry> data = new ArrayList<SearchResultEntry>();

    public void addData(SearchResultEntry entry) {
        data.add(entry);
    }

}
