/*
 * Manages spinners placed inside one toolbar, each found again by its view tag. addSpinner creates
 * a spinner and attaches it with a string adapter, getSpinner looks it up, and removeSpinner
 * detaches it. The tag is the only link between these calls, so each call must receive the same
 * tagName string.
 */
package com.zenderia.apps4u.horticulture.classes;

import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.zenderia.apps4u.horticulture.R;

import java.util.ArrayList;

public class ToolBarSpinner {

        Context context;
        Toolbar toolbar ;

        public ToolBarSpinner(Context c, Toolbar toolbar) {
            this.context = c;
            this.toolbar = toolbar;
        }

        public void addSpinner(String tagName, ArrayList<String> arrayList){

            // A spinner is added only while no view tagged tagName is in the toolbar; it
            // gets tagName, which removeSpinner and getSpinner look up.
            View spinnerView = toolbar.findViewWithTag(tagName);
            Spinner spinner = null;
            if (spinnerView == null) {
                spinner = new Spinner(context);
                spinner.setTag(tagName);
                // The closed spinner shows rows in the app's spinner_item layout, and the open
                // list uses the platform drop-down layout. The given list supplies the row text.
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, R.layout.spinner_item, arrayList);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                if (spinner != null) {
                    spinner.setVisibility(View.VISIBLE);
                    spinner.setAdapter(adapter); // set the adapter to provide layout of rows and content
                }
                adapter.notifyDataSetChanged();
                toolbar.addView(spinner);
            }
        }


        public void removeSpinner(String tagName){
            Spinner spinner = (Spinner) toolbar.findViewWithTag(tagName);
            toolbar.removeView(spinner);

        }

        /**
         * Returns null when no view carries the tag. A tagged view that is not a Spinner makes the
         * cast throw ClassCastException.
         */
        public Spinner getSpinner(String tagName){
            Spinner spinner = (Spinner) toolbar.findViewWithTag(tagName);
            return spinner;
        }


    }
