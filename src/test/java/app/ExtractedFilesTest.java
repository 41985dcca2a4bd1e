/*
 * Tests the screen that lists extracted APKs or manifests, chosen by the extractedType extra. Each
 * test writes files into the extraction folders first, then opens the screen and waits until the
 * adapter holds that many items. Rows are read back as joined visible texts through AppFixture.
 * Every test must call open, since tearDown uses the controller it sets.
 */
package app;

import android.content.Intent;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.apk.extractor.filepath.R;

import filepath.extractor.apk.com.appsnippet.utils.Utils;
import filepath.extractor.apk.com.appsnippet.view.activity.ExtractedDataActivity;
import filepath.extractor.apk.com.appsnippet.view.activity.ManifestViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import static app.AppFixture.idleUntil;
import static app.AppFixture.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The extracted files screen, for APKs and for manifests. */
@RunWith(RobolectricTestRunner.class)
public class ExtractedFilesTest {
    private ActivityController<ExtractedDataActivity> controller;

    @Before
    public void setUp() throws Exception {
        // Empties FileProvider's cached roots so share URIs are built against this test's files
        // directory.
        AppFixture.clearStatic(FileProvider.class, "sCache");
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    private static File write(File folder, String name, int size) throws IOException {
        folder.mkdirs();
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The file holds zero bytes of the requested size; only its length matters for the
            // size text.
            out.write(new byte[size]);
        }
        return file;
    }

    private RecyclerView open(String type, int files) {
        Intent intent = new Intent(AppFixture.context(), ExtractedDataActivity.class).putExtra("extractedType", type);
        controller = Robolectric.buildActivity(ExtractedDataActivity.class, intent).setup();
        RecyclerView list = controller.get().findViewById(R.id.extracted_data_list_view);
        // With zero files the condition holds at once, so a caller that checks later state must
        // wait on its own.
        idleUntil(() -> list.getAdapter().getItemCount() == files);
        return list;
    }

    private static View row(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            // rows lays the list out again on each pass and returns one entry per child, so index
            // i names child i. The trailing " |" stops a name from matching a longer name that
            // starts with it.
            if (AppFixture.rows(list).get(i).startsWith(name + " |")) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + name);
    }

    @Test
    public void apkFilesAreListedAndCanBeSharedAndDeleted() throws Exception {
        File maps = write(Utils.INSTANCE.getExtractedApkDir(), "Maps.apk", 100);
        write(Utils.INSTANCE.getExtractedApkDir(), "Notes.apk", 2000);
        RecyclerView list = open("extractedTypeApk", 2);
        assertEquals("Extracted APKs", controller.get().getSupportActionBar().getTitle().toString());
        View message = controller.get().findViewById(R.id.no_apk_text);
        // The empty message is hidden after loading, so it is awaited separately from the item
        // count.
        idleUntil(() -> message.getVisibility() == View.GONE);
        // 100 bytes show as 100 B, followed by the absolute path and the two APK actions.
        assertTrue(rows(list).contains("Maps.apk | 100 B | " + maps.getAbsolutePath() + " | Share | Delete"));

        row(list, "Maps.apk").findViewById(R.id.share_tv).performClick();
        Intent send = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The provider maps the files directory to the files segment and encodes the folder's
        // space as %20.
        assertEquals("content://com.apk.extractor.filepath.provider/files/Extracted%20Apk/Maps.apk",
                send.getParcelableExtra(Intent.EXTRA_STREAM).toString());

        row(list, "Maps.apk").findViewById(R.id.delete_tv).performClick();
        assertFalse(maps.exists());
        List<String> rows = rows(list);
        assertEquals(1, rows.size());
        // 2000 bytes read as 2.00 kB, so this listing counts a kB as 1000 bytes.
        assertTrue(rows.get(0).startsWith("Notes.apk | 2.00 kB"));
    }

    @Test
    public void aFileThatCannotBeDeletedStaysWithAToast() throws Exception {
        File stuck = new File(Utils.INSTANCE.getExtractedApkDir(), "Stuck.apk");
        // Stuck.apk is made a folder that holds one file, so deleting it fails; the app must then
        // keep the row and show a toast.
        write(stuck, "inside", 1);
        RecyclerView list = open("extractedTypeApk", 1);
        AppFixture.layout(list).getChildAt(0).findViewById(R.id.delete_tv).performClick();
        assertEquals("Unable to delete the file", ShadowToast.getTextOfLatestToast());
        assertTrue(stuck.exists());
        assertEquals(1, rows(list).size());
    }

    @Test
    public void manifestsCanBeViewed() throws Exception {
        File xml = write(Utils.INSTANCE.getExtractedManifestsDir(), "Maps.xml", 10);
        RecyclerView list = open("extractedTypeManifest", 1);
        assertEquals("Extracted manifests", controller.get().getSupportActionBar().getTitle().toString());
        // Manifest rows add a View action ahead of Share and Delete.
        assertEquals("Maps.xml | 10 B | " + xml.getAbsolutePath() + " | View | Share | Delete", rows(list).get(0));

        list.getChildAt(0).findViewById(R.id.view_tv).performClick();
        Intent view = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(ManifestViewActivity.class.getName(), view.getComponent().getClassName());
        assertEquals(xml.getAbsolutePath(), view.getStringExtra("manifest"));
    }

    @Test
    public void nothingExtractedShowsAMessage() {
        open("extractedTypeApk", 0);
        // The zero count was met at once, so settle gives loading time to finish before the
        // message is checked.
        AppFixture.settle();
        assertEquals(View.VISIBLE, controller.get().findViewById(R.id.no_apk_text).getVisibility());
    }
}
