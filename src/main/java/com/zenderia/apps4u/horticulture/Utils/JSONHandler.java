package com.zenderia.apps4u.horticulture.Utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles loading of raw JSON Data, reading of nodes and arrays
 *
 */
public class JSONHandler {

    /* Declarations */
    private JSONObject mJSONObject;

    /**
     * Calls for an instance with raw JSON Data
     *
     * @param  mJSONString  String of raw JSON Data
     */
    public JSONHandler(String mJSONString){
        setJSONObject(mJSONString);
    }

    /**
     * Loads an instance of JSONObject class
     *
     * @param  mJSONString  String of raw JSON Data
     */
    private void setJSONObject(String mJSONString)
    {
        // Invalid JSON leaves mJSONObject null. Callers should check getJSONObject() for null
        // before using the getters, which catch only JSONException.
        try {
            mJSONObject =  new JSONObject(mJSONString);
        } catch (JSONException e) {
            mJSONObject =  null;
            e.printStackTrace();
        }
    }

    /**
     * returns JSONOBject
     *
     * @return JSONObject
     */
    public JSONObject getJSONObject() {return mJSONObject;}

    /**
     * Returns a JSONArray of data from an object
     *
     * @param  mJsonObjectKey  key for the object
     * @param  mJsonArayKey  key for the array
     * @return JSONArray or null when an error occurs
     */
    public JSONArray getJSONArray(String mJsonObjectKey,
                                  String mJsonArayKey){
        // Both levels must exist. A missing outer key, an outer value that is not an object, or an
        // inner value that is not an array throws JSONException, and all of these return null.
        try {
            return mJSONObject. getJSONObject(mJsonObjectKey).getJSONArray(mJsonArayKey);

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns a JSONArray of data from a JSON Object
     *
     * @param  mKey  key for the array
     * @return JSONArray or null when an error occurs
     */
    public JSONArray getJSONArray(String mKey){
        try {
            return mJSONObject.getJSONArray(mKey);

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

     /**
     * returns an integer value of a key
     *
     * @param  mKey  key for the node
     * @return int or 0 when an error occurs
     */
    public int getJSONNodeInt(String mKey)
    {
        // A missing key or a value that cannot be read as an int returns 0, so a stored 0 cannot
        // be told apart from a failed read.
        try {
            return mJSONObject.getInt(mKey);
        } catch (JSONException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Returns a String value of key from a JSON Object
     *
     * @param  mKey  key for the node
     * @return String or null when an error occurs
     */
    public String getJSONNode(String mKey)
    {
        try {
            return mJSONObject.getString(mKey);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
