/*
 * Shows one pest entry passed in through the launching Intent's extras: plant and pest names, an
 * image loaded from a URL, and a text panel. Two tabs switch the panel between the symptom text
 * and the control text, and each tap restyles both tabs to mark the active one. A value equal to
 * the literal text "null" is replaced by a fallback message. The toolbar's up arrow acts as the
 * back button.
 */
package com.zenderia.apps4u.horticulture.Activities;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.zenderia.apps4u.horticulture.Application.VolleyApplication;
import com.zenderia.apps4u.horticulture.R;

public class PestDetailsActivity extends ActionBarActivity {

    TextView diseaseTv;
    TextView descTv;
    TextView controlTv;
    NetworkImageView imageView;

    private Toolbar mToolbar;
    /**
     * Both are overwritten from the extras in onCreate, so the default control text does not reach
     * the screen.
     */
    String symptom = "", control = "How to prevent disease";

    TextView symptomtab,control_tab,txt_comment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pest_details);
        // Every value shown comes from these extras, under the keys "image", "pest", "control",
        // "plant" and "symptom".
        Bundle bundle = getIntent().getExtras();
        bundle.getString("id");
         String image = bundle.getString("image");
         String pest = bundle.getString("pest");
         control = bundle.getString("control");
         String plant = bundle.getString("plant");
         symptom = bundle.getString("symptom");


        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        imageView = (NetworkImageView) findViewById(R.id.disease_image);
        diseaseTv = (TextView) findViewById(R.id.disease_name);
        descTv = (TextView) findViewById(R.id.disease_desc);
        symptomtab=(TextView)findViewById(R.id.tab_symptom);
        control_tab=(TextView)findViewById(R.id.tab_prevention);
        txt_comment =(TextView) findViewById(R.id.detail_comment);
        Log.i("Image", image);
        diseaseTv.setText("Plant: "+plant);
        descTv.setText("Pest Name: "+pest);
        // The default drawable stays visible until the shared Volley ImageLoader delivers the
        // image at the given URL.
        imageView.setDefaultImageResId(R.drawable.slide);
        imageView.setImageUrl(image, VolleyApplication.getInstance().getImageLoader());
        // The panel opens on the symptom text; the literal text "null" marks a missing entry and
        // is swapped for a fallback message.
        txt_comment.setText(symptom.equals("null") ? "No Pest Details" : symptom);

        // Tapping a tab gives it a transparent background and black text while the other tab takes
        // the accent colours, so the active tab stands out.
        symptomtab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                control_tab.setBackgroundColor(getResources().getColor(R.color.accent_material_light));
                control_tab.setTextColor(getResources().getColor(R.color.accent_material_dark));
                v.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                symptomtab.setTextColor(Color.BLACK);
                // Set first and then replaced when the value is the text "null", giving "No Pest
                // Details" instead.
                txt_comment.setText(symptom);

                if(symptom.equals("null")){
                    String no = "No Pest Details";
                    txt_comment.setText(no);
                }
            }
        });
        control_tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                symptomtab.setBackgroundColor(getResources().getColor(R.color.accent_material_light));
                symptomtab.setTextColor(getResources().getColor(R.color.accent_material_dark));
               v.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                control_tab.setTextColor(Color.BLACK);
                // The control text gets the same "null" fallback, with its own message.
                txt_comment.setText(control);
                if(control.equals("null")){
                    String no = "No control measures";
                    txt_comment.setText(no);
                }


            }
        });
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        MenuInflater inflater = getMenuInflater();

        inflater.inflate(R.menu.menu_test, menu);


        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        //handle item selection
        switch (item.getItemId()) {
            // Up acts like back; the superclass still handles the item and its result is returned.
            case android.R.id.home:
                onBackPressed();
                break;

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }
    void createDeleteDialog() {

    }
}
