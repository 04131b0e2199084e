/*
 * Shows one stored record's type, date and comment from the fragment arguments, and opens
 * CustomDeleteDialog when the delete button is pressed. The dialog receives the record id from the
 * "Id" argument, along with the IncExp value and the type.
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
import com.melnykov.fab.FloatingActionButton;

import java.util.ArrayList;

public class OtherRecordDetailsFragment extends Fragment {
    TextView header,body;
    private static ArrayList<ArrayList<String>> bigdeatharray = new ArrayList<ArrayList<String>>();
    private static ArrayList<String> lid;
    private static ArrayList<String> dpiglet;
    private static ArrayList<String> piglet;
    private static ArrayList<String> amounts;
    private static ArrayList<String> cause;
    private static ArrayList<String> value_total;
    TextView tv_crop;
    String date,amount,type,comment, id, crop,incomeId, born_alive,IncExp, piglets_sold, piglets_dead;
    int soldpiglets, deadpiglets,bornalive, totalnumber = 0, totalpiglets = 0, currentpiglets, currentpigltes;
    TextView txt_type, txt_date, txt_comment;
    String currentPiglets;
    public Button yes,no;
    FloatingActionButton btn_edit,btn_delete;

    private Toolbar mToolbar;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_other_record_details, container, false);

        txt_type = (TextView)layout.findViewById(R.id.detail_type);
        txt_date = (TextView)layout.findViewById(R.id.detail_date);
        txt_comment = (TextView)layout.findViewById(R.id.detail_comment);
        btn_delete = (FloatingActionButton) layout.findViewById(R.id.detail_delete);



        Bundle bundles = getArguments();
        // "Id" and "id" are separate keys; "Id" is the one handed to the delete dialog.
        incomeId = bundles.getString("Id");
        type = bundles.getString("type");
        date = bundles.getString("date");
        comment = bundles.getString("details");
        id = bundles.getString("id");
        IncExp = bundles.getString("IncExp");

        // The empty-string prefix turns a missing value into the text "null" rather than an empty
        // field.
        txt_type.setText(""+type);
        txt_date.setText(""+date);

        txt_comment.setText(""+comment);



        btn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The string passed as recordID is the message text, not an id; the record id
                // travels in incomeId.
                String message = "Successfully deleted item";
                CustomDeleteDialog cd=new CustomDeleteDialog(getActivity(), message,incomeId ,IncExp, type);
                cd.show();

            }
        });

        return  layout;
    }



}
