/*
 * Holds one entry's type, detail and date as strings plus an int id, set through the
 * three-argument constructor or through setters, with no checks.
 */
package com.zenderia.apps4u.horticulture.DatabaseUtils;

public class GSOtherRecord {
    private int Id;
    /**
     * Only setOther_Msdate fills this field; neither constructor sets it.
     */
    private String other_Msdate;
    private String other_type;
    private String other_detail;
    private String other_date;

    public GSOtherRecord(){}

    /**
     * Id stays 0 and other_Msdate stays null until their setters run.
     */
    public GSOtherRecord(String other_type, String other_detail, String other_date) {
        this.other_type = other_type;
        this.other_detail = other_detail;
        this.other_date = other_date;
    }

    public int getId() {
        return Id;
    }

    public  void setId(int id) {
        Id = id;
    }

    public String getOther_detail() {
        return other_detail;
    }

    public void setOther_detail(String other_detail) {
        this.other_detail = other_detail;
    }

    public String getOther_type() {
        return other_type;
    }

    public void setOther_type(String other_type) {
        this.other_type = other_type;
    }

    public String getOther_date() {
        return other_date;
    }

    public void setOther_date(String other_date) {
        this.other_date = other_date;
    }

    public String getOther_Msdate() {
        return other_Msdate;
    }

    public void setOther_Msdate(String other_Msdate) {
        this.other_Msdate = other_Msdate;
    }
}
