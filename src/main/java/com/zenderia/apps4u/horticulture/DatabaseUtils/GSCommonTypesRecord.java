/*
 * Mutable holder for one common-type entry: its id, plant, name, image, description, advantage
 * text (spelled adavantage) and disadvantage text. It has only a no-argument constructor and
 * getter/setter pairs. Until set, the id is 0 and every String is null.
 */
package com.zenderia.apps4u.horticulture.DatabaseUtils;

/**
 * Plain holder for one type row of CommonTypesDBSQLiteHelper.
 */
public class GSCommonTypesRecord {
    /**
     * The field is capitalised Id, so setId's parameter id does not shadow it and needs no this.
     */
    private int Id;
    private String plant;
    private String name;
    private String image;
    private String desc;
    private String adavantage;
    private String disadvantage;

    /**
     * Nothing is set here, so fields keep their Java defaults until the setters run.
     */
    public GSCommonTypesRecord(){}

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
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

    public String getAdavantage() {
        return adavantage;
    }

    public void setAdavantage(String adavantage) {
        this.adavantage = adavantage;
    }

    public String getDisadvantage() {
        return disadvantage;
    }

    public void setDisadvantage(String disadvantage) {
        this.disadvantage = disadvantage;
    }
}
