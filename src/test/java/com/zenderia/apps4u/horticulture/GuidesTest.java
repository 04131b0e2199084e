/*
 * Robolectric tests that drive MainActivity's drawer entries against a local HTTP server started
 * by ApiStandIn, checking lists, the plant spinner, detail screens and pictures. Four of the seven
 * tests then stop the server and start a fresh MainActivity to check that the screens are filled
 * from what the first run stored. Helpers read every visible text under a view through
 * Screens.texts and wait through Screens.waitFor for conditions that depend on replies. Each test
 * gets its own server from startStandIn, and stopStandIn ends it.
 */
package com.zenderia.apps4u.horticulture;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.sun.net.httpserver.HttpServer;
import com.zenderia.apps4u.horticulture.Activities.MainActivity;
import com.zenderia.apps4u.horticulture.Activities.PestDetailsActivity;
import com.zenderia.apps4u.horticulture.Activities.TypesDetailsActivity;
import com.zenderia.apps4u.horticulture.Application.VolleyApplication;
import com.zenderia.apps4u.horticulture.Interfaces.Constants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.ApiStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The crop guides (drawer entries 0 to 5) with the API stand-in up, and down for a second start. */
@RunWith(RobolectricTestRunner.class)
public class GuidesTest {

    private HttpServer server;

    @Before
    public void startStandIn() throws Exception {
        // Started with the current directory; assertPicture reads the expected images from
        // stubs/images relative to the same directory.
        server = ApiStandIn.start(new File("."));
    }

