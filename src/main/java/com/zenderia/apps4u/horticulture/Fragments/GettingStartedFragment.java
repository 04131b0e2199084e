/*
 * Shows one getting-started page: a title, a body split into styled lines, and an image cached in
 * SQLite under the page id. newInstance sets the four values, and onSaveInstanceState and onCreate
 * carry them across recreation. onCreateView draws the text and then shows the image from the
 * cache if a row exists, otherwise downloads it with Volley. A downloaded bitmap replaces the
 * cached row and is shown at once. A failed download falls back to whatever the cache holds. Cache
 * reads and decoding run in RetrievePopulateData on a background thread.
 */
package com.zenderia.apps4u.horticulture.Fragments;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.zenderia.apps4u.horticulture.Application.VolleyApplication;
import com.zenderia.apps4u.horticulture.Databases.ImageDBSQLiteHelper;
import com.zenderia.apps4u.horticulture.Databases.ImageHelper;
import com.zenderia.apps4u.horticulture.R;
import com.zenderia.apps4u.horticulture.Utils.Utils;

import java.lang.ref.WeakReference;

public class GettingStartedFragment extends Fragment {

    /**
     * Bundle keys under which the four page values are saved and restored.
     */
    private static final String KEY_TITLE = "GettingStartedFragment:Title";
    private static final String KEY_IMAGE = "GettingStartedFragment:Image";
    private static final String KEY_BODY = "GettingStartedFragment:Content";
    private static final String KEY_GSID = "GettingStartedFragment:ID";

    /**
     * Shown as is when the fragment is built without newInstance and there is no saved state.
     */
    private String mTitle = "???";
    private String mImage = "???";
    private String mBody  = "???";
    private String mGSId  = "???";

    ImageRequest imageRequest = null;
    ImageView mNetworkImageView;
    LinearLayout linearLayout;
    TextView title,body;

    public static GettingStartedFragment newInstance(String title, String image, String body, String GSId) {
        GettingStartedFragment fragment = new GettingStartedFragment();
        fragment.mTitle = title;
        fragment.mImage = image;
        fragment.mBody = body;
        fragment.mGSId = GSId;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores only when the title key is present, so a bundle saved by other code does not
        // overwrite the values with nulls.
        if ((savedInstanceState != null) && savedInstanceState.containsKey(KEY_TITLE)) {
            mTitle = savedInstanceState.getString(KEY_TITLE);
            mImage = savedInstanceState.getString(KEY_IMAGE);
            mBody =  savedInstanceState.getString(KEY_BODY);
            mGSId =  savedInstanceState.getString(KEY_GSID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        View layout = inflater.inflate(R.layout.getting_started_tab_item, null);
        mNetworkImageView = (ImageView) layout.findViewById(R.id.gs_image);
        TextView TitleTv = (TextView)layout.findViewById(R.id.gs_head);
        TextView view = (TextView)layout.findViewById(R.id.gs_description);
        linearLayout = (LinearLayout)layout.findViewById(R.id.text_layout);
        TitleTv.setText(mTitle);
        makeBody(mBody, linearLayout);

        // A cached image is read from the database; only when none exists is the network used.
        if(checkImagePresence(mGSId)){
            fetchImageFromDB(mGSId);
        }else{
            try {
                imageRequest = requestImageFromServer();
                VolleyApplication.getInstance().getRequestQueue().add(imageRequest);
            }catch (Exception e){}
        }
        return layout;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_TITLE, mTitle);
        outState.putString(KEY_IMAGE, mImage);
        outState.putString(KEY_BODY, mBody);
        outState.putString(KEY_GSID, mGSId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i("OnDestroy", "Done");
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.i("onPause", "Done");
    }

    private boolean checkImagePresence(String ImgId){
        boolean Flag = false;
        ImageDBSQLiteHelper db = new ImageDBSQLiteHelper(getActivity());
        // The lookup uses the mGSId field, not the ImgId parameter.
        ImageHelper ImageHelper1 = db.getImage(mGSId);
        Log.i(mGSId, "" + ImageHelper1.getImageId());
        db.close();
        // A missing id is turned into the text "null" by the concatenation, so that text is what
        // marks an absent cache row.
        if(!("" + ImageHelper1.getImageId()).equals("null")){
            Flag = true;
        }
        return Flag;
    }

    private ImageRequest requestImageFromServer(){
        ImageRequest mImageRequest = new ImageRequest(mImage,
                new Response.Listener<Bitmap>() {
                    @Override
                    public void onResponse(Bitmap response) {
                        try{
                            ImageDBSQLiteHelper db = new ImageDBSQLiteHelper(getActivity());
                            // The old row is removed first, so the id has at most one cached image
                            // after the insert.
                            db.deleteRecord(mGSId);
                            db.insetImage(response, mGSId);
                            db.close();

                            WeakReference<Bitmap> WeakBitmap = new WeakReference<Bitmap>(response);
                            // Executes only when the bitmap was stored without an exception, since
                            // an exception skips straight to the empty catch.
                            if(WeakBitmap.get() != null)
                                mNetworkImageView.setImageBitmap(WeakBitmap.get());
                        }catch (Exception e){

                        }
                    }
                },
                0,
                0,
                null,
                null,
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.i("ERROR", error.toString());
                        try {
                            // On a failed download, the page still shows a previously cached image
                            // if there is one.
                            fetchImageFromDB(mGSId);
                        }catch (Exception e){
                        }
                    }
                }
        );
        return mImageRequest;
    }

