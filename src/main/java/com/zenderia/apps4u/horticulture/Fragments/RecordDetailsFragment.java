/*
 * Shows one income or expense record taken from the fragment's argument bundle, and offers
 * floating buttons that open a delete dialog and an edit dialog for it. onCreateView finds the
 * views, copies each bundle value into a field, puts the values in the text views and then
 * attaches the two click listeners. The listeners read those same fields, so both dialogs get the
 * values that were read when the view was built.
 */
package com.zenderia.apps4u.horticulture.Fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.zenderia.apps4u.horticulture.R;
import com.zenderia.apps4u.horticulture.classes.CustomDeleteDialog;
import com.zenderia.apps4u.horticulture.classes.CustomEditDialog;
import com.melnykov.fab.FloatingActionButton;

import java.util.ArrayList;

public class RecordDetailsFragment extends Fragment {
    FloatingActionButton btn_delete, btn_edit;
    private android.support.v7.widget.Toolbar mToolbar;
    TextView  tv_crop;
    int totalpiglets = 0;
    int totalnumber = 0;
    public Button yes, no;
    private static ArrayList<ArrayList<String>  >  bigdeatharray = new ArrayList<ArrayList<String>>();
    private static ArrayList<String>  piglet, dpiglet, cause,amounts,value_total,lid;
    String currentPiglets;
    int currentpigltes;
    int  deadpiglets;
    int bornalive;
    int  soldpiglets;
    int currentpiglets;
    String id;
    String piglets_sold, piglets_dead, born_alive;
    TextView txt_type, txt_date, txt_amount, txt_comment;
    TextView header, body;
    String IncExp;
    String type, date, amount, comment, incomeId, crop;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_record_details, container, false);

        txt_type = (TextView) layout.findViewById(R.id.detail_type);
        txt_date = (TextView) layout.findViewById(R.id.detail_date);
        txt_amount = (TextView) layout.findViewById(R.id.detail_amount);
        txt_comment = (TextView) layout.findViewById(R.id.detail_comment);
        tv_crop   = (TextView) layout.findViewById(R.id.title_crop);
        btn_delete = (FloatingActionButton) layout.findViewById(R.id.detail_delete);
        btn_edit = (FloatingActionButton) layout.findViewById(R.id.detail_edit);


        // The fragment must be created with arguments: if getArguments() returns null, the next
        // line throws a NullPointerException before anything is shown.
        Bundle bundles = getArguments();
        incomeId = bundles.getString("Id");
        type = bundles.getString("type");
        date = bundles.getString("date");
        amount = bundles.getString("amount");
        comment = bundles.getString("details");
        crop = bundles.getString("crop");
        id = bundles.getString("id");
        IncExp = bundles.getString("IncExp");

        // Prefixing "" turns a missing bundle value into the text "null", so a record without a
        // type shows the four letters "null".
        txt_type.setText("" + type);
        txt_date.setText("" + date);
        txt_amount.setText("" + amount);
        txt_comment.setText("" + comment);
        tv_crop.setText(crop);


        btn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String message = "Successfully deleted item";
                // The delete dialog gets the record's id, whether it is income or expense (IncExp)
                // and its type, plus the message text to show.
                CustomDeleteDialog cd = new CustomDeleteDialog(getActivity(), message, incomeId, IncExp, type);
                cd.show();
            }
        });
        btn_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The edit dialog receives the field values from the arguments, not the text
                // views, in the order id, date, amount, type, comment, IncExp, crop.
                CustomEditDialog ce = new CustomEditDialog(getActivity(), incomeId, date, amount, type, comment, IncExp, crop);
                ce.show();
            }
        });

        return layout;
    }


}
