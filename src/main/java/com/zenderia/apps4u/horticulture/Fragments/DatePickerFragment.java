package com.zenderia.apps4u.horticulture.Fragments;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.DatePicker;
import android.widget.TextView;

import com.zenderia.apps4u.horticulture.R;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * A date picker dialog. The picked date, in the app's date format, is written to the host's date
 * button R.id.inc_date_range.
 */
public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    /**
     * Today's date as text in the app's date format, which new Date(String) reads back.
     */
    public String getTodayDate() {
        return DateFormat.getDateInstance().format(new Date());
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar c = Calendar.getInstance();
        return new DatePickerDialog(getActivity(), this, c.get(Calendar.YEAR), c.get(Calendar.MONTH),
                c.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        c.set(year, month, day);
        TextView dateButton = (TextView) getActivity().findViewById(R.id.inc_date_range);
        dateButton.setText(DateFormat.getDateInstance().format(c.getTime()));
    }
}
