/*
 * Holds one income entry as plain fields, filled either through the five-argument constructor or
 * through setters, with no checks or conversions between them. Every value except the id is kept
 * as a string, so amounts and dates stay exactly as the caller passed them.
 */
package com.zenderia.apps4u.horticulture.DatabaseUtils;

public class GSIncomeRecord {
    private int Id;
    /**
     * Neither constructor sets this field; it stays null until setIncome_Msdate is called.
     */
    private String income_Msdate;
    private String income_crop;
    private String income_type;
    /**
     * Stored as text, so nothing here rejects a non-numeric amount or turns one into a number.
     */
    private String income_amount;
    private String income_detail;
    private String income_date;

    public GSIncomeRecord(){}

    /**
     * Leaves Id at 0 and income_Msdate at null, so a record built here has no row id until setId
     * is called.
     */
    public GSIncomeRecord(String income_crop, String income_type, String income_amount,
                          String income_detail, String income_date) {

        this.income_crop = income_crop;
        this.income_type = income_type;
        this.income_amount = income_amount;
        this.income_detail = income_detail;
        this.income_date = income_date;
    }

    public int getId() {
        return Id;
    }

    public  void setId(int id) {
        Id = id;
    }

    public String getIncome_crop() {
        return income_crop;
    }

    public void setIncome_crop(String income_crop) {
        this.income_crop = income_crop;
    }

    public String getIncome_amount() {
        return income_amount;
    }

    public void setIncome_amount(String income_amount) {
        this.income_amount = income_amount;
    }

    public String getIncome_detail() {
        return income_detail;
    }

    public void setIncome_detail(String income_detail) {
        this.income_detail = income_detail;
    }

    public String getIncome_type() {
        return income_type;
    }

    public void setIncome_type(String income_type) {
        this.income_type = income_type;
    }

    public String getIncome_date() {
        return income_date;
    }

    public void setIncome_date(String income_date) {
        this.income_date = income_date;
    }

    public String getIncome_Msdate() {
        return income_Msdate;
    }

    public void setIncome_Msdate(String income_Msdate) {
        this.income_Msdate = income_Msdate;
    }
}
