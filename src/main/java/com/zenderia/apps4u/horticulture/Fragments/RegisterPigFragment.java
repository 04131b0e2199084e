/*
 * Form that registers a pig from text fields, three spinners and a date button, saved as one row
 * through Sqldatasource. The litter spinner is filled once in onCreateView from
 * BirthRecordsDBSQLiteHelper, with None at position 0. datasource is created in onCreateView but
 * opened in onResume and closed in onPause, so savePig uses it only while the fragment is resumed,
 * which is when its button can be tapped. A second button opens BreedDetailsActivity for the breed
 * currently chosen.
 */
package com.zenderia.apps4u.horticulture.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.zenderia.apps4u.horticulture.Activities.BreedDetailsActivity;
import com.zenderia.apps4u.horticulture.Databases.BirthRecordsDBSQLiteHelper;
import com.zenderia.apps4u.horticulture.Databases.SRecord;
import com.zenderia.apps4u.horticulture.Databases.Sqldatasource;
import com.zenderia.apps4u.horticulture.Databases.Sqldb;
import com.zenderia.apps4u.horticulture.R;

import java.util.ArrayList;

/**
 * Registers a pig in breed_records with status "New": id, sex, breed, colour, age in days, the
 * litter it came from (optional) and the registration date.
 */
public class RegisterPigFragment extends Fragment {
    EditText pigId, color, age;
    Spinner sex, breed, litter;
    Button regDate;
    /**
     * Created in onCreateView; opened and closed with each resume and pause.
     */
    private Sqldatasource datasource;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_register_pig, container, false);
        datasource = new Sqldatasource(getActivity());
        pigId = (EditText) rootView.findViewById(R.id.pig_id);
        color = (EditText) rootView.findViewById(R.id.pig_color);
        age = (EditText) rootView.findViewById(R.id.pig_age);
        sex = (Spinner) rootView.findViewById(R.id.sex_spinner);
        breed = (Spinner) rootView.findViewById(R.id.breed_spinner);
        litter = (Spinner) rootView.findViewById(R.id.litter_spinner);
        regDate = (Button) rootView.findViewById(R.id.inc_date_range);
        // Starts on today's date; whatever text the button holds at save time is stored as the
        // registration date.
        regDate.setText(new DatePickerFragment().getTodayDate());

        ArrayList<String> litters = new ArrayList<>();
        // Position 0 means no litter, which savePig stores as an empty batch number; litter
        // numbers follow in the order getAllLitterNos returns them.
        litters.add("None");
        BirthRecordsDBSQLiteHelper db = new BirthRecordsDBSQLiteHelper(getActivity());
        for (SRecord record : db.getAllLitterNos()) {
            litters.add(record.getLitter());
        }
        db.close();
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, litters);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        litter.setAdapter(adapter);

        regDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogFragment newFragment = new DatePickerFragment();
                newFragment.show(getFragmentManager(), "datePicker");
            }
        });
        rootView.findViewById(R.id.breed_details).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One position indexes the breed spinner and all four string arrays, so the arrays
                // must list breeds in the same order and number as the spinner, or the wrong text
                // shows or the index runs past an array's end.
                int i = breed.getSelectedItemPosition();
                Intent intent = new Intent(getActivity(), BreedDetailsActivity.class);
                intent.putExtra("name", getResources().getStringArray(R.array.pig_breeds)[i]);
                intent.putExtra("desc", getResources().getStringArray(R.array.breed_desc)[i]);
                intent.putExtra("adv", getResources().getStringArray(R.array.breed_adv)[i]);
                intent.putExtra("disadv", getResources().getStringArray(R.array.breed_disadv)[i]);
                // Every breed gets the same drawable; only the texts differ.
                intent.putExtra("image", R.drawable.breed);
                startActivity(intent);
            }
        });
        rootView.findViewById(R.id.save_pig).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                savePig();
            }
        });
        return rootView;
    }

    private void savePig() {
        String id = pigId.getText().toString();
        // An empty id is rejected first, so the duplicate check never runs on it.
        if (id.length() == 0) {
            Toast.makeText(getActivity(), "Please enter pig id", Toast.LENGTH_LONG).show();
        } else if (datasource.verify_pigId(id) > 0) {
            Toast.makeText(getActivity(), "Pig id already used, please use another", Toast.LENGTH_LONG).show();
            pigId.requestFocus();
        } else {
            // With the litter spinner on None (position 0) an empty string is stored; on any other
            // entry the spinner's text is stored.
            String batchNo = litter.getSelectedItemPosition() == 0 ? "" : litter.getSelectedItem().toString();
            // Values are positional, so their order must match datasource.breedColumns for
            // Sqldb.breed_records; the status is always New here, and colour and age are stored as
            // typed, unchecked.
            datasource.saveExpense(new String[]{id, sex.getSelectedItem().toString(), breed.getSelectedItem().toString(),
                            color.getText().toString(), batchNo, age.getText().toString(), "New", regDate.getText().toString()},
                    Sqldb.breed_records, datasource.breedColumns);
            Toast.makeText(getActivity(), "Pig " + id + " registered", Toast.LENGTH_LONG).show();
            // Only the text fields are cleared; the spinners and the date keep their choices for
            // the next pig.
            pigId.setText("");
            color.setText("");
            age.setText("");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Opened here rather than in onCreateView so it pairs with the close in onPause.
        datasource.open();
    }

    @Override
    public void onPause() {
        super.onPause();
        datasource.close();
    }
}
