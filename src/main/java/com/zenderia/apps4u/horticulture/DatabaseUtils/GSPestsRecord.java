/*
 * Carries one pest row between the database helper and the screens as a plain mutable bean: the
 * no-argument constructor leaves every field at 0 or null, and callers fill it one setter at a
 * time.
 */
package com.zenderia.apps4u.horticulture.DatabaseUtils;

/**
 * Plain holder for one pest row of PestsDBSQLiteHelper.
 */
public class GSPestsRecord {
    /**
     * Id and PId are separate ints; nothing here ties one to the other, so each must be set on its
     * own.
     */
    private int Id;
    private int PId;
    private String plant;
    private String name;
    private String image;
    private String desc;
    private String control;

    /**
     * Fields not set afterwards read back as 0 for the ints and null for the strings.
     */
    public GSPestsRecord(){}

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public int getPId() {
        return PId;
    }

    public void setPId(int PId) {
        this.PId = PId;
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

    public String getControl() {
        return control;
    }

    public void setControl(String control) {
        this.control = control;
    }
}
