/*
 * Robolectric tests that start the main screen with two fake installed apps, one user app and one
 * system app, and check what it shows. setUp installs the apps before startMain, so the app list
 * loads them on its first pass, and tearDown ends the activity after each test. Most checks read
 * the list through AppFixture.rows, where each row's texts are joined by " | " and row 0 is the
 * counting header. Tests that switch tabs or press back call AppFixture.settle before asserting,
 * so pending fragment work has run first.
 */
package app;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.ProgressBar;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.fragment.ApkListFragment;
import app.fragment.SettingsFragment;
import app.info.AppDetail;
import app.viewmodel.MainActivityViewModel;

import com.apk.extractor.filepath.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import filepath.extractor.apk.com.appsnippet.application.MainApplication;
import filepath.extractor.apk.com.appsnippet.view.activity.MainActivity;

import kotlinx.coroutines.flow.FlowKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.List;
import java.util.TimeZone;

import phone.stats.PhoneStatistics;
import ui.binding.ApkListAdapter;

import static app.AppFixture.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launcher screen, its list, header, search, filter, back and banner. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    /**
     * Built anew in setUp for every test, and used by tearDown and by the recreate test.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        // The expected install and update times in the list rows are written in UTC, so the
        // default zone is fixed before the screen formats them.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        AppFixture.install("com.example.maps", "Maps Helper", false, AppFixture.makeApk("com.example.maps", "Maps Helper"));
        // The true flag makes this a system app, and the assertions expect the list to show it as
        // "System Clock".
        AppFixture.install("com.example.clock", "Clock", true, AppFixture.makeApk("com.example.clock", "Clock"));
        // Both installs come before the activity starts, because the list reads the installed apps
        // when it first loads.
        controller = AppFixture.startMain();
        activity = controller.get();
        list = activity.findViewById(R.id.apk_list_view);
    }

    @After
    public void tearDown() {
        // Takes the activity through pause, stop and destroy in order, so nothing from one test is
        // still running in the next.
        controller.pause().stop().destroy();
    }

    @Test
    public void startShowsHomeWithNavigationAndAsksForBannerAd() {
        // The application object must be MainApplication, and its static appContext must hold that
        // same instance.
        assertTrue(AppFixture.context() instanceof MainApplication);
        assertSame(AppFixture.context(), MainApplication.appContext.get());
        assertEquals("Home", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
        BottomNavigationView navigation = activity.findViewById(R.id.navigation);
        assertEquals("Home", navigation.getMenu().getItem(0).getTitle().toString());
        assertEquals("Notifications", navigation.getMenu().getItem(1).getTitle().toString());
        assertEquals("Settings", navigation.getMenu().getItem(2).getTitle().toString());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content) instanceof ApkListFragment);
        // The banner request is checked only through the "Ads" log tag, so this passes as long as
        // that message is logged at start.
        assertTrue(ShadowLog.getLogsForTag("Ads").stream().anyMatch(log -> log.msg.startsWith("banner ad requested")));
    }

    @Test
    public void listShowsEveryInstalledAppUnderTheCountingHeader() {
        List<String> rows = rows(list);
        // The four rows are the header, Maps Helper, System Clock and one more user app. The
        // header counts two user apps, so one user app comes from somewhere other than setUp.
        assertEquals(4, rows.size());
        // The counts stay in the header whatever else it shows later, so only its start is
        // checked.
        assertTrue(rows.get(0), rows.get(0).startsWith("2 | User apps | 1 | System apps"));
        assertTrue(rows.contains("Maps Helper | com.example.maps | Installed: 13/09/2020 12:26 | Updated: 14/11/2023 22:13"
                + " | Extract | Manifest | App info | Share"));
        // Only the start of the system row is checked, so its dates and buttons are not pinned.
        assertTrue(rows.stream().anyMatch(row -> row.startsWith("System Clock | com.example.clock")));
        // Position 1 is the first app row, just below the header.
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(1);
        assertNotNull(((android.widget.ImageView) row.itemView.findViewById(R.id.appIcon)).getDrawable());
    }

    @Test
    public void headerShowsStorageRamAndSdCardAsUsedOfTotal() {
        MainActivityViewModel viewModel = new ViewModelProvider(activity).get(MainActivityViewModel.class);
        // Judging by the assertions, the third and fourth arguments are total and used storage,
        // the next two total and used RAM, and the last two total and used SD card. With both SD
        // values at zero, the header leaves out the SD card part.
        viewModel.getStatistics().setValue(new PhoneStatistics(0, 0, 4_000_000L, 1_500_000L, 4096L, 2048L, 0L, 0L));
        String header = rows(list).get(0);
        // The text is formatted, so 4_000_000 and 1_500_000 show as "1.5GB of 4GB", and 4096 and
        // 2048 show as "2MB of 4MB".
        assertTrue(header, header.startsWith("2 | User apps | 1 | System apps | Internal storage | 1.5GB of 4GB | RAM | 2MB of 4MB"));
        assertFalse(header, header.contains("SD card"));
        View card = list.getChildAt(0);
        // The bars keep the raw values, with used as progress and total as max, in the order
        // storage first and RAM second.
        List<ProgressBar> bars = AppFixture.views(card, ProgressBar.class);
        assertEquals(1_500_000, bars.get(0).getProgress());
        assertEquals(4_000_000, bars.get(0).getMax());
        assertEquals(2048, bars.get(1).getProgress());
        assertEquals(4096, bars.get(1).getMax());

        // The SD values change from zero to 2048 and 1024, so the SD part appears at the end of
        // the header as "1MB of 2MB".
        viewModel.getStatistics().setValue(new PhoneStatistics(0, 0, 4_000_000L, 1_500_000L, 4096L, 2048L, 2048L, 1024L));
        header = rows(list).get(0);
        assertTrue(header, header.endsWith("SD card | 1MB of 2MB"));
    }

    @Test
    public void theListChangesOnlyOnTheMainThread() throws Exception {
        // The adapter is built apart from the screen, so only this test's flow feeds it.
        ApkListAdapter adapter = new ApkListAdapter(ApkListFragment.factory.newInstance());
        adapter.setApkDetailDataSource(FlowKt.flowOf(new AppDetail("com.example.maps", "Maps", new ColorDrawable(), "", "", "", "2.5", false, 1)));
        // Sleeps on the test thread without running the main looper. If the flow's result were
        // applied straight away, the count would already be 2.
        Thread.sleep(200);
        // Only the header is there so far, which shows the new app is posted to the main thread
        // and not yet applied.
        assertEquals(1, adapter.getItemCount());
        // Running the main looper applies the update, which adds the single app after the header.
        AppFixture.idleUntil(() -> adapter.getItemCount() == 2);
    }

    @Test
    public void aRecreatedScreenKeepsItsTabAndTitle() {
        ((BottomNavigationView) activity.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_settings);
        // The tab switch has to be finished before recreate, or the settings tab would not be the
        // state that gets saved.
        AppFixture.settle();
        activity = controller.recreate().get();
        AppFixture.settle();
        // Exactly one fragment after recreate means the restored settings fragment was not joined
        // by a fresh home fragment.
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content) instanceof SettingsFragment);
        assertEquals("Settings", activity.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void searchNarrowsTheListToNamesContainingTheTextInAnyCase() {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.search).getActionView();
        // The query has mixed case on purpose. It must match "Maps Helper" without regard to case,
        // leaving the header and that one row.
        search.setQuery("mAPS", false);
        List<String> rows = rows(list);
        assertEquals(2, rows.size());
        assertTrue(rows.get(1).startsWith("Maps Helper"));
        // Clearing the query brings back all four rows.
        search.setQuery("", false);
        assertEquals(4, rows(list).size());
    }

    @Test
    public void filterOffersUserAppsSystemAppsOrAll() {
        // Reading the rows first lays out the list, so the header's child view and its filter
        // button exist before the click.
        rows(list);
        list.getChildAt(0).findViewById(R.id.filter_application).performClick();
        // The click opens a popup, and the test picks items through its listener rather than by
        // tapping the menu.
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        PopupMenu.OnMenuItemClickListener listener = shadowOf(popup).getOnMenuItemClickListener();

        listener.onMenuItemClick(popup.getMenu().findItem(R.id.show_system_app));
        List<String> rows = rows(list);
        assertEquals(2, rows.size());
        assertTrue(rows.get(1).startsWith("System Clock"));
        // The header keeps counting all apps while the filter hides some of them.
        assertTrue(rows.get(0), rows.get(0).startsWith("2 | User apps | 1 | System apps"));

        listener.onMenuItemClick(popup.getMenu().findItem(R.id.show_app));
        rows = rows(list);
        // User apps only gives the header plus two user rows, and none of them has the "System"
        // prefix.
        assertEquals(3, rows.size());
        assertFalse(rows.stream().anyMatch(row -> row.startsWith("System")));

        listener.onMenuItemClick(popup.getMenu().findItem(R.id.show_all_app));
        assertEquals(4, rows(list).size());
    }

    @Test
    public void backFromAnotherTabReturnsHomeAndFromHomeLeaves() {
        BottomNavigationView navigation = activity.findViewById(R.id.navigation);
        navigation.setSelectedItemId(R.id.navigation_settings);
        AppFixture.settle();
        assertEquals("Settings", activity.getSupportActionBar().getTitle().toString());

        // Back from a tab other than home returns to the list and moves the bottom selection back
        // to home, without finishing.
        activity.onBackPressed();
        AppFixture.settle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content) instanceof ApkListFragment);
        assertEquals(R.id.navigation_home, navigation.getSelectedItemId());
        assertFalse(activity.isFinishing());

        // A second back, now on home, finishes the activity. The check needs no settle because
        // isFinishing is set at once.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
