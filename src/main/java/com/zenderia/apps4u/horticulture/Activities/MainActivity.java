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

import com.zenderia.apps4u.horticulture.Fragments.FragmentDrawer;
import com.zenderia.apps4u.horticulture.Interfaces.DrawerCallBacks;
import com.zenderia.apps4u.horticulture.Layouts.SlidingTabLayout;
import com.zenderia.apps4u.horticulture.R;

/**
 * The start: a toolbar, the navigation drawer, a tabbed pager for the entries with tabs and the
 * frame container_body for the others. The int extra "position" opens that entry (0 without it).
 */
public class MainActivity extends ActionBarActivity implements DrawerCallBacks {

    private Toolbar mToolbar;
    private FragmentDrawer drawerFragment;
    private ViewPager pager;
    private SlidingTabLayout tabs;
    private View container;
    private String[] titles;
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        pager = (ViewPager) findViewById(R.id.main_pager);
        tabs = (SlidingTabLayout) findViewById(R.id.main_tabs);
        tabs.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {
            @Override
            public int getIndicatorColor(int position) {
                return getResources().getColor(R.color.tabScroller);
            }
        });
        container = findViewById(R.id.container_body);
        titles = getResources().getStringArray(R.array.nav_drawer_labels);

        drawerFragment = (FragmentDrawer) getSupportFragmentManager().findFragmentById(R.id.fragment_navigation_drawer);
        drawerFragment.setUp(R.id.fragment_navigation_drawer, (DrawerLayout) findViewById(R.id.drawer_layout), mToolbar);

        displayView(getIntent().getIntExtra("position", 0));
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
        FragmentStatePagerAdapter adapter = null;
        Fragment fragment = null;
        FragmentManager fm = getSupportFragmentManager();
        switch (position) {
            // Crop guides: entries 0 to 5

            // Records: entry 6
            case 6:
                adapter = new com.zenderia.apps4u.horticulture.Adapters.RecordsViewPagerAdapter(fm,
                        new CharSequence[]{"Summary", "Income", "Expenses", "Other"}, 4);
                break;

            // Pigs: entries 7 to 10
            case 7:
                fragment = new com.zenderia.apps4u.horticulture.Fragments.RegisterPigFragment();
                break;
            case 8:
                fragment = new com.zenderia.apps4u.horticulture.Fragments.BoarPerformanceFragment();
                break;
            case 9:
                fragment = new com.zenderia.apps4u.horticulture.Fragments.LitterPerformanceFragment();
                break;
            case 10:
                fragment = new com.zenderia.apps4u.horticulture.Fragments.SowPerformanceFragment();
                break;

            default:
                break;
        }

        fm.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        Fragment shown = fm.findFragmentById(R.id.container_body);
        if (fragment != null) {
            fm.beginTransaction().replace(R.id.container_body, fragment).commitNow();
        } else if (shown != null) {
            fm.beginTransaction().remove(shown).commitNow();
        }
        pager.setAdapter(adapter);
        tabs.setViewPager(pager);
        int tabbed = adapter != null ? View.VISIBLE : View.GONE;
        pager.setVisibility(tabbed);
        tabs.setVisibility(tabbed);
        container.setVisibility(adapter != null ? View.GONE : View.VISIBLE);
        getSupportActionBar().setTitle(titles[position]);
    }

    @Override
    public void onBackPressed() {
        if (drawerFragment.isDrawerOpen()) {
            drawerFragment.closeDrawer();
        } else {
            super.onBackPressed();
        }
    }
}
