package com.zenderia.apps4u.horticulture.Utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Flags kept in the default shared preferences. The update flags default to true, so on a fresh
 * install every data set reads as needing an update until its mark method runs. The Terms of
 * Service flag defaults to false. Nothing in this class sets a flag back to its default.
 */
public class PrefUtils {

    /**
     * whether the user has accepted the Terms of Service
     */
    public static final String PREF_TOS_ACCEPTED = "pref_tos_accepted";
    /**
     * These strings are the keys stored on the device. Renaming one makes existing installs read
     * the default value again.
     */
    public static final String PREF_STARTUP_UPDATE = "startUpUpdates";
    public static final String PREF_DISEASE_PEST_UPDATE = "diseasePestUpdates";
    public static final String PREF_HEALTH_UPDATE = "healthUpdates";
    public static final String PREF_TYPES_UPDATE = "commonTypesUpdates";
    /**
     * Gets whether the startup data still needs updating.
     * @param context A context for getting default preferences.
     *
     * @return True if the data still needs updating, false otherwise.
     */
    public static boolean updateStartup(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(PREF_STARTUP_UPDATE, true);
    }

    /**
     * Marks startup data as updated in shared preferences.
     * @param context A context for getting default preferences.
     */
    public static void markStartupToUpdated(Context context) {
        SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(context);

        // commit() writes synchronously before returning, so a later read sees false at once.
        // apply() would write in the background instead.
        sp.edit()
                .putBoolean(PREF_STARTUP_UPDATE, false)
                .commit();
    }
    /**
     * Gets whether the diseasepest data still needs updating.
     * @param context A context for getting default preferences.
     *
     * @return True if the data still needs updating, false otherwise.
     */
    public static boolean updateDiseasePest(Context context) {

        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(PREF_DISEASE_PEST_UPDATE, true);
    }
    /**
     * Marks diseasepest data as updated in shared preferences.
     * @param context A context for getting default preferences.
     */
    public static void markDiseasePestToUpdated(Context context) {

        SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(context);
        // Same synchronous commit as markStartupToUpdated.
        sp.edit()
                .putBoolean(PREF_DISEASE_PEST_UPDATE, false)
                .commit();
    }
    /**
     * Gets whether the health data still needs updating.
     * @param context A context for getting default preferences.
     *
     * @return True if the data still needs updating, false otherwise.
     */
    public static boolean updateHealth(Context context) {

        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(PREF_HEALTH_UPDATE, true);

    }
    /**
     * Marks health data as updated in shared preferences.
     * @param context A context for getting default preferences.
     */
    public static void markHealthToUpdated(Context context) {
        SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(context);

        sp.edit()
                .putBoolean(PREF_HEALTH_UPDATE, false)
                .commit();

    }
    /**
     * Gets whether the types data still needs updating.
     * @param context A context for getting default preferences.
     *
     * @return True if the data still needs updating, false otherwise.
     */
    public static boolean updateTypes(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(PREF_TYPES_UPDATE, true);

    }
    /**
     * Marks types data as updated in shared preferences.
     * @param context A context for getting default preferences.
     */
    public static void markTypesToUpdated(Context context) {
        SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(context);
        sp.edit()
                .putBoolean(PREF_TYPES_UPDATE, false)
                .commit();

    }
    /**
     * Gets whether the user has accepted the Terms of Service.
     * @param context A context for getting default preferences.
     *
     * @return True if the user has accepted, false otherwise.
     */
    public static boolean isTosAccepted(Context context) {

        return PreferenceManager
                .getDefaultSharedPreferences(context)
                .getBoolean(PREF_TOS_ACCEPTED, false);

    }

    /**
     * Marks the user as having accepted the Terms of Service.
     * @param context A context for getting default preferences.
     */
    public static void markTosAccepted(Context context) {

        SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(context);
        sp.edit()
                .putBoolean(PREF_TOS_ACCEPTED, true)
                .commit();
    }

}
