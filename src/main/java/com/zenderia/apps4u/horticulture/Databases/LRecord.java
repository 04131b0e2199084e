/*
 * Holds one litter-related entry as plain fields with getters and setters; every field is text
 * except the int Id. Each constructor fills only the fields for one kind of entry, such as a
 * death, a weaning or a name. All other fields stay null and Id stays 0. LitterNameDBSQLiteHelper
 * uses litter as the batch number and litter_name as the name, and sets Id from the table row.
 */
package com.zenderia.apps4u.horticulture.Databases;

public class LRecord {
	
	/**
	 * Capitalised unlike the other fields, so setId assigns it without this., because its
	 * parameter name differs in case.
	 */
	private int Id;
	private String sid;
	private String bid;
	private String status;
	/**
	 * Counts such as piglets are kept as String, and nothing in this class checks that they are
	 * numeric.
	 */
	private String piglets;
	private String live_piglets;
	private String litter;
	private String injection_date;
	private String date;
	private  String msdate;
	private String sold_piglets;
	private String sales_amount;
	private String dead_piglets;
	private String death_cause;
	private String weaned_date;
	private String weaned_piglets;
    private String litter_name;

	 public LRecord(){
    }
 
    /**
     * Sets death_cause and the two dates but not dead_piglets, which stays null; the five-argument
     * constructor below also sets the count.
     */
    public LRecord(String litter, String death_cause, String date,String msdate) {
    	this.litter = litter;
    	this.death_cause = death_cause;
    	this.date = date;
    	this.msdate = msdate;
    }
 
/**
 * The overloads differ only in how many String parameters they take, so a two-String call lands
 * here and a three-String call lands on the weaning constructor.
 */
public LRecord (String litter, String name){
    	

    	this.litter = litter;
    	this.litter_name = name;
}
public LRecord(String litter, String dead_piglets, String death_cause, String date,String msdate) {
	this.litter = litter;
	this.dead_piglets = dead_piglets;
	this.death_cause = death_cause;
	this.date = date;
	this.msdate = msdate;
}
/**
 * Arguments are read as litter, weaned_piglets and weaned_date in that order; swapping the last
 * two still compiles.
 */
public LRecord(String litter, String weaned_piglets, String weaned_date) {
	this.litter = litter;
	this.weaned_piglets = weaned_piglets;
	this.weaned_date = weaned_date;
}
public int getId() {
	return Id;
}

public void setId(int id) {
	Id = id;
}

public String getSid() {
	return sid;
}

public void setSid(String sid) {
	this.sid = sid;
}
public String getBid() {
	return bid;
}

public void setBid(String bid) {
	this.bid = bid;
}
public String getDate() {
	return date;
}
public void setDate(String date) {
	this.date = date;
}
public String getStatus() {
	return status;
}
public void setStatus(String status) {
	this.status = status;
}
public String getPiglets() {
	return piglets;
}
public void setPiglets(String piglets) {
	this.piglets = piglets;
}
public String getLitter() {
	return litter;
}
public void setLitter(String litter) {
	this.litter = litter;
}
public String getLive_piglets() {
	return live_piglets;
}
public void setLive_piglets(String live_piglets) {
	this.live_piglets = live_piglets;
}
public String getMsdate() {
	return msdate;
}
public void setMsdate(String msdate) {
	this.msdate = msdate;
}
public String getWeaned_date() {
	return weaned_date;
}
public void setWeaned_date(String weaned_date) {
	this.weaned_date = weaned_date;
}
public String getWeaned_piglets() {
	return weaned_piglets;
}
public void setWeaned_piglets(String weaned_piglets) {
	this.weaned_piglets = weaned_piglets;
}
public String getInjection_date() {
	return injection_date;
}

public void setInjection_date(String injection_date) {
	this.injection_date = injection_date;
}
public String getSold_piglets() {
	return sold_piglets;
}

public void setSold_piglets(String sold_piglets) {
	this.sold_piglets = sold_piglets;
}
public String getDead_piglets() {
	return dead_piglets;
}
public void setDead_piglets(String dead_piglets) {
	this.dead_piglets = dead_piglets;
}
public String getDeath_cause() {
	return death_cause;
}
public void setDeath_cause(String death_cause) {
	this.death_cause = death_cause;
}

public String getSales_amount() {
	return sales_amount;
}

public void setSales_amount(String sales_amount) {
	this.sales_amount = sales_amount;
}

public String getLitter_name(){
    return litter_name;
}
public void setLitter_name(String name){
    this.litter_name = name;
}
	
}
