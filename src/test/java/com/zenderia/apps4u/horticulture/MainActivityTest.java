/*
 * Checks MainActivity's drawer and which screen it shows: the drawer's item count and first title,
 * a title and fragment after choosing a drawer entry, a start-up "position" extra choosing the
 * entry, and the shown entry surviving recreation. Each test reads the action bar title and the
 * fragment in container_body.
 */
package com.zenderia.apps4u.horticulture;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.zenderia.apps4u.horticulture.Activities.MainActivity;
import com.zenderia.apps4u.horticulture.Fragments.CommonTypesFragment;
import com.zenderia.apps4u.horticulture.Fragments.LitterPerformanceFragment;
import com.zenderia.apps4u.horticulture.Fragments.MarketsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsWithDrawerOfElevenEntriesAndOpensTheFirst() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        RecyclerView drawer = (RecyclerView) activity.findViewById(R.id.drawerList);
        // The drawer list is expected to hold eleven items, and with no extra the first screen is
        // "Getting Started".
        assertEquals(11, drawer.getAdapter().getItemCount());
        assertEquals("Getting Started", activity.getSupportActionBar().getTitle());

        // Drawer entry 5 is expected to set both the title and the fragment to Markets.
        Screens.openEntry(activity, 5);
        assertEquals("Markets", activity.getSupportActionBar().getTitle());
        assertTrue(shown(activity) instanceof MarketsFragment);
    }

    @Test
    public void positionExtraOpensThatEntry() {
        // The "position" extra picks the entry shown at start-up; 9 is expected to give Litter
        // Performance.
        Intent intent = new Intent().putExtra("position", 9);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        assertEquals("Litter Performance", activity.getSupportActionBar().getTitle());
        assertTrue(shown(activity) instanceof LitterPerformanceFragment);
    }

    @Test
    public void theShownEntryIsKeptWhenTheActivityIsRecreated() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Screens.openEntry(controller.get(), 3);
        // recreate destroys and rebuilds the activity, so this checks that the chosen entry 3 is
        // restored and not reset to the first one.
        MainActivity activity = controller.recreate().get();
        assertEquals("Common Types", activity.getSupportActionBar().getTitle());
        assertTrue(shown(activity) instanceof CommonTypesFragment);
    }

    /**
     * Returns whatever fragment currently sits in container_body, or null if none.
     */
    private static Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container_body);
    }
}
