package com.zenderia.apps4u.horticulture.Models;

/**
 * The title of a markets list row.
 */
public class marketsItem {
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
