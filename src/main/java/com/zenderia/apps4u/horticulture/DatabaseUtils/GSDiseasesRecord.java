/*
 * Mutable holder for one disease entry: two ints, Id and DId, plus plant, name, image, description
 * and prevention text. It has a no-argument constructor and a getter/setter for each field. Until
 * set, the ints are 0 and the Strings are null.
 */
package com.zenderia.apps4u.horticulture.DatabaseUtils;

/**
 * Plain holder for one disease row of DiseaseDBSQLiteHelper.
 */
public class GSDiseasesRecord {
    private int Id;
    /**
     * Held apart from Id. setDId needs this. because its parameter has the same name as the field.
     */
    private int DId;
    private String plant;
    private String name;
    private String image;
    private String desc;
    private String prevention;

    /**
     * Leaves every field at its default until the setters are called.
     */
    public GSDiseasesRecord(){}

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public int getDId() {
        return DId;
    }

    public void setDId(int DId) {
        this.DId = DId;
    }

    public String getPlant() {
        return plant;
    }

    public void setPlant(String plant) {
        this.plant = plant;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getPrevention() {
        return prevention;
    }

    public void setPrevention(String prevention) {
        this.prevention = prevention;
    }
}
