/*
 * Robolectric tests that click each action on the Maps row of the home list and check what
 * follows: permission requests, the copied APK, toasts and the intents started. setUp installs one
 * package backed by an APK built with aapt and waits until the list shows it. Tests that touch
 * storage grant the permissions either before clicking or through a manual
 * onRequestPermissionsResult. Work done on worker threads is awaited with idleUntil.
 */
package app;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.apk.extractor.filepath.R;

import filepath.extractor.apk.com.appsnippet.utils.Utils;
import filepath.extractor.apk.com.appsnippet.view.activity.ExtractedDataActivity;
import filepath.extractor.apk.com.appsnippet.view.activity.MainActivity;
import filepath.extractor.apk.com.appsnippet.view.activity.ManifestViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import static app.AppFixture.idleUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The actions of an app row (extract, share, app info, manifest). */
@RunWith(RobolectricTestRunner.class)
public class ApkActionsTest {
    /**
     * Both storage permissions are granted together, so either one the app checks is present.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    private File apk;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private ShadowApplication application;

    @Before
    public void setUp() throws Exception {
        // FileProvider keeps its path roots in the static sCache map; emptying it makes them
        // rebuild from this test's application directories.
        AppFixture.clearStatic(FileProvider.class, "sCache");
        apk = AppFixture.makeApk("com.example.maps", "Maps Hélper");
        AppFixture.install("com.example.maps", "Maps Hélper", false, apk);
        controller = AppFixture.startMain();
        activity = controller.get();
        application = shadowOf(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    private void clickOnMaps(int actionId) {
        RecyclerView list = AppFixture.layout(activity.findViewById(R.id.apk_list_view));
        // The loop starts at 1 because the adapter holds one item beyond the installed apps
        // (startMain waits for apps + 1). The second TextView of a row holds the package name.
        for (int i = 1; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (AppFixture.views(row, android.widget.TextView.class).get(1).getText().toString().equals("com.example.maps")) {
                row.findViewById(actionId).performClick();
                return;
            }
        }
        throw new AssertionError("no row for com.example.maps");
    }

    @Test
    public void extractAsksForStorageThenCopiesTheApkAndOpensTheExtractedFiles() throws Exception {
        clickOnMaps(R.id.extract_apk_tv);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertTrue(Arrays.asList(request.requestedPermissions).contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        // The copy is named after the label and must not exist until the permission is granted.
        File copy = new File(Utils.INSTANCE.getExtractedApkDir(), "Maps Hélper.apk");
        assertFalse(copy.exists());

        application.grantPermissions(STORAGE);
        // Robolectric records the request but never answers it, so the test delivers the result
        // itself, with both permissions granted.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // The copy runs off the main thread; waiting for the started activity lets that work
        // finish before the bytes are compared.
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertArrayEquals(Files.readAllBytes(apk.toPath()), Files.readAllBytes(copy.toPath()));
        // The toast shows the folder the copy went into, under the app's files directory.
        assertEquals(new File(AppFixture.context().getFilesDir(), "Extracted Apk").getAbsolutePath(), ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExtractedDataActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("extractedTypeApk", next.getStringExtra("extractedType"));
    }

    @Test
    public void aGrantAfterTheScreenIsRecreatedExtractsTheAppClickedBefore() {
        clickOnMaps(R.id.extract_apk_tv);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The screen is recreated between the request and the grant, so the new instance must
        // still know which app was clicked.
        activity = controller.recreate().get();
        application.grantPermissions(STORAGE);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // Only a toast is awaited here; the file's presence then shows that the right app was
        // extracted.
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(new File(Utils.INSTANCE.getExtractedApkDir(), "Maps Hélper.apk").exists());
    }

    @Test
    public void shareExtractsTheApkAndOffersItThroughTheFileProvider() {
        // The permissions are granted before the click, so sharing goes ahead without a permission
        // request.
        application.grantPermissions(STORAGE);
        clickOnMaps(R.id.share_tv);
        idleUntil(() -> application.peekNextStartedActivity() != null);
        Intent chooser = application.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual ACTION_SEND intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("application/vnd.android.package-archive", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.apk.extractor.filepath.provider", stream.getAuthority());
        // getPath returns the decoded path, so the folder's space and the label's accented letter
        // appear as written.
        assertTrue(stream.getPath(), stream.getPath().endsWith("/Extracted Apk/Maps Hélper.apk"));
        assertTrue(new File(Utils.INSTANCE.getExtractedApkDir(), "Maps Hélper.apk").exists());
    }

    @Test
    public void appInfoOpensTheSystemDetailsOfThePackage() {
        clickOnMaps(R.id.app_info_tv);
        // Opening the system details needs no storage permission or worker thread, so the intent
        // is read straight after the click.
        Intent details = application.getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        assertEquals(Uri.parse("package:com.example.maps"), details.getData());
    }

    @Test
    public void manifestIsDecodedSavedAndShown() throws Exception {
        application.grantPermissions(STORAGE);
        clickOnMaps(R.id.manifest_tv);
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ManifestViewActivity.class.getName(), next.getComponent().getClassName());
        File saved = new File(next.getStringExtra("manifest"));
        assertEquals(new File(Utils.INSTANCE.getExtractedManifestsDir(), "Maps Hélper.xml"), saved);
        String xml = new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8);
        // The decoded XML starts with its declaration line and keeps the namespace declaration on
        // manifest.
        assertTrue(xml, xml.startsWith("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<manifest xmlns:android="));
        // The attribute-less uses-sdk element is written as an open tag and a close tag, and the
        // label attribute appears without its android prefix.
        assertTrue(xml, xml.contains(" package=\"com.example.maps\"") && xml.contains("<uses-sdk>\n</uses-sdk><application\n label=\"Maps Hélper\"/></manifest>"));

        // The screen is built from the same intent, so it must load the saved file's path.
        ManifestViewActivity screen = Robolectric.buildActivity(ManifestViewActivity.class, next).setup().get();
        assertEquals("Manifest", screen.getSupportActionBar().getTitle().toString());
        WebView webView = screen.findViewById(R.id.web_view);
        assertEquals("file:///" + saved.getPath(), shadowOf(webView).getLastLoadedUrl());
    }
}
