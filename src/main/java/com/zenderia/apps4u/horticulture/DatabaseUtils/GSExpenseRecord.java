/*
 * Mutable holder for one expense entry. It has an int Id and six String fields: Msdate, crop,
 * type, amount, detail and date, with a getter/setter pair for each. It does no checking or
 * conversion, so whatever text is set is returned unchanged. The only constructor takes no
 * arguments, leaving the id at 0 and the Strings null until set.
 */
package com.zenderia.apps4u.horticulture.DatabaseUtils;

/**
 * Plain holder for one expense entry, the twin of GSIncomeRecord. Every field but the id is a
 * String, the amount included.
 */
public class GSExpenseRecord {
    private int Id;
    /**
     * Kept as a String beside expense_date, separate from it; the class neither links nor converts
     * the two.
     */
    private String expense_Msdate;
    private String expense_crop;
    private String expense_type;
    /**
     * Held as text, so any sum or comparison of amounts has to parse it first, and null is
     * possible until it is set.
     */
    private String expense_amount;
    private String expense_detail;
    private String expense_date;

    /**
     * Fields stay at their defaults (0 and null) until the setters are called.
     */
    public GSExpenseRecord(){}

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getExpense_crop() {
        return expense_crop;
    }

    public void setExpense_crop(String expense_crop) {
        this.expense_crop = expense_crop;
    }

    public String getExpense_amount() {
        return expense_amount;
    }

    public void setExpense_amount(String expense_amount) {
        this.expense_amount = expense_amount;
    }

    public String getExpense_detail() {
        return expense_detail;
    }

    public void setExpense_detail(String expense_detail) {
        this.expense_detail = expense_detail;
    }

    public String getExpense_type() {
        return expense_type;
    }

    public void setExpense_type(String expense_type) {
        this.expense_type = expense_type;
    }

    public String getExpense_date() {
        return expense_date;
    }

    public void setExpense_date(String expense_date) {
        this.expense_date = expense_date;
    }

    public String getExpense_Msdate() {
        return expense_Msdate;
    }

    public void setExpense_Msdate(String expense_Msdate) {
        this.expense_Msdate = expense_Msdate;
    }
}
