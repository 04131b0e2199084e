package com.zenderia.apps4u.horticulture.Databases;

/**
 * This Class represents the table that
 * stores All Diseases-Symptoms data.
 * It acts as a container to store a particulat row in
 * the table.
 */

public class DRecord {
    /**
     * Holds one row of the diseases table. Fields a query does not select stay null, or 0 for the
     * ints.
     */
    private String Plant; //Plant
    private int DId; //ID of Disease
    private String Disease; // Disease name
    private String Imgurl; // Disease image
    private String DDesc; // Disease Description
    private String DPrev; //  Disease Prevention
    /**
     * Symptom id and weight are kept as strings, even though the sympid column is INTEGER.
     */
    private String SId; //Symptom ID
    private String Symptom; //Symptom name
    private String Part; //Body part
    private String SDesc; // Symptom description
    private String SWeight; // Symptom weight
    /**
     * Row key of the table, separate from DId. The eleven-argument constructor never sets it, so
     * it stays 0 there.
     */
    private int id;

    public String getPlant() {
        return Plant;
    }

    public DRecord() {
    }
    public void setPlant(String plant) {
        Plant = plant;
    }
    public DRecord(int DId, String Plant, String Disease, String Imgurl, String DDesc, String DPrev,
                   String SId, String Symptom, String Part, String SDesc, String SWeight) {

        this.DId = DId; //id of disease
        this.Plant = Plant; //Plant
        this.Disease = Disease; //Disease name
        this.Imgurl = Imgurl; //Disease image
        this.DDesc = DDesc; //Disease Description
        this.DPrev = DPrev; //Disease Prevention
        this.SId = SId; //Symptom ID
        this.Symptom = Symptom; //Symptom name
        this.Part = Part; // Body part
        this.SDesc = SDesc; //Symptom description
        this.SWeight = SWeight; //Symptom weight
    }
    //ID of the row
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    //DISEASE ID
    public int getDId() {
        return DId;
    }

    public void setDId(int DId) {
        this.DId = DId;
    }
    // DISEASE NAME
    public String getDisease() {
        return Disease;
    }

    public void setDisease(String disease) {
        Disease = disease;
    }
    // DISEASE IMAGE PATH
    public String getImgurl() {
        return Imgurl;
    }

    public void setImgurl(String imgurl) {
        Imgurl = imgurl;
    }
    // DISEASE DESCRIPTION
    public String getDDesc() {
        return DDesc;
    }

    public void setDDesc(String DDesc) {
        this.DDesc = DDesc;
    }
    // DISEASE PREVENTION
    public String getPrevention() {
        return DPrev;
    }

    public void setPrevention(String DPrev) {
        this.DPrev = DPrev;
    }
    //SYMPTOM ID
    public String getSId() {
        return SId;
    }
    public void setSId(String SId) {
        this.SId = SId;
    }
    //SYMPTOM NAME
    public String getSymptom() {
        return Symptom;
    }

    public void setSymptom(String symptom) {
        Symptom = symptom;
    }
    // BODY PART
    public String getPart() {
        return Part;
    }

    public void setPart(String part) {
        Part = part;
    }
    // SYMPTOM DESCRIPTION
    public String getSDesc() {
        return SDesc;
    }
    public void setSDesc(String SDesc) {
        this.SDesc = SDesc;
    }
    //SYMPTOM WEIGHT
    public String getWeight() {
        return SWeight;
    }
    public void setWeight(String SWeight) {
        this.SWeight = SWeight;
    }
}
