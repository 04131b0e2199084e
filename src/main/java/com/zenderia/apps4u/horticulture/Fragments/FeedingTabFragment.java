/*
 * Shows feeding types as swipeable tabs, filled from a local SQLite table that is refreshed from
 * the server when needed. onCreate sends a Volley request when PrefUtils.updateTypes says so or
 * when the table is empty; otherwise it loads straight from the table. The server reply replaces
 * the table's rows and then, like every error path, runs RetrievePopulateData. That task rebuilds
 * the shared title, description and total lists and the per-type detail lists from the table, and
 * hands them to a FeedingViewPagerAdapter. A progress dialog is opened before each load and
 * cancelled when the task finishes.
 */
package com.zenderia.apps4u.horticulture.Fragments;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.zenderia.apps4u.horticulture.Adapters.FeedingViewPagerAdapter;
import com.zenderia.apps4u.horticulture.Application.VolleyApplication;
import com.zenderia.apps4u.horticulture.Databases.FRecord;
import com.zenderia.apps4u.horticulture.Databases.FeedingDBSQLiteHelper;
import com.zenderia.apps4u.horticulture.Interfaces.Constants;
import com.zenderia.apps4u.horticulture.Layouts.SlidingTabLayout;
import com.zenderia.apps4u.horticulture.R;
import com.zenderia.apps4u.horticulture.Utils.JSONHandler;
import com.zenderia.apps4u.horticulture.Utils.PrefUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FeedingTabFragment extends Fragment {
    FeedingViewPagerAdapter adapter;
    ViewPager pager;
    SlidingTabLayout tabs;
    /**
     * These three lists are static, so every instance and every recreation of this fragment shares
     * them; ages is per instance but is cleared and filled in the same step.
     */
    private static ArrayList<String> mTitles = new ArrayList<>();
    private static ArrayList<String> mDesc = new ArrayList<>();
    private static ArrayList<Double> mTotal = new ArrayList<>();
    ArrayList<String> ages = new ArrayList<>();
    ProgressDialog progress = null;
    private JSONArray mJSONArray = null;
    JsonObjectRequest request = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A refresh request wins over cached rows; when no refresh is due, the table is used only
        // if it holds at least one type, so a first launch with an empty table still goes to the
        // server.
        if(PrefUtils.updateTypes(getActivity())) {
            try {
                request = fetchingDataFromServer();
                // The tag lets onDestroy cancel this request with cancelAll.
                request.setTag(FeedingTabFragment.class);
                VolleyApplication.getInstance().getRequestQueue().add(request);
            }catch (Exception e){}
        }else{
            if(checkForInfoInDB()){
                // The dialog is opened here because this path skips fetchingDataFromServer, which
                // opens it on the other paths; onPostExecute cancels it on both.
                progress = ProgressDialog.show(getActivity(), null,"Loading ...");
                new RetrievePopulateData().execute();
            }else{
                try {
                    request = fetchingDataFromServer();
                    request.setTag(FeedingTabFragment.class);
                    VolleyApplication.getInstance().getRequestQueue().add(request);
                }catch (Exception ee){}
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_tab_feeding, container, false);
        pager = (ViewPager) v.findViewById(R.id.pager);
        tabs = (SlidingTabLayout) v.findViewById(R.id.tabs);

        tabs.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {
            @Override
            public int getIndicatorColor(int position) {
                return getResources().getColor(R.color.tabScroller);
            }
        });
        return v;
    }

    @Override
    public void onViewCreated(View view,  @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private JsonObjectRequest fetchingDataFromServer(){
        // Opening the dialog here means every path that sends a request has a dialog for
        // RetrievePopulateData to cancel once the reply or error is handled.
        progress = ProgressDialog.show(getActivity(), null,"Loading ...");
        JsonObjectRequest mJsonObjectRequest = new JsonObjectRequest(Constants.URL_BASE + Constants.GET_FEEDING,
                null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            JSONHandler mJSONHandler = new JSONHandler(response.toString());
                            // The feeding list sits under the "data" object's "feeding" key of the
                            // reply.
                            mJSONArray = mJSONHandler.getJSONArray("data", "feeding");
                            // An empty list leaves the stored rows untouched and just shows them.
                            if(mJSONArray.length() > 0) {
                                FeedingDBSQLiteHelper db = new FeedingDBSQLiteHelper(getActivity());
                                // Old rows are removed before the new ones go in, so types the
                                // server no longer sends do not linger.
                                db.deleteAllRecords();
                                db.close();
                                for (int i = 0; i < mJSONArray.length(); i++) {
                                    JSONObject mJSONObject = mJSONArray.getJSONObject(i);
                                    // org.json getString throws when a key is missing, which jumps
                                    // to the catch below and skips marking the types as updated.
                                    String ty_id = mJSONObject.getString("ty_id");
                                    String ty_name =mJSONObject.getString("ty_name");
                                    String ty_range = mJSONObject.getString("ty_range");
                                    String ty_descr = mJSONObject.getString("ty_description");
                                    String ct_amount = mJSONObject.getString("ct_amount");
                                    String ct_name = mJSONObject.getString("ct_name");
                                    String ct_price = mJSONObject.getString("ct_price");

                                    FRecord record = new FRecord(ty_id, ty_name, ty_range, ty_descr, ct_amount, ct_name, ct_price);
                                    db.addRecord(record);
                                    Log.i("Name", record.getName());
                                }
                                // Reached only after every row was read without an exception, so a
                                // partial parse never records the refresh as done.
                                PrefUtils.markTypesToUpdated(getActivity());
                                new RetrievePopulateData().execute();
                            }else{
                                new RetrievePopulateData().execute();
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                            new RetrievePopulateData().execute();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A network or server error falls back to the stored rows, so the dialog
                        // is still closed and cached data still appears.
                        new RetrievePopulateData().execute();
                    }
                }
        );
        return mJsonObjectRequest;
    }

    /**
     * Returns true when getAllTitles gives back at least one record.
     */
    private boolean checkForInfoInDB(){
        boolean Flag = false;
        FeedingDBSQLiteHelper db = new FeedingDBSQLiteHelper(getActivity());
        List<FRecord> records = db.getAllTitles();
        db.close();
        if(records.size() > 0){
            Flag = true;
        }
        return Flag;
    }

    /**
     * Reads the table off the main thread and returns a ready adapter, or null when the table has
     * no types.
     */
    private class RetrievePopulateData extends AsyncTask<Void,Void,FeedingViewPagerAdapter> {
        FeedingViewPagerAdapter mFeedingViewPagerAdapter = null;
        @Override
        protected FeedingViewPagerAdapter doInBackground(Void... params) {
            // The lists are shared and appended to below, so without this a second run would show
            // every type twice.
            clearArrays();
            FeedingDBSQLiteHelper db = new FeedingDBSQLiteHelper(getActivity());
            List<FRecord> records = db.getAllTitles();
            db.close();
            List<List<FRecord>> details = new LinkedList<List<FRecord>>();
            // All five lists are filled in the same loop, so index i in each refers to the same
            // type; the adapter relies on that alignment.
            for(FRecord record : records){
                mTitles.add(new String(record.getName()));
                ages.add(new String(record.getRange()));
                mDesc.add(new String(record.getDesc()));
                mTotal.add(new Double(record.getTotal()));
                details.add(db.getAllDetails(record.getId()));
                Log.i("Name", record.getName());
            }
            Log.i("SIZE", ""+details.size());
            // With no titles no adapter is built, and onPostExecute receives null.
            if(mTitles.size() != 0) {
                // The title count is passed as the number of pages, e.g. three stored types give
                // three tabs.
                mFeedingViewPagerAdapter = new FeedingViewPagerAdapter(getFragmentManager(),
                        mTitles,
                        mDesc,
                        mTotal,
                        mTitles.size(),
                        ages,
                        details);
            }
            return mFeedingViewPagerAdapter;
        }

        @Override
        protected void onPostExecute(FeedingViewPagerAdapter feedingViewPagerAdapter) {
            super.onPostExecute(feedingViewPagerAdapter);
            // The pager and tabs are bound only when there is data; the dialog is closed either
            // way.
            if(feedingViewPagerAdapter != null) {
                pager.setAdapter(feedingViewPagerAdapter);
                tabs.setViewPager(pager);
                progress.cancel();
            }else{
                progress.cancel();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * A reply that came after this screen is gone would find no activity, so the request ends
     * with the screen, and so does its dialog.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes any pending server request sent with this class as its tag, so its reply is not
        // handled after the fragment is gone.
        VolleyApplication.getInstance().getRequestQueue().cancelAll(FeedingTabFragment.class);
        if (progress != null) {
            progress.dismiss();
        }
    }

    /**
     * Clears the three static lists and this instance's ages list.
     */
    public void clearArrays(){
        mTitles.clear();
        mDesc.clear();
        ages.clear();
        mTotal.clear();
    }
}
