/*
 * Shows getting-started pages in a tabbed ViewPager. The pages are read from the local table, and
 * the table is refreshed from the server when needed. onCreateView fetches when
 * PrefUtils.updateStartup is true or the table has no rows, and otherwise renders at once. A
 * successful response replaces all stored rows, calls markStartupToUpdated and renders. A failed
 * request renders whatever the table already holds.
 */
package com.zenderia.apps4u.horticulture.Fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.zenderia.apps4u.horticulture.Activities.MainActivity;
import com.zenderia.apps4u.horticulture.Adapters.GettingStartedPagerAdapter;
import com.zenderia.apps4u.horticulture.Application.VolleyApplication;
import com.zenderia.apps4u.horticulture.Databases.GSRecord;
import com.zenderia.apps4u.horticulture.Databases.GettingStartedDBSQLiteHelper;
import com.zenderia.apps4u.horticulture.Interfaces.Constants;
import com.zenderia.apps4u.horticulture.Layouts.SlidingTabLayout;
import com.zenderia.apps4u.horticulture.R;
import com.zenderia.apps4u.horticulture.Utils.JSONHandler;
import com.zenderia.apps4u.horticulture.Utils.PrefUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Getting Started: one page per getting-started record of the chosen plant, fetched like
 * FeedingTabFragment (flag updateStartup) and kept in GettingStartedDBSQLiteHelper.
 */
public class GettingStartedTabFragment extends Fragment {
    ViewPager pager;
    SlidingTabLayout tabs;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_getting_started, container, false);
        pager = (ViewPager) v.findViewById(R.id.gs_pager);
        tabs = (SlidingTabLayout) v.findViewById(R.id.gs_tabs);
        tabs.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {
            @Override
            public int getIndicatorColor(int position) {
                // Every tab gets the same indicator colour, whatever its position.
                return getResources().getColor(R.color.tabScroller);
            }
        });
        GettingStartedDBSQLiteHelper db = new GettingStartedDBSQLiteHelper(getActivity());
        // The table is checked before the decision, so an empty table triggers a fetch even when
        // the update flag is false.
        boolean empty = db.getAllRecords().isEmpty();
        db.close();
        if (PrefUtils.updateStartup(getActivity()) || empty) {
            fetchingDataFromServer();
        } else {
            show();
        }
        return v;
    }

    private void fetchingDataFromServer() {
        JsonObjectRequest request = new JsonObjectRequest(Constants.URL_BASE + Constants.GET_GETTING_STARTED, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Volley can answer after the fragment has been removed; without this
                        // check getActivity() could be null and the database and show() calls
                        // would fail.
                        if (!isAdded()) return;
                        try {
                            JSONArray items = new JSONHandler(response.toString()).getJSONArray("data", "getting_started");
                            // An empty array keeps the old rows and skips markStartupToUpdated, so
                            // a blank answer never wipes the stored pages.
                            if (items.length() > 0) {
                                GettingStartedDBSQLiteHelper db = new GettingStartedDBSQLiteHelper(getActivity());
                                // Rows are deleted only once the download holds at least one item.
                                // If parsing an item throws, control jumps to the catch: the rows
                                // added so far stay and markStartupToUpdated is not called.
                                db.deleteAllRecords();
                                for (int i = 0; i < items.length(); i++) {
                                    JSONObject item = items.getJSONObject(i);
                                    db.addRecord(new GSRecord(item.getInt(GettingStartedDBSQLiteHelper.GS_ID),
                                            item.getString(GettingStartedDBSQLiteHelper.GS_HEADING),
                                            item.getString(GettingStartedDBSQLiteHelper.GS_IMGURL),
                                            item.getString(GettingStartedDBSQLiteHelper.GS_DESCR),
                                            item.getString(GettingStartedDBSQLiteHelper.GS_PLANT)));
                                }
                                db.close();
                                PrefUtils.markStartupToUpdated(getActivity());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // show() runs after a success, an empty answer or a parse error alike, so
                        // the pages always come from whatever the table now holds.
                        show();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (isAdded()) show();
                    }
                });
        VolleyApplication.getInstance().getRequestQueue().add(request);
    }

    /** Fills the pages from the table for the plant of the toolbar spinner. */
    private void show() {
        GettingStartedDBSQLiteHelper db = new GettingStartedDBSQLiteHelper(getActivity());
        List<String> plants = new ArrayList<>();
        for (GSRecord record : db.getAllPlantNames()) {
            plants.add(record.getPlant());
        }
        // MainActivity receives the plant names and returns the plant to display; the cast
        // requires this fragment to live in MainActivity.
        String plant = ((MainActivity) getActivity()).showPlants(plants);
        ArrayList<String> titles = new ArrayList<>();
        ArrayList<String> images = new ArrayList<>();
        ArrayList<String> body = new ArrayList<>();
        ArrayList<String> ids = new ArrayList<>();
        for (GSRecord record : db.getPlantRecord(plant)) {
            titles.add(record.getHeading());
            images.add(Constants.URL_BASE + Constants.GET_IMAGES + record.getImgurl());
            body.add(record.getDesc());
            ids.add(String.valueOf(record.getGSId()));
        }
        db.close();
        // With no rows for the chosen plant, the pager gets no adapter and the tabs are not bound.
        // The four lists are parallel, with index i describing one page.
        if (titles.size() > 0) {
            pager.setAdapter(new GettingStartedPagerAdapter(getChildFragmentManager(), titles, images, body, ids, titles.size()));
            tabs.setViewPager(pager);
        }
    }
}
