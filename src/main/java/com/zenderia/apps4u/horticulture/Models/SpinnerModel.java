/*
 * Holds a position and a symptom string as a simple pair of settable values.
 */
package com.zenderia.apps4u.horticulture.Models;

public class SpinnerModel {
    private String position;
    private String symptom;

    /**
     * Both fields start as empty strings, so getters never return null until a setter is passed
     * null.
     */
    public SpinnerModel() {
        position = "";
        symptom = "";
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setSymptom(String symptom) {
        this.symptom = symptom;
    }

    public String getPosition() {
        return position;
    }

    public String getSymptom() {
        return symptom;
    }
}
