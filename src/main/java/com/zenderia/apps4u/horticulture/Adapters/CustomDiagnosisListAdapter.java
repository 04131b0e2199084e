/*
 * Builds a diagnosis form with one row per part; each row has a title and a spinner of symptom
 * texts for that part. symptoms and symptomsId are parallel lists of lists, indexed by row and
 * then by spinner entry, so spinner entry i in row p maps to symptomsId[p][i]. Each selection is
 * stored in SELECTED at the row's index, and the whole array is passed to the context, which must
 * implement SelectedSymptomListener. delete removes one row from all three lists and from the
 * array, keeping every index aligned.
 */
package com.zenderia.apps4u.horticulture.Adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.zenderia.apps4u.horticulture.Interfaces.SelectedSymptomListener;
import com.zenderia.apps4u.horticulture.R;

import java.util.ArrayList;

public class CustomDiagnosisListAdapter extends RecyclerView.Adapter<CustomDiagnosisListAdapter.MyViewHolder> {


    /**
     * part, symptoms and symptomsId must be the same length, since row p reads index p from each.
     */
    ArrayList<String> part = new ArrayList<>();
    ArrayList<ArrayList<String>> symptoms = new ArrayList<>();
    ArrayList<ArrayList<String>> symptomsId = new ArrayList<>();

    /**
     * A slot stays null until that row's spinner reports a selection.
     */
    String[] SELECTED = null;

    private LayoutInflater inflater;
    private Context context;



    public CustomDiagnosisListAdapter(Context ctx, ArrayList<String> part, ArrayList<ArrayList<String>> symptoms, ArrayList<ArrayList<String>> symptomsId) {

        context = ctx;
        inflater = LayoutInflater.from(ctx);
        this.symptoms = symptoms;
        this.symptomsId = symptomsId;
        Log.i("TAP", this.symptomsId.toString());
        this.part = part;
        // The array has one slot per part, and delete keeps it so. It holds each row's chosen
        // symptom id and is passed whole to the listener on every change.
        SELECTED = new String[part.size()];


    }

    public void delete(int position) {

        part.remove(position);
        symptoms.remove(position);
        symptomsId.remove(position);
        // Example: with 4 rows and position 1 removed, kept has 3 slots. The first copy takes old
        // slot 0, and the second moves old slots 2 and 3 into slots 1 and 2.
        String[] kept = new String[part.size()];
        System.arraycopy(SELECTED, 0, kept, 0, position);
        System.arraycopy(SELECTED, position + 1, kept, position, kept.length - position);
        SELECTED = kept;

        notifyItemRemoved(position);
        // Later rows move up one place, so they are bound again with their new positions.
        notifyItemRangeChanged(position, part.size() - position);

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = inflater.inflate(R.layout.list_item_diagnosis_input, parent, false);

        MyViewHolder holder = new MyViewHolder(view);
        return holder;


    }

    /**
     * Every row uses the single default view type.
     */
    @Override
    public int getItemViewType(int position) {


            return super.getItemViewType(position);

    }



    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {


        try {

            // The spinner lists the row's symptom texts, whose first entry is treated below as no
            // symptom.
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, symptoms.get(position));

                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

            holder.title.setText(part.get(position));
            holder.select.setAdapter(adapter);


        } catch (Exception e) {

        }

        // A new listener replaces the old one on each bind and captures this bind's position. A
        // recycled holder therefore writes to the slot of the row it now shows.
        holder.select.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // The first entry stands for no symptom
                if (i == 0) {
                    // Entry 0 is stored as the literal "Normal" rather than an id from symptomsId.
                    SELECTED[position] = "Normal";
                    // If the context does not implement the listener, the cast throws, the
                    // exception is caught, and this update is dropped.
                    try {
                        ((SelectedSymptomListener) context).getSelectedSymptomArray(SELECTED);
                    } catch (ClassCastException ex) {

                    }

                } else {
                    // The spinner index goes straight into the row's id list, so ids must line up
                    // entry for entry with the texts. For example, choosing the third entry (i =
                    // 2) stores symptomsId[position][2].
                    SELECTED[position] = symptomsId.get(position).get(i);

                    try {
                        ((SelectedSymptomListener) context).getSelectedSymptomArray(SELECTED);
                    } catch (ClassCastException ex) {
                        Log.i("ERROR", ex.toString());
                    }
                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

    }

    /**
     * The row count comes from part, which must match the lengths of the two symptom lists.
     */
    @Override
    public int getItemCount() {
        return part.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView title;

        Spinner select;

        public MyViewHolder(final View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.body_part);

            select = (Spinner) itemView.findViewById(R.id.select_symptom);


        }


    }


}
