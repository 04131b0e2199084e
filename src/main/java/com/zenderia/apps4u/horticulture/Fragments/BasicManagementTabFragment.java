/*
 * Shows the common diseases of the plant picked in the host's toolbar and opens a detail screen
 * for a tapped row. onCreateView chooses between a network refresh and the local table: it fetches
 * when the preference flag asks for an update or the table is empty, and otherwise draws from the
 * table at once. Both paths end in show(), which reads the table again, so the list comes from the
 * database and never straight from the response. The diseases field is the list show() last
 * loaded, and row clicks index into it by adapter position.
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
import com.zenderia.apps4u.horticulture.DatabaseUtils.GSDiseasesRecord;
import com.zenderia.apps4u.horticulture.Databases.DiseaseDBSQLiteHelper;
import com.zenderia.apps4u.horticulture.Interfaces.Constants;
import com.zenderia.apps4u.horticulture.R;
import com.zenderia.apps4u.horticulture.Utils.JSONHandler;
import com.zenderia.apps4u.horticulture.Utils.PrefUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Health tab 1: the chosen plant's common diseases, fetched like FeedingTabFragment (flag
 * updateDiseasePest) and kept in DiseaseDBSQLiteHelper. A tap opens PestDetailsActivity.
 */
public class BasicManagementTabFragment extends Fragment {
    RecyclerView recyclerView;
    /**
     * Must keep the order of the adapter's names, because a click uses its adapter position
     * directly as an index here; it stays empty until show() runs.
     */
    List<GSDiseasesRecord> diseases = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_guide_list, container, false);
        recyclerView = (RecyclerView) v.findViewById(R.id.guide_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Click listeners are set as each row attaches, so a recycled row gets a listener that
        // reads the current list when tapped.
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View row) {
                        // Row position p is the pth disease of the last show(), since the names
                        // and this list are built in the same loop.
                        GSDiseasesRecord disease = diseases.get(recyclerView.getChildAdapterPosition(row));
                        Intent intent = new Intent(getActivity(), PestDetailsActivity.class);
                        intent.putExtra("id", String.valueOf(disease.getDId()));
                        // The image goes as a full address joined from the base address, the
                        // images path and the stored file name.
                        intent.putExtra("image", Constants.URL_BASE + Constants.GET_IMAGES + disease.getImage());
                        intent.putExtra("pest", disease.getName());
                        intent.putExtra("control", disease.getPrevention());
                        intent.putExtra("plant", disease.getPlant());
                        intent.putExtra("symptom", disease.getDesc());
                        startActivity(intent);
                    }
                });
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
        DiseaseDBSQLiteHelper db = new DiseaseDBSQLiteHelper(getActivity());
        // The helper is opened only to test for rows and closed at once; show() and the fetch each
        // open their own.
        boolean empty = db.getAllRecords().isEmpty();
        db.close();
        // An empty table forces a fetch even when the flag says the data is current, as on a first
        // start.
        if (PrefUtils.updateDiseasePest(getActivity()) || empty) {
            fetchingDataFromServer();
        } else {
            show();
        }
        return v;
    }

    private void fetchingDataFromServer() {
        JsonObjectRequest request = new JsonObjectRequest(Constants.URL_BASE + Constants.GET_DISEASES, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // The reply can arrive after the fragment has left its activity;
                        // getActivity() would then be null, so the reply is dropped.
                        if (!isAdded()) return;
                        try {
                            JSONArray items = new JSONHandler(response.toString()).getJSONArray("data", "diseases");
                            // An empty array keeps the old rows and leaves the flag set, so the
                            // next visit fetches again.
                            if (items.length() > 0) {
                                DiseaseDBSQLiteHelper db = new DiseaseDBSQLiteHelper(getActivity());
                                // Old rows are cleared only once a non-empty list has arrived, so
                                // the table is replaced as a whole instead of merged.
                                db.deleteAllRecords();
                                for (int i = 0; i < items.length(); i++) {
                                    JSONObject item = items.getJSONObject(i);
                                    GSDiseasesRecord record = new GSDiseasesRecord();
                                    record.setDId(item.getInt(DiseaseDBSQLiteHelper.DISEASE_ID));
                                    record.setPlant(item.getString(DiseaseDBSQLiteHelper.PLANT));
                                    record.setName(item.getString(DiseaseDBSQLiteHelper.DISEASE_NAME));
                                    record.setImage(item.getString(DiseaseDBSQLiteHelper.DISEASE_IMAGE));
                                    record.setDesc(item.getString(DiseaseDBSQLiteHelper.DESC));
                                    record.setPrevention(item.getString(DiseaseDBSQLiteHelper.PREVENTION));
                                    db.addRecord(record);
                                }
                                db.close();
                                // Reached only after every row is written; an exception before
                                // this keeps the flag set, so a later visit retries.
                                PrefUtils.markDiseasePestToUpdated(getActivity());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Runs after success and after a parse failure alike, showing whatever the
                        // table now holds.
                        show();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On a network error the stored rows are shown, which may be none.
                        if (isAdded()) show();
                    }
                });
        VolleyApplication.getInstance().getRequestQueue().add(request);
    }

    /** Lists the diseases of the plant of the toolbar spinner, as the table holds them. */
    private void show() {
        DiseaseDBSQLiteHelper db = new DiseaseDBSQLiteHelper(getActivity());
        List<String> plants = new ArrayList<>();
        // Only the plant name of each returned record is passed on to showPlants.
        for (GSDiseasesRecord record : db.getAllPlantNames()) {
            plants.add(record.getPlant());
        }
        // The name returned by the host's showPlants selects which plant's diseases are read.
        diseases = db.getPlantDiseases(((MainActivity) getActivity()).showPlants(plants));
        db.close();
        ArrayList<String> names = new ArrayList<>();
        for (GSDiseasesRecord disease : diseases) {
            names.add(disease.getName());
        }
        // A new adapter is set on each call, replacing the earlier list.
        recyclerView.setAdapter(new CommonDiseasesListAdapter(getActivity(), names));
    }
}
