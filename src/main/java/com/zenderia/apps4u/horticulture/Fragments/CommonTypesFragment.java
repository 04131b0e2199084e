/*
 * Lists the types of the plant chosen in the host's toolbar and opens a detail screen for the
 * tapped one. On creation it fetches from the server when the types flag is set or the local table
 * has no rows, and otherwise draws from the table directly. A non-empty reply replaces the table's
 * rows and clears the flag, and every outcome ends in show(), which rereads the table and rebuilds
 * the list. Row clicks look up the types field, which show() refills in the same order as the
 * names handed to the adapter.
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
import com.zenderia.apps4u.horticulture.Activities.TypesDetailsActivity;
import com.zenderia.apps4u.horticulture.Adapters.CommonDiseasesListAdapter;
import com.zenderia.apps4u.horticulture.Application.VolleyApplication;
import com.zenderia.apps4u.horticulture.DatabaseUtils.GSCommonTypesRecord;
import com.zenderia.apps4u.horticulture.Databases.CommonTypesDBSQLiteHelper;
import com.zenderia.apps4u.horticulture.Interfaces.Constants;
import com.zenderia.apps4u.horticulture.R;
import com.zenderia.apps4u.horticulture.Utils.JSONHandler;
import com.zenderia.apps4u.horticulture.Utils.PrefUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Common Types: the chosen plant's types, fetched like FeedingTabFragment (flag updateTypes) and
 * kept in CommonTypesDBSQLiteHelper. A tap opens TypesDetailsActivity.
 */
public class CommonTypesFragment extends Fragment {
    RecyclerView recyclerView;
    /**
     * Holds the records behind the rows: index i here is row i of the adapter.
     */
    List<GSCommonTypesRecord> types = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_guide_list, container, false);
        recyclerView = (RecyclerView) v.findViewById(R.id.guide_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Each attached row gets a listener that resolves its position only when clicked, so it
        // still works after rows are recycled.
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View row) {
                        GSCommonTypesRecord type = types.get(recyclerView.getChildAdapterPosition(row));
                        Intent intent = new Intent(getActivity(), TypesDetailsActivity.class);
                        // Every field of the record is sent along; the id goes as text and the
                        // image as a full address joined from the base address, the images path
                        // and the stored file name.
                        intent.putExtra("id", String.valueOf(type.getId()));
                        intent.putExtra("image", Constants.URL_BASE + Constants.GET_IMAGES + type.getImage());
                        intent.putExtra("type", type.getName());
                        intent.putExtra("plant", type.getPlant());
                        intent.putExtra("adv", type.getAdavantage());
                        intent.putExtra("disadv", type.getDisadvantage());
                        intent.putExtra("desc", type.getDesc());
                        startActivity(intent);
                    }
                });
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
        CommonTypesDBSQLiteHelper db = new CommonTypesDBSQLiteHelper(getActivity());
        // The records are loaded only to see whether anything is stored.
        boolean empty = db.getAllRecords().isEmpty();
        db.close();
        // Either a set update flag or an empty table leads to a network fetch, and the table is
        // empty on a first start.
        if (PrefUtils.updateTypes(getActivity()) || empty) {
            fetchingDataFromServer();
        } else {
            show();
        }
        return v;
    }

    private void fetchingDataFromServer() {
        JsonObjectRequest request = new JsonObjectRequest(Constants.URL_BASE + Constants.GET_COMMON_TYPES, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // A reply arriving after the fragment has detached is dropped, since
                        // getActivity() would be null.
                        if (!isAdded()) return;
                        try {
                            JSONArray items = new JSONHandler(response.toString()).getJSONArray("data", "common_types");
                            // An empty list leaves the stored rows and the flag as they are, so a
                            // later visit tries again.
                            if (items.length() > 0) {
                                CommonTypesDBSQLiteHelper db = new CommonTypesDBSQLiteHelper(getActivity());
                                // Clearing before inserting replaces the old set; a type missing
                                // from the reply is gone from the table afterwards.
                                db.deleteAllRecords();
                                for (int i = 0; i < items.length(); i++) {
                                    JSONObject item = items.getJSONObject(i);
                                    GSCommonTypesRecord record = new GSCommonTypesRecord();
                                    // Each key is the helper's column-name constant, so the JSON
                                    // fields must carry the table's column names; a missing key
                                    // throws and ends the loop.
                                    record.setId(item.getInt(CommonTypesDBSQLiteHelper.TYPE_ID));
                                    record.setPlant(item.getString(CommonTypesDBSQLiteHelper.PLANT));
                                    record.setName(item.getString(CommonTypesDBSQLiteHelper.TYPE_NAME));
                                    record.setImage(item.getString(CommonTypesDBSQLiteHelper.TYPE_IMAGE));
                                    record.setDesc(item.getString(CommonTypesDBSQLiteHelper.DESC));
                                    record.setAdavantage(item.getString(CommonTypesDBSQLiteHelper.ADVANTAGE));
                                    record.setDisadvantage(item.getString(CommonTypesDBSQLiteHelper.DISADVANTAGE));
                                    db.addRecord(record);
                                }
                                db.close();
                                // Reached only when every row was written without an exception.
                                PrefUtils.markTypesToUpdated(getActivity());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Called whether parsing worked or failed, so the table's current rows are
                        // shown either way.
                        show();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A failed request still shows the stored rows, if any.
                        if (isAdded()) show();
                    }
                });
        VolleyApplication.getInstance().getRequestQueue().add(request);
    }

    /** Lists the types of the plant of the toolbar spinner, as the table holds them. */
    private void show() {
        CommonTypesDBSQLiteHelper db = new CommonTypesDBSQLiteHelper(getActivity());
        List<String> plants = new ArrayList<>();
        // Only the plant of each returned record goes into the name list handed to showPlants.
        for (GSCommonTypesRecord record : db.getAllPlantNames()) {
            plants.add(record.getPlant());
        }
        // The name returned by showPlants selects whose types are read, and the result replaces
        // the list that clicks use.
        types = db.getPlantTypes(((MainActivity) getActivity()).showPlants(plants));
        db.close();
        ArrayList<String> names = new ArrayList<>();
        for (GSCommonTypesRecord type : types) {
            names.add(type.getName());
        }
        // The disease list adapter is reused for type names, as it is given only a list of
        // strings.
        recyclerView.setAdapter(new CommonDiseasesListAdapter(getActivity(), names));
    }
}
