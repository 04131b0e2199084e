/*
 * Hosts the app's main navigation. onCreate wires the toolbar, the tab pager, the container_body
 * frame, the drawer labels and the navigation drawer, then shows one entry. displayView is the
 * single switch point, used for drawer picks, restores and plant changes. It records the position,
 * drops the toolbar plant spinner and any chosen symptoms, and builds either a pager adapter or a
 * fragment for entries 0 to 10. It clears the back stack, swaps the container fragment, toggles
 * which of the two areas is visible, and sets the title from the labels array. Plant screens call
 * showPlants to put a spinner on the toolbar; picking a different plant re-runs displayView at the
 * same position. Health screens report symptoms through getSelectedSymptomArray, and others read
 * them back with getSelectedSymptoms.
 */
package com.zenderia.apps4u.horticulture.Activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.zenderia.apps4u.horticulture.Adapters.HealthViewPagerAdapter;
import com.zenderia.apps4u.horticulture.Adapters.RecordsViewPagerAdapter;
import com.zenderia.apps4u.horticulture.Adapters.ViewPagerAdapter;
import com.zenderia.apps4u.horticulture.Fragments.BoarPerformanceFragment;
import com.zenderia.apps4u.horticulture.Fragments.CommonTypesFragment;
import com.zenderia.apps4u.horticulture.Fragments.FragmentDrawer;
import com.zenderia.apps4u.horticulture.Fragments.GettingStartedTabFragment;
import com.zenderia.apps4u.horticulture.Fragments.LitterPerformanceFragment;
import com.zenderia.apps4u.horticulture.Fragments.MarketsFragment;
import com.zenderia.apps4u.horticulture.Fragments.PestsFragment;
import com.zenderia.apps4u.horticulture.Fragments.RegisterPigFragment;
import com.zenderia.apps4u.horticulture.Fragments.SowPerformanceFragment;
import com.zenderia.apps4u.horticulture.Interfaces.Constants;
import com.zenderia.apps4u.horticulture.Interfaces.DrawerCallBacks;
import com.zenderia.apps4u.horticulture.Interfaces.SelectedSymptomListener;
import com.zenderia.apps4u.horticulture.Layouts.SlidingTabLayout;
import com.zenderia.apps4u.horticulture.R;
import com.zenderia.apps4u.horticulture.classes.ToolBarSpinner;

import java.util.ArrayList;
import java.util.List;

/**
 * The start: a toolbar, the navigation drawer, a tabbed pager for the entries with tabs and the
 * frame container_body for the others. The int extra "position" opens that entry (0 without it);
 * the shown entry is kept when the activity is recreated.
 */
public class MainActivity extends ActionBarActivity implements DrawerCallBacks, SelectedSymptomListener {