    @After
    public void stopStandIn() {
        // The null check and reset let a test call this mid-test to go offline without the @After
        // call stopping the server a second time.
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void gettingStartedPagesFollowThePlantAndEachPageKeepsItsOwnPictureOffline() throws Exception {
        MainActivity activity = start();
        waitForText(activity, "Site and soil");
        assertTrue(shown(activity).contains("Nursery"));
        // The toolbar spinner offers the plants in the data, Cabbage before Tomato, and the first
        // plant's guide is shown at start.
        assertEquals(Arrays.asList("Cabbage", "Tomato"), plants(activity));
        assertPicture(activity, "gs_cabbage.png");

        // Tomato's page ids 1 and 2 are prefixes of Cabbage's 10 and 11, and equal the image rows' ids.
        choosePlant(activity, "Tomato");
        waitForText(activity, "Staking");
        assertTrue(shown(activity).contains("Transplanting"));
        assertFalse(shown(activity).contains("Site and soil"));
        assertPicture(activity, "gs_tomato.png");

        // With the server gone, the new activity can only get its pages and pictures from what the
        // first run saved, so matching pictures show each page's image was stored under its own
        // page.
        stopStandIn();
        MainActivity again = start();
        waitForText(again, "Site and soil");
        assertPicture(again, "gs_cabbage.png");
        choosePlant(again, "Tomato");
        waitForText(again, "Staking");
        assertPicture(again, "gs_tomato.png");
    }

    @Test
    public void housingAndFeedingShowTheGuideAndEachAgeRangesTotal() throws Exception {
        MainActivity activity = start();
        Screens.openEntry(activity, 1);
        assertTrue(shown(activity).contains(activity.getString(R.string.housing_guide)));
        // The housing guide is there at once, but the feeding total depends on the reply, so it is
        // awaited.
        waitForText(activity, "Total: 5.5");
        assertFeedingPages(activity);

        stopStandIn();
        MainActivity again = start();
        Screens.openEntry(again, 1);
        waitForText(again, "Total: 5.5");
        assertFeedingPages(again);
    }

    @Test
    public void leavingFeedingBeforeItsReplyEndsItsLoadingAndComingBackLoadsIt() throws Exception {
        // The stopped queue holds the request until the screen is left.
        RequestQueue queue = VolleyApplication.getInstance().getRequestQueue();
        // Stopped before start() so the feeding request is queued but not sent.
        queue.stop();
        MainActivity activity = start();
        Screens.openEntry(activity, 1);
        // The latest dialog after opening entry 1 is taken to be its loading dialog, still open
        // because no reply can arrive.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        // Entry 7 serves only to leave the feeding screen; its dialog must close then even though
        // no reply came.
        Screens.openEntry(activity, 7);
        assertFalse(loading.isShowing());
        // Restarted before returning, so the new load can complete and the total appear.
        queue.start();
        Screens.openEntry(activity, 1);
        waitForText(activity, "Total: 5.5");
    }

    @Test
    public void healthTabsFollowThePlantAndTheTablesServeOffline() throws Exception {
        MainActivity activity = start();
        Screens.openEntry(activity, 2);
        // Clubroot belongs to the disease list and Root to the diagnosis parts, so each is awaited
        // on its own.
        waitForText(activity, "Clubroot");
        waitForText(activity, "Root");
        assertTrue(shown(activity).containsAll(Arrays.asList("Black rot", "Leaf", "Stem")));
        assertEquals(Arrays.asList("Cabbage", "Tomato"), plants(activity));

        choosePlant(activity, "Tomato");
        waitForText(activity, "Bacterial wilt");
        waitForText(activity, "Leaf");
        assertTrue(shown(activity).contains("Early blight"));
        // After switching to Tomato, Cabbage-only entries such as Clubroot and the Root part must
        // be gone, so both lists follow the spinner.
        assertFalse(shown(activity).contains("Clubroot"));
        assertFalse(shown(activity).contains("Root"));

        stopStandIn();
        MainActivity again = start();
        Screens.openEntry(again, 2);
        waitForText(again, "Clubroot");
        waitForText(again, "Root");
    }

    @Test
    public void diagnosisRanksDiseasesByTheWeightOfTheChosenSymptoms() throws Exception {
        MainActivity activity = start();
        Screens.openEntry(activity, 2);
        waitForText(activity, "Root");
        String none = activity.getString(R.string.diagnosis_none_chosen);

        // With no symptom chosen, diagnosing must only show the none-chosen toast.
        activity.findViewById(R.id.btn_diagnose).performClick();
        Screens.idle();
        assertEquals(none, ShadowToast.getTextOfLatestToast());

        chooseSymptom(activity, "Leaf", "Wilting");
        chooseSymptom(activity, "Root", "Swollen roots");
        // Reset so that the null check below proves this diagnosis showed no toast.
        ShadowToast.reset();
        activity.findViewById(R.id.btn_diagnose).performClick();
        Screens.idle();
        // Tomato's Bacterial wilt also has Wilting, but only Cabbage's diseases are ranked.
        assertEquals(Arrays.asList("Clubroot (weight 6.0)", "Black rot (weight 1.0)"),
                Screens.texts(activity.findViewById(R.id.diagnosis_results)));
        assertNull(ShadowToast.getTextOfLatestToast());

        // Setting both parts back to Normal counts as nothing chosen: the same toast appears and
        // the results are cleared.
        chooseSymptom(activity, "Leaf", "Normal");
        chooseSymptom(activity, "Root", "Normal");
        activity.findViewById(R.id.btn_diagnose).performClick();
        Screens.idle();
        assertEquals(none, ShadowToast.getTextOfLatestToast());
        assertTrue(Screens.texts(activity.findViewById(R.id.diagnosis_results)).isEmpty());
    }

    @Test
    public void typesAndPestsFollowThePlantAndTheTablesServeOffline() throws Exception {
        MainActivity activity = start();
        Screens.openEntry(activity, 3);
        waitForText(activity, "Drumhead");
        assertTrue(shown(activity).contains("Copenhagen Market"));
        assertEquals(Arrays.asList("Cabbage", "Tomato"), plants(activity));
        choosePlant(activity, "Tomato");
        waitForText(activity, "Money Maker");
        assertTrue(shown(activity).contains("Cal J"));
        assertFalse(shown(activity).contains("Drumhead"));

        // Opening pests with Tomato still selected from the types screen shows Tomato's pests, so
        // the plant choice carries across drawer entries.
        Screens.openEntry(activity, 4);
        waitForText(activity, "Whitefly");
        assertTrue(shown(activity).contains("Leaf miner"));
        choosePlant(activity, "Cabbage");
        waitForText(activity, "Diamondback moth");
        assertTrue(shown(activity).contains("Cabbage aphid"));
        assertFalse(shown(activity).contains("Whitefly"));

        stopStandIn();
        MainActivity again = start();
        Screens.openEntry(again, 3);
        waitForText(again, "Drumhead");
        Screens.openEntry(again, 4);
        waitForText(again, "Cabbage aphid");
    }

    @Test
    public void aDiseaseATypeAndAPestOpenTheirDetailsWhoseTabsSwitchTheText() throws Exception {
        MainActivity activity = start();
        Screens.openEntry(activity, 2);
        waitForText(activity, "Clubroot");
        // A disease row opens PestDetailsActivity, the same screen a pest row opens.
        Activity details = openDetails(activity, "Clubroot", PestDetailsActivity.class);
        assertTrue(shown(details).containsAll(Arrays.asList("Plant: Cabbage", "Pest Name: Clubroot")));
        assertTabs(details, R.id.tab_prevention, "Lime the soil", R.id.tab_symptom, "Swollen roots and wilting");

        Screens.openEntry(activity, 3);
        waitForText(activity, "Drumhead");
        details = openDetails(activity, "Drumhead", TypesDetailsActivity.class);
        assertTrue(shown(details).containsAll(Arrays.asList("Drumhead", "Large flat head")));
        assertTabs(details, R.id.tab_disadvantages, "Slow to mature", R.id.tab_advantage, "Heavy heads");

        Screens.openEntry(activity, 4);
        waitForText(activity, "Cabbage aphid");
        details = openDetails(activity, "Cabbage aphid", PestDetailsActivity.class);
        // Checks the full image URL that the pests list builds and sends as an extra.
        assertEquals(Constants.URL_BASE + "images/pests.png", details.getIntent().getStringExtra("image"));
        assertTrue(shown(details).containsAll(Arrays.asList("Plant: Cabbage", "Pest Name: Cabbage aphid")));
        assertTabs(details, R.id.tab_prevention, "Spray soapy water", R.id.tab_symptom, "Grey colonies under leaves");
    }

    @Test
    public void aMarketOpensItsDetailsThenTheMapStandInAndBackReturns() throws Exception {
        MainActivity activity = start();
        waitForText(activity, "Site and soil");
        assertNotNull(spinner(activity));
        Screens.openEntry(activity, 5);
        // The plant spinner is in the toolbar on the guide but gone on the markets screen.
        assertNull(spinner(activity));
        waitForText(activity, "Hillside Farmers Market");
        assertTrue(shown(activity).containsAll(Arrays.asList("Central Produce Market", "Market Street")));

        tapRow(activity, "Hillside Farmers Market");
        assertTrue(shown(activity).containsAll(Arrays.asList("Hillside Farmers Market", "Hill Road", "+10000000011",
                "hill@market.example", "hillside.example", "Weekly market for growers")));

        // The map screen shows name, address and coordinates but not the phone, which is how the
        // check tells it apart from the details screen.
        activity.findViewById(R.id.viewmaps).performClick();
        Screens.idle();
        List<String> map = shown(activity);
        assertTrue(map.containsAll(Arrays.asList(activity.getString(R.string.map_stand_in), "Hillside Farmers Market",
                "Hill Road", "0.3476, 32.6052")));
        assertFalse(map.contains("+10000000011"));

        // The first back returns from the map to the details, the second from the details to the
        // list.
        activity.onBackPressed();
        Screens.idle();
        assertTrue(shown(activity).contains("+10000000011"));
        assertFalse(shown(activity).contains(activity.getString(R.string.map_stand_in)));
        activity.onBackPressed();
        Screens.idle();
        waitForText(activity, "Central Produce Market");
    }

    // --- helpers ---

    private static MainActivity start() {
        // setup() takes the activity through create, start and resume, so work done in onResume
        // has run when it returns.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static List<String> shown(Activity activity) {
        return Screens.texts(activity.getWindow().getDecorView());
    }

    /**
     * Replies arrive asynchronously through Volley, so the check is retried through
     * Screens.waitFor instead of asserted once.
     */
    private static void waitForText(final Activity activity, final String text) throws Exception {
        Screens.waitFor(() -> shown(activity).contains(text));
    }

    private static Spinner spinner(MainActivity activity) {
        // Found by tag inside the toolbar; null when the current screen has not put a spinner
        // there.
        return (Spinner) activity.findViewById(R.id.toolbar).findViewWithTag(Constants.SPINNER_TAG_NAME);
    }

    private static List<String> items(Spinner spinner) {
        List<String> items = new ArrayList<>();
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            items.add(String.valueOf(spinner.getAdapter().getItem(i)));
        }
        return items;
    }

