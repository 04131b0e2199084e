/*
 * Lets the user pick one symptom per body part of the current plant and ranks the diseases those
 * symptoms point to. Setup follows the other health tabs: when the health flag is set or the row
 * count is zero it fetches the symptom data and hands the whole array to the helper, otherwise it
 * draws at once. show() fills the parts list and stores the chosen plant in the plant field, which
 * diagnose() uses to filter matches, while the picks themselves are read back from the host
 * activity. diagnose() therefore gives useful results only after show() has set plant.
 */
package com.zenderia.apps4u.horticulture.Fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.zenderia.apps4u.horticulture.Activities.MainActivity;
import com.zenderia.apps4u.horticulture.Adapters.CommonDiseasesListAdapter;
import com.zenderia.apps4u.horticulture.Adapters.CustomDiagnosisListAdapter;
import com.zenderia.apps4u.horticulture.Application.VolleyApplication;
import com.zenderia.apps4u.horticulture.Databases.DRecord;
import com.zenderia.apps4u.horticulture.Databases.DiagnosisDBSQLiteHelper;
import com.zenderia.apps4u.horticulture.Interfaces.Constants;
import com.zenderia.apps4u.horticulture.R;
import com.zenderia.apps4u.horticulture.Utils.JSONHandler;
import com.zenderia.apps4u.horticulture.Utils.PrefUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Health tab 0: one symptom choice per body part of the chosen plant (data of selection diseaseSymp,
 * flag updateHealth, kept in DiagnosisDBSQLiteHelper). Diagnose lists the diseases that have the
 * chosen symptoms, ranked by the sum of those symptoms' weights.
 */
public class CustomDiagnosisTabFragment extends Fragment {
    RecyclerView parts;
    RecyclerView results;
    /**
     * Set by show() and read by diagnose(), which skips disease rows of any other plant.
     */
    String plant;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_custom_diagnosis, container, false);
        parts = (RecyclerView) v.findViewById(R.id.diagnosis_parts);
        parts.setLayoutManager(new LinearLayoutManager(getActivity()));
        results = (RecyclerView) v.findViewById(R.id.diagnosis_results);
        results.setLayoutManager(new LinearLayoutManager(getActivity()));
        Button diagnose = (Button) v.findViewById(R.id.btn_diagnose);
        diagnose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                diagnose();
            }
        });
        DiagnosisDBSQLiteHelper db = new DiagnosisDBSQLiteHelper(getActivity());
        // Only the count is needed to decide whether a first fetch is required.
        boolean empty = db.getNum() == 0;
        db.close();
        if (PrefUtils.updateHealth(getActivity()) || empty) {
            fetchingDataFromServer();
        } else {
            show();
        }
        return v;
    }

    private void fetchingDataFromServer() {
        JsonObjectRequest request = new JsonObjectRequest(Constants.URL_BASE + Constants.GET_COMBINATION, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        if (!isAdded()) return;
                        try {
                            JSONArray items = new JSONHandler(response.toString()).getJSONArray("data", "diseaseSymp");
                            // An empty reply leaves the stored data and the flag alone, so the
                            // fetch repeats on the next visit.
                            if (items.length() > 0) {
                                DiagnosisDBSQLiteHelper db = new DiagnosisDBSQLiteHelper(getActivity());
                                // The array is passed as one JSON string, and the flag is cleared
                                // only after updateSql returns without throwing.
                                db.updateSql(items.toString());
                                db.close();
                                PrefUtils.markHealthToUpdated(getActivity());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Shown after success or a parse failure alike, from whatever the table
                        // holds.
                        show();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A network error falls back to the stored data.
                        if (isAdded()) show();
                    }
                });
        VolleyApplication.getInstance().getRequestQueue().add(request);
    }

    /** One row per body part of the plant of the toolbar spinner; each part's first choice is "Normal". */
    private void show() {
        DiagnosisDBSQLiteHelper db = new DiagnosisDBSQLiteHelper(getActivity());
        List<String> plants = new ArrayList<>();
        for (DRecord record : db.getAllPlantNames()) {
            plants.add(record.getPlant());
        }
        plant = ((MainActivity) getActivity()).showPlants(plants);
        ArrayList<String> part = new ArrayList<>();
        ArrayList<ArrayList<String>> symptoms = new ArrayList<>();
        ArrayList<ArrayList<String>> symptomsId = new ArrayList<>();
        for (DRecord record : db.getAllParts(plant)) {
            ArrayList<String> names = new ArrayList<>();
            ArrayList<String> ids = new ArrayList<>();
            // Normal heads both the name and the id list so the two stay aligned; diagnose() skips
            // that id, so picking Normal adds nothing.
            names.add("Normal");
            ids.add("Normal");
            // Names and ids are added together, so index k in both lists refers to the same
            // symptom.
            for (DRecord symptom : db.getDiseaseSymptoms(record.getPart(), plant)) {
                names.add(symptom.getSymptom());
                ids.add(symptom.getSId());
            }
            part.add(record.getPart());
            symptoms.add(names);
            symptomsId.add(ids);
        }
        db.close();
        // The adapter gets parts, names and ids as three parallel lists, one entry per part.
        parts.setAdapter(new CustomDiagnosisListAdapter(getActivity(), part, symptoms, symptomsId));
    }

    /**
     * Sums, per disease of the shown plant, the weights of the chosen symptoms it has, and lists the
     * diseases highest first.
     */
    private void diagnose() {
        // A null array leaves scores empty, and null entries inside it are skipped below.
        String[] selected = ((MainActivity) getActivity()).getSelectedSymptoms();
        // LinkedHashMap keeps first-seen order, and Collections.sort is stable, so diseases with
        // equal scores stay in the order they were first matched.
        final Map<String, Double> scores = new LinkedHashMap<>();
        if (selected != null) {
            DiagnosisDBSQLiteHelper db = new DiagnosisDBSQLiteHelper(getActivity());
            for (String sid : selected) {
                // Null and Normal picks add nothing to any score.
                if (sid == null || sid.equals("Normal")) continue;
                for (DRecord record : db.getDiseases(sid)) {
                    // Rows for other plants are skipped, so only the plant last shown by show() is
                    // scored.
                    if (!record.getPlant().equals(plant)) continue;
                    Double score = scores.get(record.getDisease());
                    // Weights are stored as text and summed per disease; a disease matched by two
                    // picks weighing 0.5 and 1.5 scores 2.0.
                    scores.put(record.getDisease(), (score == null ? 0 : score) + Double.parseDouble(record.getWeight()));
                }
            }
            db.close();
        }
        ArrayList<String> ranked = new ArrayList<>(scores.keySet());
        // Comparing b to a sorts in descending order, highest score first.
        Collections.sort(ranked, new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                return scores.get(b).compareTo(scores.get(a));
            }
        });
        ArrayList<String> lines = new ArrayList<>();
        for (String disease : ranked) {
            // The score is printed with Double's default text, giving for example "Blight (weight
            // 2.0)".
            lines.add(disease + " (weight " + scores.get(disease) + ")");
        }
        results.setAdapter(new CommonDiseasesListAdapter(getActivity(), lines));
        // No lines means no pick matched a disease of this plant, which includes picking only
        // Normal.
        if (lines.isEmpty()) {
            Toast.makeText(getActivity(), R.string.diagnosis_none_chosen, Toast.LENGTH_SHORT).show();
        }
    }
}
