/*
 * Holds a litter's sale or injection entry as text fields with getters and setters, plus an int
 * Id. The five-argument constructor fills a sale: count, amount, date and msdate. The
 * three-argument constructor fills an injection: count and date. Every other field starts null,
 * and Id starts at 0.
 */
package com.zenderia.apps4u.horticulture.Databases;

public class LSRecord {
	private int Id;
	private String litter;
	private String piglets_bornalive;
	private String piglets_bornadead;
	private String status;
	private String piglets;
	private String live_piglets;
	private String injection_date;
	private String date;
	private  String msdate;
	private String sold_piglets;
	private String sales_amount;
	private String dead_piglets;
	private String weaned_piglets;
	private String injected_piglets;

	 public LSRecord(){
    }
 
    /**
     * All arguments are positional Strings, so swapping sold_piglets and sales_amount compiles and
     * stores each value in the other field.
     */
    public LSRecord(String litter, String sold_piglets, String sales_amount, String date,String msdate) {
    	this.litter = litter;
    	this.sold_piglets = sold_piglets;
    	this.sales_amount = sales_amount;
    	this.date = date;
    	this.msdate = msdate;
    }
 
/**
 * Has the same three-String shape as LRecord's weaning constructor, but here the second and third
 * arguments go to injected_piglets and injection_date.
 */
public LSRecord (String litter, String injected_piglets, String injection_date){
    	
    	this.litter = litter;
    	this.injected_piglets = injected_piglets;
    	this.injection_date = injection_date;
}
public int getId() {
	return Id;
}
public void setId(int id) {
	Id = id;
}
public String getSales_amount() {
	return sales_amount;
}
public void setSales_amount(String sales_amount) {
	this.sales_amount = sales_amount;
}
public String getMsdate() {
	return msdate;
}
public void setMsdate(String msdate) {
	this.msdate = msdate;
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
public String getLive_piglets() {
	return live_piglets;
}
public void setLive_piglets(String live_piglets) {
	this.live_piglets = live_piglets;
}
public String getLitter() {
	return litter;
}
public void setLitter(String litter) {
	this.litter = litter;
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
public String getInjected_piglets() {
	return injected_piglets;
}
public void setInjected_piglets(String injected_piglets) {
	this.injected_piglets = injected_piglets;
}

}
