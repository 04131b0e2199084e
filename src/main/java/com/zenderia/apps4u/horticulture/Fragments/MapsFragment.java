package com.zenderia.apps4u.horticulture.Fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenderia.apps4u.horticulture.R;

/**
 * Stand-in for the market's map (no map renderer can be had here): it says so at its top and shows
 * the market's name, location and coordinates. Back returns to the details.
 */
public class MapsFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_maps, container, false);
        Bundle args = getArguments();
        ((TextView) v.findViewById(R.id.map_name)).setText(args.getString("name"));
        ((TextView) v.findViewById(R.id.map_location)).setText(args.getString("location"));
        ((TextView) v.findViewById(R.id.map_coordinates)).setText(args.getDouble("latitude") + ", " + args.getDouble("longitude"));
        return v;
    }
}
