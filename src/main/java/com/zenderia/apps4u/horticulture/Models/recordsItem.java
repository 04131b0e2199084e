package com.zenderia.apps4u.horticulture.Models;

/**
 * The first cell of a records list row.
 */
public class recordsItem {
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