    private Toolbar mToolbar;
    private FragmentDrawer drawerFragment;
    private ViewPager pager;
    private SlidingTabLayout tabs;
    private View container;
    private String[] titles;
    /**
     * The entry now shown. It is written by displayView, saved in onSaveInstanceState, and reused
     * when a new plant is picked.
     */
    private int position;
    // Crop guides: the plant chosen in the toolbar spinner, the symptoms chosen on Health
    private String plant;
    private String[] selectedSymptoms;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        pager = (ViewPager) findViewById(R.id.main_pager);
        tabs = (SlidingTabLayout) findViewById(R.id.main_tabs);
        // Every tab gets the same indicator colour. The position argument is ignored.
        tabs.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {
            @Override
            public int getIndicatorColor(int position) {
                return getResources().getColor(R.color.tabScroller);
            }
        });
        container = findViewById(R.id.container_body);
        // displayView indexes this array with the drawer position, so it needs an entry for every
        // position passed in. A position past its end throws there.
        titles = getResources().getStringArray(R.array.nav_drawer_labels);

        drawerFragment = (FragmentDrawer) getSupportFragmentManager().findFragmentById(R.id.fragment_navigation_drawer);
        drawerFragment.setUp(R.id.fragment_navigation_drawer, (DrawerLayout) findViewById(R.id.drawer_layout), mToolbar);

        // Saved state wins over the launch extra, so recreation keeps the user's current entry.
        // For example, if the activity was launched with position 7 and the user then picked 2, a
        // rotation restores 2, not 7.
        displayView(savedInstanceState != null ? savedInstanceState.getInt("position")
                : getIntent().getIntExtra("position", 0));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("position", position);
    }

    @Override
    public void onDrawerItemSelected(int position) {
        displayView(position);
    }

    /**
     * Shows a drawer entry: a pager adapter goes into the tabbed pager, a fragment into
     * container_body.
     */
    public void displayView(int position) {
        this.position = position;
        // Clearing the spinner and the symptoms here keeps a previous entry's plant choice UI and
        // diagnosis from showing on the new one. A plant screen adds the spinner back through
        // showPlants.
        new ToolBarSpinner(this, mToolbar).removeSpinner(Constants.SPINNER_TAG_NAME);
        selectedSymptoms = null;
        FragmentStatePagerAdapter adapter = null;
        Fragment fragment = null;
        FragmentManager fm = getSupportFragmentManager();
        // For 0 to 10, exactly one of adapter and fragment gets set (tabs for 1, 2 and 6, a
        // fragment otherwise). Any other position leaves both null, which empties both areas.
        switch (position) {
            // Crop guides: entries 0 to 5
            case 0:
                fragment = new GettingStartedTabFragment();
                break;
            case 1:
                adapter = new ViewPagerAdapter(fm, getResources().getStringArray(R.array.housing_feeding_tabs), 2);
                break;
            case 2:
                adapter = new HealthViewPagerAdapter(fm, getResources().getStringArray(R.array.health_tabs), 2);
                break;
            case 3:
                fragment = new CommonTypesFragment();
                break;
            case 4:
                fragment = new PestsFragment();
                break;
            case 5:
                fragment = new MarketsFragment();
                break;

            // Records: entry 6
            case 6:
                adapter = new RecordsViewPagerAdapter(fm, new CharSequence[]{"Summary", "Income", "Expenses", "Other"}, 4);
                break;

            // Pigs: entries 7 to 10
            case 7:
                fragment = new RegisterPigFragment();
                break;
            case 8:
                fragment = new BoarPerformanceFragment();
                break;
            case 9:
                fragment = new LitterPerformanceFragment();
                break;
            case 10:
                fragment = new SowPerformanceFragment();
                break;

            default:
                break;
        }

        // Popping with a null name and POP_BACK_STACK_INCLUSIVE removes every back-stack entry at
        // once. This stops fragments pushed by the previous entry from staying on top of the new
        // one.
        fm.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        Fragment shown = fm.findFragmentById(R.id.container_body);
        if (fragment != null) {
            // commitNow applies the change before the pager is updated. A tabbed or unknown entry
            // removes the old fragment, so the hidden container is left empty.
            fm.beginTransaction().replace(R.id.container_body, fragment).commitNow();
        } else if (shown != null) {
            fm.beginTransaction().remove(shown).commitNow();
        }
        // For fragment entries the adapter is null, which detaches the previous pages.
        // setViewPager then rebuilds the tab strip from whatever adapter is now set.
        pager.setAdapter(adapter);
        tabs.setViewPager(pager);
        // The pager and tabs are visible exactly when an adapter exists, and the container is
        // visible in the opposite case.
        int tabbed = adapter != null ? View.VISIBLE : View.GONE;
        pager.setVisibility(tabbed);
        tabs.setVisibility(tabbed);
        container.setVisibility(adapter != null ? View.GONE : View.VISIBLE);
        getSupportActionBar().setTitle(titles[position]);
    }

    /**
     * Puts the plant spinner on the toolbar with these plants (a plant screen calls it once its
     * table is read) and returns the plant to show: the one chosen before if listed, else the first.
     * Picking another plant reloads the current entry.
     */
    public String showPlants(List<String> plants) {
        ToolBarSpinner toolBarSpinner = new ToolBarSpinner(this, mToolbar);
        // The old spinner is removed first, so repeated calls never stack spinners. An empty list
        // returns "" and leaves no spinner, while the stored plant is kept.
        toolBarSpinner.removeSpinner(Constants.SPINNER_TAG_NAME);
        if (plants.isEmpty()) {
            return "";
        }
        // The earlier choice survives reloads. If plant is "Maize" and the list is
        // ["Beans","Maize"], it stays "Maize" at index 1. If the list is only ["Beans"], it
        // becomes "Beans". On the first call plant is null and the first item is taken.
        if (!plants.contains(plant)) {
            plant = plants.get(0);
        }
        toolBarSpinner.addSpinner(Constants.SPINNER_TAG_NAME, new ArrayList<>(plants));
        Spinner spinner = toolBarSpinner.getSpinner(Constants.SPINNER_TAG_NAME);
        spinner.setSelection(plants.indexOf(plant));
        // The listener is set after setSelection. The spinner still reports that item, but it
        // equals plant, so the equals check below skips it and the entry is not reloaded for
        // nothing.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {
                String chosen = (String) parent.getItemAtPosition(i);
                if (!chosen.equals(plant)) {
                    plant = chosen;
                    // Reloads the current entry. displayView removes this spinner, and the kept
                    // plant is selected again when showPlants next runs.
                    displayView(position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        return plant;
    }

    @Override
    public void getSelectedSymptomArray(String[] selected) {
        // Kept only until the next displayView, which resets it to null.
        selectedSymptoms = selected;
    }

    /** The symptom ids chosen on the Health diagnosis tab, one per body part; null before any. */
    public String[] getSelectedSymptoms() {
        return selectedSymptoms;
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first and leaves the activity only when the drawer is shut.
        if (drawerFragment.isDrawerOpen()) {
            drawerFragment.closeDrawer();
        } else {
            super.onBackPressed();
        }
    }
}
