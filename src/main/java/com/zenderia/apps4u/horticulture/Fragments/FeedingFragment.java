/*
 * Builds and renders the screen for one feeding stage. newInstance turns the FRecord list into two
 * parallel string lists, names and amounts, and stores them in the argument Bundle with the age
 * range, description and total. onCreateView reads the same keys back to fill three text views and
 * the ration list. Because everything travels as arguments, the framework can recreate the
 * fragment without the original FRecord objects.
 */
package com.zenderia.apps4u.horticulture.Fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenderia.apps4u.horticulture.Adapters.WeightVsQuatityListAdapter;
import com.zenderia.apps4u.horticulture.Databases.FRecord;
import com.zenderia.apps4u.horticulture.R;

import java.util.ArrayList;
import java.util.List;

/**
 * One feeding tab: the age range, the description, the total amount and the ration (each
 * content's name and amount).
 */
public class FeedingFragment extends Fragment {

    /**
     * The two lists stay index-aligned: element i of names and element i of amounts come from the
     * same record, so an empty details list gives an empty ration. The total is unboxed by
     * putDouble, so a null total throws NullPointerException.
     */
    public static FeedingFragment newInstance(String ageRange, String desc, Double total, List<FRecord> details) {
        ArrayList<String> names = new ArrayList<>();
        ArrayList<String> amounts = new ArrayList<>();
        for (FRecord record : details) {
            names.add(record.getCName());
            amounts.add(record.getCAmount());
        }
        Bundle args = new Bundle();
        args.putString("ageRange", ageRange);
        args.putString("desc", desc);
        args.putDouble("total", total);
        args.putStringArrayList("names", names);
        args.putStringArrayList("amounts", amounts);
        FeedingFragment fragment = new FeedingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_feeding, container, false);
        Bundle args = getArguments();
        ((TextView) v.findViewById(R.id.feed_age_range)).setText(args.getString("ageRange"));
        ((TextView) v.findViewById(R.id.feed_desc)).setText(args.getString("desc"));
        ((TextView) v.findViewById(R.id.feed_total)).setText(getString(R.string.feed_total, args.getDouble("total")));
        RecyclerView ration = (RecyclerView) v.findViewById(R.id.feed_ration);
        ration.setLayoutManager(new LinearLayoutManager(getActivity()));
        ration.setAdapter(new WeightVsQuatityListAdapter(getActivity(), args.getStringArrayList("names"), args.getStringArrayList("amounts")));
        return v;
    }
}