    private static List<String> plants(MainActivity activity) {
        return items(spinner(activity));
    }

    private static void choosePlant(MainActivity activity, String plant) {
        Spinner spinner = spinner(activity);
        // Selects by the position of the plant's name among the adapter's items.
        spinner.setSelection(items(spinner).indexOf(plant));
        Screens.idle();
    }

    /** Waits for the first page's picture and checks that it is the image file's. */
    private static void assertPicture(final MainActivity activity, String file) throws Exception {
        final ImageView picture = (ImageView) activity.findViewById(R.id.gs_image);
        // The picture is set only once the image has loaded, so this waits before comparing.
        Screens.waitFor(() -> picture.getDrawable() != null);
        byte[] png = Files.readAllBytes(new File("stubs/images/" + file).toPath());
        // Compares only the top-left pixel of the decoded file with that of the shown bitmap.
        int expected = BitmapFactory.decodeByteArray(png, 0, png.length).getPixel(0, 0);
        assertEquals(expected, ((BitmapDrawable) picture.getDrawable()).getBitmap().getPixel(0, 0));
    }

    /** Picks a symptom in the diagnosis row of a body part. */
    private static void chooseSymptom(MainActivity activity, String part, String symptom) {
        RecyclerView rows = (RecyclerView) activity.findViewById(R.id.diagnosis_parts);
        // Only rows currently attached as children are searched, so the part's row must be on
        // screen.
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (((TextView) row.findViewById(R.id.body_part)).getText().toString().equals(part)) {
                Spinner spinner = (Spinner) row.findViewById(R.id.select_symptom);
                spinner.setSelection(items(spinner).indexOf(symptom));
                Screens.idle();
                return;
            }
        }
        // Fails the test if no row shows that body part.
        throw new AssertionError("no row " + part);
    }

    /** Taps the list row (a RecyclerView child) that shows text. */
    private static void tapRow(Activity activity, String text) {
        View row = findRow(activity.getWindow().getDecorView(), text);
        assertNotNull("no row " + text, row);
        row.performClick();
        Screens.idle();
    }

    private static View findRow(View view, String text) {
        // A match must be a direct child of a RecyclerView, so the click reaches the row view
        // whose listener the list fragments set on attach; the search is depth-first and returns
        // the first match.
        if (view.getParent() instanceof RecyclerView && Screens.texts(view).contains(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View row = findRow(((ViewGroup) view).getChildAt(i), text);
                if (row != null) {
                    return row;
                }
            }
        }
        return null;
    }

    private static Activity openDetails(MainActivity activity, String row, Class<? extends Activity> screen) {
        tapRow(activity, row);
        // Takes the intent the tap started and builds the target screen from it, so the details
        // are checked against the extras the list sent.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The comment starts with the second text; each tab then shows its own text. */
    private static void assertTabs(Activity details, int tab, String tabText, int firstTab, String firstText) {
        TextView comment = (TextView) details.findViewById(R.id.detail_comment);
        assertEquals(firstText, comment.getText().toString());
        details.findViewById(tab).performClick();
        assertEquals(tabText, comment.getText().toString());
        details.findViewById(firstTab).performClick();
        assertEquals(firstText, comment.getText().toString());
    }

    /** Each feeding page shows its age range with that range's total and ration. */
    private static void assertFeedingPages(MainActivity activity) {
        // Reads the pages the pager currently holds as children, each as its texts in order.
        ViewGroup pager = (ViewGroup) activity.findViewById(R.id.pager);
        List<List<String>> pages = new ArrayList<>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            pages.add(Screens.texts(pager.getChildAt(i)));
        }
        assertTrue(pages.toString(), pages.contains(Arrays.asList("1 to 8 weeks", "Starter ration for suckling piglets",
                "Total: 3.5", "Maize bran", "2", "Soya meal", "1.5")));
        // The grower page's total is the sum of its amounts, 4 + 1 + 0.5 = 5.5, as the starter
        // page's is 2 + 1.5 = 3.5.
        assertTrue(pages.toString(), pages.contains(Arrays.asList("2 to 4 months", "Ration for growing pigs",
                "Total: 5.5", "Maize bran", "4", "Cotton seed cake", "1", "Lime", "0.5")));
    }
}
