/*
 * Holds one task's id, entry, date, due date, description, activity and type as plain fields, with
 * matching getters and setters, plus two string key constants.
 */
package com.zenderia.apps4u.horticulture.Databases;

/**
 * Methods to set and get different data in the Tasks table
 */
public class TaskTB {

	public static final String EXTRA_TASK = "TASK";
	public static final String EXTRA_TASK_ID = "TASK_ID";

	
	private int id;
	private String Entry;
	private String date;
	private String dueDate;
	private String description;
	private String Activity;
	private String Type;

	/**
	 * Leaves id at 0 until setId is called.
	 */
	public TaskTB(String mEntry, String mDate, String mDueDate, String mDescription, String mActivity, String mType){
		Entry = mEntry;
		date  = mDate;
		dueDate = mDueDate;
		description = mDescription;
		Activity = mActivity;
		Type = mType;
	}
	
	/**
	 * Leaves activity and type null, as well as id at 0.
	 */
	public TaskTB(String mEntry, String mDate, String mDueDate, String mDescription){
		Entry = mEntry;
		date  = mDate;
		dueDate = mDueDate;
		description = mDescription;
	}
	
	/**
	 * Leaves every string field null and id at 0.
	 */
	public TaskTB() {
	}

	public void setId(int mId){
		id=mId;
	}
	
	public int getId(){
		return id;
	}
	
	public void setDueDate(String mDueDate){
		dueDate = mDueDate;
	}
	
	public String getDueDate(){
		return dueDate;
	}
	
	public void setDesc(String mDesc){
		description = mDesc;
	}
	
	public String getDesc(){
		return description;
	}
	
	public void setEntry(String mEntry){
		Entry = mEntry;
	}
	
	public String getEntry(){
		return Entry;
	}

	public void setDate(String mDate){
		date = mDate;
	}
	
	public String getDate(){
		return date;
	}
	
	public void setActivity(String mActivity){
		Activity = mActivity;
	}
	
	public String getActivity(){
		return Activity;
	}
	
	public void setType(String mType){
		Type = mType;
	}
	
	public String getType(){
		return Type;
	}
	
	@Override
	public String toString() {
	    // Prints all seven fields, showing null for any string never set.
	    return "Task [id=" + id + ", entry=" + Entry + ", date=" + date+ ", duedate=" +dueDate + ", description=" + description + ", activity=" + Activity + ", type=" + Type + "]";
	}
	
}
