package com.zenderia.apps4u.horticulture.Interfaces;

/**
 * Passes the chosen symptoms back as an array.
 */
public interface SelectedSymptomListener {
    //interface method to pass back the selected symptoms
    void getSelectedSymptomArray(String[] selected);
}
