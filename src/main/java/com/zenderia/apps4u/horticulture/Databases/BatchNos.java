package com.zenderia.apps4u.horticulture.Databases;

/**
 * One stored litter batch number (B0001, B0002, ...) and its row id.
 */
public class BatchNos {
    private int id;
    private String number;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
