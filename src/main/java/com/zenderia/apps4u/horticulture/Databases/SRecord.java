/*
 * Mutable holder for several kinds of pig record: servicing, farrowing, weaning, health and tips,
 * plus type, amount, detail and cause fields, with every value except Id kept as a String. Each
 * constructor fills only the fields of one kind and leaves the rest null. The remaining fields are
 * reachable only through setters. SowServicingDBSQLiteHelper builds and reads these objects:
 * addRecord reads sid, bid, date, msdate and status; updateRecord and deleteRecord match on Id;
 * updateSowRecord and deleteSowservicingRecord match on sid.
 */
package com.zenderia.apps4u.horticulture.Databases;

/**
 * No toString, equals or hashCode is defined, so the helper's log lines print Object's default
 * class-and-hash text, and two records with equal fields are still distinct objects.
 */
public class SRecord {
    // private variables
    private int Id;
    /**
     * Sow key: updateSowRecord and deleteSowservicingRecord act on every row with this sid, so all
     * service rows of one sow change together.
     */
    private String sid;
    private String bid;
    /**
     * getSowService orders by this TEXT column as strings, descending, but never copies it back,
     * so the records it returns keep msdate null.
     */
    private String date;
    private String msdate;
    /**
     * Counts like this are stored as text with no parsing or range check; a caller doing
     * arithmetic must parse them and handle non-numeric input.
     */
    private String piglets;
    private String live_piglets;
    private String litter;
    private String status;

    private String weaned_date;
    private String weaned_piglets;
    private String average_weight;
    private String injection_date;
    private String sold_piglets;
    private String dead_piglets;

    private String imcome_type;
    private String pigid;
    private String number;
    private String details;

    private String death_cause;
    private String record_type;
    private String record_amount;
    private String record_detail;

    private String tipSummary;
    private String tipDetails;
    private String tipCategory;

    // constructors
    public SRecord() {
    }

    // Tips Feeding
    public SRecord( String tipSummary, String tipDetails, String tipCategory) {
        // Three Strings select this constructor; only the tip fields are set.
        this.tipSummary = tipSummary;
        this.tipDetails = tipDetails;
        this.tipCategory = tipCategory;
    }

    // servicing
    public SRecord(String sid, String bid, String date, String msdate, String status) {
        // These are exactly the five values SowServicingDBSQLiteHelper.addRecord writes, so an
        // object built here can be inserted as is.
        this.sid = sid;
        this.bid = bid;
        this.date = date;
        this.msdate = msdate;
        this.status = status;
    }

    // farrowing
    public SRecord(String sid, String bid, String date, String msdate, String piglets, String live_piglets, String litter) {
        // Seven Strings select this constructor; status stays null, which the servicing table's
        // NOT NULL status column does not accept.
        this.sid = sid;
        this.bid = bid;
        this.date = date;
        this.msdate = msdate;
        this.piglets = piglets;
        this.live_piglets = live_piglets;
        this.litter = litter;
    }

    // weaning
    public SRecord(String litter, String average_weight, String date, String msdate) {
        // Overloads differ only in how many Strings they take: four picks this one, in the order
        // litter, average_weight, date, msdate, so swapped arguments are stored without complaint.
        this.litter = litter;
        this.average_weight = average_weight;
        this.date = date;
        this.msdate = msdate;
    }

    // health
    public SRecord(String weaned_piglets, String weaned_date, String average_weight, String injection_date, String sold_piglets, String dead_piglets) {
        // Six Strings select this constructor; weaned_piglets comes before weaned_date, the
        // reverse of the field order above.
        this.weaned_piglets = weaned_piglets;
        this.weaned_date = weaned_date;
        this.average_weight = average_weight;
        this.injection_date = injection_date;
        this.sold_piglets = sold_piglets;
        this.dead_piglets = dead_piglets;
    }

    // getters and setters
    public String getRecord_detail() {
        return this.record_detail;
    }

    public void setRecord_detail(String detail) {
        this.record_detail = detail;
    }

    public String getRecord_amount() {
        return this.record_amount;
    }

    public void setRecord_amount(String amount) {
        this.record_amount = amount;
    }

    public String getRecord_type() {
        return this.record_type;
    }

    public void setRecord_type(String type) {
        this.record_type = type;
    }

    public String getDeath_cause() {
        return this.death_cause;
    }

    public void setDeath_cause(String cause) {
        this.death_cause = cause;
    }


    public int getId() {
        return this.Id;
    }

    public void setId(int id) {
        this.Id = id;
    }

    public String getSid() {
        return this.sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getBid() {
        return this.bid;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public String getDate() {
        return this.date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getStatus() {
        return this.status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPiglets() {
        return this.piglets;
    }

    public void setPiglets(String piglets) {
        this.piglets = piglets;
    }

    public String getLitter() {
        return this.litter;
    }

    public void setLitter(String litter) {
        this.litter = litter;
    }

    public String getLive_piglets() {
        return this.live_piglets;
    }

    public void setLive_piglets(String piglets) {
        this.live_piglets = piglets;
    }

    public String getMsdate() {
        return this.msdate;
    }

    public void setMsdate(String date) {
        this.msdate = date;
    }

    public String getWeaned_date() {
        return this.weaned_date;
    }

    public void setWeaned_date(String date) {
        this.weaned_date = date;
    }

    public String getWeaned_piglets() {
        return this.weaned_piglets;
    }

    public void setWeaned_piglets(String piglets) {
        this.weaned_piglets = piglets;
    }


    public String getAverage_weight() {
        return this.average_weight;
    }

    public void setAverage_weight(String weight) {
        this.average_weight = weight;
    }

    public String getInjection_date() {
        return this.injection_date;
    }

    public void setInjection_date(String date) {
        this.injection_date = date;
    }

    public String getSold_piglets() {
        return this.sold_piglets;
    }

    public void setSold_piglets(String piglets) {
        this.sold_piglets = piglets;
    }

    public String getDead_piglets() {
        return this.dead_piglets;
    }

    public void setDead_piglets(String piglets) {
        this.dead_piglets = piglets;
    }

    public String getImcome_type() {
        return this.imcome_type;
    }

    public void setImcome_type(String type) {
        this.imcome_type = type;
    }

    public String getPigid() {
        return this.pigid;
    }

    public void setPigid(String pid) {
        this.pigid = pid;
    }

    public String getNumber() {
        return this.number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getDetails() {
        return this.details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public String getTipDetails() {
        return this.tipDetails;
    }

    public void setTipDetails(String details) {
        this.tipDetails = details;
    }

    public String getTipSummary() {
        return this.tipSummary;
    }

    public void setTipSummary(String summary) {
        this.tipSummary = summary;
    }

    public String getTipCategory() {
        return this.tipCategory;
    }

    public void setTipCategory(String category) {
        this.tipCategory = category;
    }
}
