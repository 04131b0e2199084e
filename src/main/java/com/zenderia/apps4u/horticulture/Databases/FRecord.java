/*
 * Holds one Feeding table row, or a per-type summary of one, as filled by FeedingDBSQLiteHelper;
 * fields stay null or zero until the constructor or setters set them.
 */
package com.zenderia.apps4u.horticulture.Databases;

public class FRecord {
	
	/**
	 * The lowercase id is the table's row id, read back by getAllRecords; the capitalised Id holds
	 * type_id, which several rows can share.
	 */
	private int id;
	private String Id;
	private String Name;
	private String Range;
	private String Desc;
	private String CAmount;
	private String CName;
	private String CPrice;
	/**
	 * Only getAllTitles sets this, to the type's summed content amount; the constructor leaves it
	 * 0.
	 */
	private double total;
	
	public FRecord() {
		
	}
	
	
	public FRecord(String Id, String Name, String Range, String Desc, String CAmount, String CName, String CPrice) {
		this.Id = Id;
		this.Name = Name;
		this.Range = Range;
		this.Desc = Desc;
		this.CAmount = CAmount;
		this.CName = CName;
		this.CPrice = CPrice;
	}
	
	
	
	public void setid(int id) {
		this.id = id;
	}
	public int getid() {
		return id;
	}
	
	public void setId(String id) {
		this.Id = id;
	}
	public String getId() {
		return Id;
	}
	
	public String getName() {
		return Name;
	}
	public void setName(String name) {
		this.Name = name;
	}
	
	public String getRange() {
		return Range;
	}
	public void setRange(String range) {
		this.Range = range;
	}
	
	public String getDesc() {
		return Desc;
	}
	public void setDesc(String desc) {
		this.Desc = desc;
	}
	
	public String getCAmount() {
		return CAmount;
	}
	public void setCAmount(String amount) {
		this.CAmount = amount;
	}
	
	public String getCName() {
		return CName;
	}
	public void setCName(String name) {
		this.CName = name;
	}
	
	
	public String getCPrice() {
		return CPrice;
	}
	public void setCPrice(String price) {
		this.CPrice = price;
	}
	
	public double getTotal() {
		return total;
	}
	
	public void setTotal(double total) {
		this.total = total;
	}

}
