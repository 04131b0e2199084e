/*
 * Lists the pests of one plant from a local table that is refilled from the server when needed.
 * onCreateView decides: if PrefUtils.updateDiseasePest returns true or the table has no rows it
 * sends a Volley request, otherwise it lists straight from the table. The reply, success or
 * failure, ends in show(), which asks the hosting MainActivity which plant to use and fills the
 * list. show() is the only place that sets both the pests field and the adapter, and row clicks
 * read that field.
 */
package com.zenderia.apps4u.horticulture.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.zenderia.apps4u.horticulture.Activities.MainActivity;
import com.zenderia.apps4u.horticulture.Activities.PestDetailsActivity;
import com.zenderia.apps4u.horticulture.Adapters.CommonDiseasesListAdapter;
import com.zenderia.apps4u.horticulture.Application.VolleyApplication;
import com.zenderia.apps4u.horticulture.DatabaseUtils.GSPestsRecord;
import com.zenderia.apps4u.horticulture.Databases.PestsDBSQLiteHelper;
import com.zenderia.apps4u.horticulture.Interfaces.Constants;
import com.zenderia.apps4u.horticulture.R;
import com.zenderia.apps4u.horticulture.Utils.JSONHandler;
import com.zenderia.apps4u.horticulture.Utils.PrefUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Pests: the chosen plant's pests, fetched like FeedingTabFragment (flag updateDiseasePest) and
 * kept in PestsDBSQLiteHelper. A tap opens PestDetailsActivity.
 */
public class PestsFragment extends Fragment {
    RecyclerView recyclerView;
    /**
     * Set only in show(), in the same order as the names given to the adapter, so a row's adapter
     * position is its index here.
     */
    List<GSPestsRecord> pests = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_guide_list, container, false);
        recyclerView = (RecyclerView) v.findViewById(R.id.guide_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View row) {
                        // The image extra is a full URL, Constants.URL_BASE plus
                        // Constants.GET_IMAGES plus the stored image name, while the id goes as a
                        // String.
                        GSPestsRecord pest = pests.get(recyclerView.getChildAdapterPosition(row));
                        Intent intent = new Intent(getActivity(), PestDetailsActivity.class);
                        intent.putExtra("id", String.valueOf(pest.getPId()));
                        intent.putExtra("image", Constants.URL_BASE + Constants.GET_IMAGES + pest.getImage());
                        intent.putExtra("pest", pest.getName());
                        intent.putExtra("control", pest.getControl());
                        intent.putExtra("plant", pest.getPlant());
                        intent.putExtra("symptom", pest.getDesc());
                        startActivity(intent);
                    }
                });
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
        PestsDBSQLiteHelper db = new PestsDBSQLiteHelper(getActivity());
        // An empty table forces a fetch even when the update flag is not set, so a first start
        // tries the server before showing anything.
        boolean empty = db.getAllRecords().isEmpty();
        db.close();
        if (PrefUtils.updateDiseasePest(getActivity()) || empty) {
            fetchingDataFromServer();
        } else {
            show();
        }
        return v;
    }

    private void fetchingDataFromServer() {
        JsonObjectRequest request = new JsonObjectRequest(Constants.URL_BASE + Constants.GET_PESTS, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // The reply can arrive after the fragment has left its activity, when
                        // getActivity() would return null, so nothing is done then.
                        if (!isAdded()) return;
                        try {
                            // Reads the pests array nested under data; if parsing throws, the
                            // catch prints the trace and show() still lists what the table holds.
                            JSONArray items = new JSONHandler(response.toString()).getJSONArray("data", "pests");
                            // An empty array leaves the table and the update flag as they were, so
                            // stored pests are not wiped by an empty reply.
                            if (items.length() > 0) {
                                PestsDBSQLiteHelper db = new PestsDBSQLiteHelper(getActivity());
                                // Old rows are cleared before inserting, so the table holds the
                                // last non-empty reply instead of piling up duplicates.
                                db.deleteAllRecords();
                                for (int i = 0; i < items.length(); i++) {
                                    JSONObject item = items.getJSONObject(i);
                                    GSPestsRecord record = new GSPestsRecord();
                                    // Each JSON key is the table's own column-name constant, so
                                    // the reply's field names must match the table's columns.
                                    record.setPId(item.getInt(PestsDBSQLiteHelper.PEST_ID));
                                    record.setPlant(item.getString(PestsDBSQLiteHelper.PLANT));
                                    record.setName(item.getString(PestsDBSQLiteHelper.PEST_NAME));
                                    record.setImage(item.getString(PestsDBSQLiteHelper.PEST_IMAGE));
                                    record.setDesc(item.getString(PestsDBSQLiteHelper.DESC));
                                    record.setControl(item.getString(PestsDBSQLiteHelper.CONTROL));
                                    db.addRecord(record);
                                }
                                db.close();
                                // Reached only after every row has been added; a parse failure
                                // above skips it, leaving the flag as it was.
                                PrefUtils.markDiseasePestToUpdated(getActivity());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        show();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On a network error the list is still built from whatever the table
                        // already holds, possibly nothing.
                        if (isAdded()) show();
                    }
                });
        VolleyApplication.getInstance().getRequestQueue().add(request);
    }

    /** Lists the pests of the plant of the toolbar spinner, as the table holds them. */
    private void show() {
        PestsDBSQLiteHelper db = new PestsDBSQLiteHelper(getActivity());
        List<String> plants = new ArrayList<>();
        // Collects the plant field of each record from getAllPlantNames to offer as plant choices.
        for (GSPestsRecord record : db.getAllPlantNames()) {
            plants.add(record.getPlant());
        }
        // Requires the host to be MainActivity; showPlants receives every plant name, and the
        // plant name it returns picks which pests are queried.
        pests = db.getPlantPests(((MainActivity) getActivity()).showPlants(plants));
        db.close();
        ArrayList<String> names = new ArrayList<>();
        for (GSPestsRecord pest : pests) {
            names.add(pest.getName());
        }
        recyclerView.setAdapter(new CommonDiseasesListAdapter(getActivity(), names));
    }
}
