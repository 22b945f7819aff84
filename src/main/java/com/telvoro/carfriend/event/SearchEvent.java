package com.telvoro.carfriend.event;

import java.io.Serializable;

/** A search word typed on the subsidy search screens. */
public class SearchEvent implements Serializable {
    private String search;

    public SearchEvent(String search) {
        this.search = search;
    }

    public String getSearch() {
        return search;
    }
}