    private void fetchImageFromDB(String mGSId){
        RetrievePopulateData task = new RetrievePopulateData();
        WeakReference<RetrievePopulateData> WeakRetrievePopulateData = new WeakReference<RetrievePopulateData>(task);
        if(WeakRetrievePopulateData.get() != null)
            WeakRetrievePopulateData.get().execute(mGSId);
    }

    /**
     * Splits the body on every '-' and adds one TextView per piece, styled by position.
     */
    private void makeBody(String body, LinearLayout layout){
        // A body with no '-' gives one piece, so it shows as a single line in the first style; an
        // empty body gives one empty line.
        String [ ] parts = body.split("-");
        Integer count = parts.length;
        for (int i = 0; i <count; i++) {
            TextView tv = new TextView(getActivity());
            // Example: "Intro-Step-A-B" gives Intro in the first style, Step in the smaller second
            // style, A in the even-index style and B in the odd-index style.
            if(i == 0){
                tv.setTextColor(Color.argb(200, 215, 100, 196));
                tv.setTextSize(16);
            }
            if(i == 1)  {
                tv.setTextColor(Color.argb(100, 23, 44,33));
                tv.setTextSize(14);
            }
            else if(i > 1){
                // From index 2 on, the pieces alternate between two colours at the same size.
                if(i % 2 == 1){
                    tv.setTextColor(Color.argb(150, 0, 0,0));
                    tv.setTextSize(16);
                }else{
                    tv.setTextColor(Color.argb(250, 49, 161,239));
                    tv.setTextSize(16);
                }
            }
            tv.setText(parts[i]);
            layout.addView(tv);
        }
    }

    private class RetrievePopulateData extends AsyncTask<String, Void, Bitmap>{

        @Override
        protected Bitmap doInBackground(String... ImgId) {
            ImageDBSQLiteHelper db = new ImageDBSQLiteHelper(getActivity());
            ImageHelper im = db.getImage(ImgId[0]);
            db.close();
            Bitmap bitmap = null;
            try {
                bitmap = Utils.getImage(im.getImageByteArray());
            }catch (Exception e){}
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            // A null result leaves the image view as it was.
            if(bitmap != null) {
                WeakReference<Bitmap> WeakBitmap = new WeakReference<Bitmap>(bitmap);
                if(WeakBitmap.get() != null)
                    mNetworkImageView.setImageBitmap(WeakBitmap.get());
            }
        }
    }
}
