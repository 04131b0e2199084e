package com.zenderia.apps4u.horticulture.Databases;

/**
 * One row read by Sqldatasource's comment methods: its id and title. The title is what a list
 * shows.
 */
public class Sqldata {
    private long id;
    private String title;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return title;
    }
}
