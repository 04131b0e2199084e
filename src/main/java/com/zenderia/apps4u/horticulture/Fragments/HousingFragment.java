/*
 * Shows a fixed layout with no data or state: onCreateView only inflates fragment_housing without
 * attaching it, leaving that to the fragment framework.
 */
package com.zenderia.apps4u.horticulture.Fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenderia.apps4u.horticulture.R;

/**
 * Housing & Feeding tab 0: the housing guidance (string housing_guide).
 */
public class HousingFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_housing, container, false);
    }
}
