/*
 * Shows the details of one type passed in the launching intent's extras: its name, a description,
 * an image fetched from a URL, and a two-tab panel where one text view switches between the
 * advantages and disadvantages texts. onCreate reads the extras, installs the toolbar with Up
 * navigation, binds the views, starts the image load through the application's shared Volley image
 * loader, and opens the panel on the advantages text. The tab listeners restyle both tabs and swap
 * the text. The Up arrow reaches onOptionsItemSelected and is handled as a Back press.
 */
package com.zenderia.apps4u.horticulture.Activities;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.zenderia.apps4u.horticulture.Application.VolleyApplication;
import com.zenderia.apps4u.horticulture.R;

public class TypesDetailsActivity extends ActionBarActivity {

    private Toolbar mToolbar;

    NetworkImageView imageView;
    TextView typeTv;
    TextView advtab;
    TextView disadvtab;
    TextView descTv;
    TextView DisadvTv;
    TextView AdvTv;
    TextView txt_comment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_types_details);

        // The extras bundle must exist; every value shown below comes from the keys the launching
        // code put into it.
        Bundle info = getIntent().getExtras();

        info.getString("id");
        final String image = info.getString("image");
        final String type = info.getString("type");
        info.getString("plant");
        final String adv = info.getString("adv");
        final String disadv = info.getString("disadv");
        final String desc = info.getString("desc");


        mToolbar = (Toolbar) findViewById(R.id.toolbar);

        // The toolbar becomes the action bar first, so the getSupportActionBar calls below refer
        // to it.
        setSupportActionBar(mToolbar);

        // Enabling Up / Back navigation
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        imageView = (NetworkImageView) findViewById(R.id.type_image);
        typeTv = (TextView) findViewById(R.id.type_name);
        descTv = (TextView) findViewById(R.id.type_desc);

        advtab = (TextView) findViewById(R.id.tab_advantage);
        disadvtab = (TextView) findViewById(R.id.tab_disadvantages);

        txt_comment = (TextView) findViewById(R.id.detail_comment);


        Log.i("Image", image);
        typeTv.setText(type);
        descTv.setText(desc);

        // The placeholder drawable is shown until the image at the URL has been loaded by the
        // shared loader.
        imageView.setDefaultImageResId(R.drawable.slide);
        imageView.setImageUrl(image, VolleyApplication.getInstance().getImageLoader());

        // The panel opens on the advantages text, and the tab listeners below swap it.
        txt_comment.setText(adv);

        // A tab click gives the other tab the light accent background with dark accent text,
        // clears its own background and turns its text black, then shows its own text. The
        // disadvantages listener mirrors this, so the two tabs always end up styled opposite each
        // other.
        advtab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                disadvtab.setBackgroundColor(getResources().getColor(R.color.accent_material_light));
                disadvtab.setTextColor(getResources().getColor(R.color.accent_material_dark));

                // v is always advtab here, because this listener is attached only to that view.
                v.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                advtab.setTextColor(Color.BLACK);

                txt_comment.setText(adv);


            }
        });
        disadvtab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                advtab.setBackgroundColor(getResources().getColor(R.color.accent_material_light));
                advtab.setTextColor(getResources().getColor(R.color.accent_material_dark));

                v.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                disadvtab.setTextColor(Color.BLACK);

                txt_comment.setText(disadv);

            }
        });


    }


    /**
     * Inflates menu_test into the action bar; returning true makes the menu visible.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_test, menu);
        return true;
    }

    /**
     * The Up arrow enabled in onCreate arrives as android.R.id.home and is treated as a Back
     * press. Every item, including home, is then also passed to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {


            case android.R.id.home:

                onBackPressed();

                break;


            default:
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
