/*
 * Carries one row of the getting-started table for GettingStartedDBSQLiteHelper: a heading, image
 * URL, description and plant name under a numeric gs_id.
 */
package com.zenderia.apps4u.horticulture.Databases;

public class GSRecord {
    private int gsId;
    /**
     * The table's row id, set only when a record is read back. The five-argument constructor
     * leaves it 0, and deleteRecord matches on it.
     */
    private int id;
	private String gsHeading;
	private String gsImgurl;
	private String gsDescr;
    private String gsPlant;

	public GSRecord() {
		
	}
	
    public GSRecord(int mGsId,String mGsHeading, String mGsImgurl, 
			 String mGsDescr, String mGsPlant) {

        gsId = mGsId;
        gsHeading = mGsHeading;
		gsImgurl = mGsImgurl;
		gsDescr = mGsDescr;
		gsPlant = mGsPlant;
	}

	public String getPlant() {
		return gsPlant;
	}

	public void setPlant(String gsPlant) {
		this.gsPlant = gsPlant;
	}

    public void setGSId(int mgsId) {
        this.gsId = mgsId;
    }

	public int getGSId() {
		return gsId;
	}
    public void setId(int mId){
        this.id = mId;
    }
	public int getId() {
		return id;
	}
	public void setHeading(String mHeading) {
		this.gsHeading = mHeading;
	}
	public String getHeading() {
		return gsHeading;
	}
	
	public void setImgurl(String mImgurl) {
		this.gsImgurl = mImgurl;
	}
	public String getImgurl() {
		return gsImgurl;
	}	

	public void setDesc(String mDescr) {
		this.gsDescr = mDescr;
	}
	public String getDesc() {
		return gsDescr;
	}	

	/**
	 * The helper writes this to its logs; it shows both ids and every text field.
	 */
	@Override
	public String toString() {
		return "Record [id=" + id + ", gs_id=" + gsId + ", gs_heading=" + gsHeading + ", gs_imgurl=" + gsImgurl
				+ ", gs_descr=" + gsDescr + ", gs_plantr=" + gsPlant + "]";
	}
}
