/*
 * Robolectric tests for the Settings tab, the memory detail screen and the interstitial count in
 * front of it. setUp starts the main screen, switches to the settings tab and settles. click taps
 * a row and reads the next started intent, so each call uses up one intent and back-to-back calls
 * each see their own. tearDown ends the main activity after each test.
 */
package app;

import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.apk.extractor.filepath.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import filepath.extractor.apk.com.appsnippet.application.MainApplication;
import filepath.extractor.apk.com.appsnippet.view.activity.ExtractedDataActivity;
import filepath.extractor.apk.com.appsnippet.view.activity.MainActivity;
import filepath.extractor.apk.com.appsnippet.view.activity.MemoryDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.HashMap;

import ui.binding.MemoryAdapter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings rows, the memory detail screen and its interstitial. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() {
        controller = AppFixture.startMain();
        activity = controller.get();
        ((BottomNavigationView) activity.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_settings);
        AppFixture.settle();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    private Intent click(int rowId) {
        activity.findViewById(rowId).performClick();
        // Reads the intent from the activity's shadow and removes it, so the next click returns
        // only its own intent.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void rowsOpenWhatTheyName() {
        // The settings content must show a TextView whose text is exactly "4.94".
        assertTrue(AppFixture.views(activity.findViewById(R.id.content), TextView.class).stream()
                .anyMatch(view -> view.getText().toString().equals("4.94")));

        Intent apks = click(R.id.extracted_apk_container);
        assertEquals(ExtractedDataActivity.class.getName(), apks.getComponent().getClassName());
        // Both extraction rows open the same activity and differ only in the extractedType extra.
        assertEquals("extractedTypeApk", apks.getStringExtra("extractedType"));
        assertEquals("extractedTypeManifest", click(R.id.extracted_manifest_container).getStringExtra("extractedType"));
        assertEquals(MemoryDetailActivity.class.getName(), click(R.id.memory_detail_container).getComponent().getClassName());
        Intent rate = click(R.id.rate_container);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // Rating opens the store listing for the app's own package with a plain view intent.
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.apk.extractor.filepath"), rate.getData());
        assertEquals(Uri.parse("https://example.com/privacy"), click(R.id.privacy_policy_cotainer).getData());
        Intent mail = click(R.id.contact_us_container);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        // Contact sends mail with the one address in the EXTRA_EMAIL array.
        assertArrayEquals(new String[]{"contact@example.com"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));

        activity.findViewById(R.id.share_app_container).performClick();
        // Share goes through a chooser started via the application, not the activity, so it is
        // read from the application's shadow, and the real share intent is taken out of
        // EXTRA_INTENT.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://play.google.com/store/apps/details?id=com.apk.extractor.filepath"));
    }

    @Test
    public void everyFourthMemoryDetailOpeningTriesTheInterstitialAndWithNoneLoadedOpensAtOnce() {
        // Starting the count at zero makes the expected value for each opening known.
        MainApplication.Companion.setCounter(0);
        for (int opening = 1; opening <= 5; opening++) {
            assertEquals(MemoryDetailActivity.class.getName(), click(R.id.memory_detail_container).getComponent().getClassName());
            // The counter wraps every four openings, giving 1, 2, 3, 0, 1 for openings one to
            // five, and even on the wrapping opening the detail screen opens at once because no ad
            // is loaded.
            assertEquals(opening % 4, MainApplication.Companion.getCounter());
        }
        // At least one interstitial request must have been logged over the five openings.
        assertTrue(ShadowLog.getLogsForTag("Ads").stream().anyMatch(log -> log.msg.startsWith("interstitial ad requested")));
    }

    @Test
    public void memoryDetailShowsEachLineAsNameAndSize() {
        ActivityController<MemoryDetailActivity> detail = Robolectric.buildActivity(MemoryDetailActivity.class).setup();
        assertEquals("Memory detail", detail.get().getSupportActionBar().getTitle().toString());
        // The list is taken as the first child of the fragment container.
        RecyclerView list = (RecyclerView) ((ViewGroup) detail.get().findViewById(R.id.fragment_container)).getChildAt(0);
        HashMap<String, String> lines = new HashMap<>();
        lines.put("MemTotal", ":  3.72GB");
        // The test sets its own adapter with one line, so the row depends only on that map and not
        // on the device's memory.
        list.setAdapter(new MemoryAdapter(lines));
        list.setLayoutManager(new LinearLayoutManager(detail.get()));
        // A row shows the key and its value, in that order.
        assertEquals("MemTotal | :  3.72GB", AppFixture.rows(list).get(0));
        detail.pause().stop().destroy();
    }
}
