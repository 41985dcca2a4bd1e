/*
 * Tests the extraction pieces directly rather than through screens. It covers the binary XML
 * decoder on cut or altered input, and the manifest writer and APK extractor on names that climb
 * out of their folder and on missing or unusable files. It also checks the one-shot Event, the
 * size formatter and the installed-app flow. Binary manifests come from aapt via
 * AppFixture.makeApk, and results posted by worker threads are awaited through the shared
 * ExtractorHolder live data.
 */
package app;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.drawable.ColorDrawable;

import apk.manifest.BinaryXmlDecoder;

import app.apk.extract.ApkExtractor;
import app.apk.extract.ApkListImp;
import app.apk.extract.ManifestWriter;
import app.info.AppDetail;
import app.viewmodel.event.Event;

import filepath.extractor.apk.com.appsnippet.utils.ExtractorHolder;
import filepath.extractor.apk.com.appsnippet.utils.Utils;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import static app.AppFixture.context;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules the extract, manifest and list jobs rest on, and their error paths. */
@RunWith(RobolectricTestRunner.class)
public class ExtractionRulesTest {
    private static AppDetail app(String name, String path) {
        // Only the name and the APK path vary; every other field is fixed, and the package is
        // always com.example.maps.
        return new AppDetail("com.example.maps", name, new ColorDrawable(), path, "", "", "2.5", false, 1);
    }

    private static byte[] binaryManifest() throws Exception {
        // Pulls the compiled AndroidManifest.xml entry out of an APK freshly built by aapt.
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(AppFixture.makeApk("com.example.maps", "Maps")))) {
            for (ZipEntry entry = zip.getNextEntry(); entry != null; entry = zip.getNextEntry()) {
                if (entry.getName().equals("AndroidManifest.xml")) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    zip.transferTo(out);
                    return out.toByteArray();
                }
            }
        }
        throw new AssertionError("no manifest");
    }

    @Test
    public void decoderRejectsTruncatedOrMalformedInputAndSkipsWhatIsNotBinaryXml() throws Exception {
        byte[] manifest = binaryManifest();
        // Cut at half, or short by two bytes, the input must raise IOException rather than decode
        // in part.
        assertThrows(IOException.class, () -> new BinaryXmlDecoder().decode(Arrays.copyOf(manifest, manifest.length / 2)));
        assertThrows(IOException.class, () -> new BinaryXmlDecoder().decode(Arrays.copyOf(manifest, manifest.length - 2)));
        byte[] badCount = manifest.clone();
        // Two bytes at a fixed offset are overwritten with 0x7f, and the decoder must refuse the
        // altered input with IOException.
        badCount[16] = 0x7f;
        badCount[17] = 0x7f;
        assertThrows(IOException.class, () -> new BinaryXmlDecoder().decode(badCount));

        BinaryXmlDecoder plain = new BinaryXmlDecoder();
        // Text XML is not binary XML, so decoding leaves only the declaration line in the output
        // rather than failing.
        plain.decode("<manifest/>".getBytes());
        assertEquals("<?xml version=\"1.0\" encoding=\"utf-8\"?>", plain.getXml().toString());
    }

    @Test
    public void manifestWriterGivesNoFileForANameLeavingItsFolderOrAnApkWithoutManifest() throws Exception {
        File folder = new File(context().getFilesDir(), "Extracted Manifests");
        File apk = AppFixture.makeApk("com.example.maps", "Maps");
        // A name containing ../ yields an empty string and no file in the parent directory.
        assertEquals("", new ManifestWriter().writeManifest(app("../Escape", apk.getPath()), folder));
        assertFalse(new File(context().getFilesDir(), "Escape.xml").exists());

        File empty = new File(context().getCacheDir(), "empty.apk");
        // A zip holding only a classes.dex entry has no manifest to decode, so again the result is
        // empty and nothing is written.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(empty))) {
            zip.putNextEntry(new ZipEntry("classes.dex"));
            zip.write(1);
        }
        assertEquals("", new ManifestWriter().writeManifest(app("Empty", empty.getPath()), folder));
        assertFalse(new File(folder, "Empty.xml").exists());
    }

    @Test
    public void extractorPostsTheFolderOrWhyTheCopyFailed() throws Exception {
        File folder = new File(context().getFilesDir(), "Extracted Apk");
        AppDetail missing = app("Missing", new File(context().getCacheDir(), "missing.apk").getPath());
        // extractApk returns the AppDetail it was given at once; the outcome arrives later through
        // the shared live data.
        assertEquals(missing, new ApkExtractor().extractApk(missing, folder));
        AppFixture.idleUntil(() -> ExtractorHolder.instance.getResultLiveData().getValue() != null);
        // getContentIfNotHandled consumes the event, so each later check sees only the newer
        // result.
        String message = ExtractorHolder.instance.getResultLiveData().getValue().getContentIfNotHandled();
        assertTrue(message, message.contains("missing.apk"));

        File plainFile = new File(context().getCacheDir(), "plain");
        plainFile.createNewFile();
        // A folder under a plain file cannot be created, so the copy fails with the generic
        // message.
        new ApkExtractor().extractApk(app("Maps", AppFixture.makeApk("com.example.maps", "Maps").getPath()), new File(plainFile, "sub"));
        // settle is used rather than idleUntil because the live data already holds a value, so a
        // non-null check would pass at once.
        AppFixture.settle();
        assertEquals("Something went wrong", ExtractorHolder.instance.getResultLiveData().getValue().getContentIfNotHandled());

        new ApkExtractor().extractApk(app("Maps", AppFixture.makeApk("com.example.maps", "Maps").getPath()), folder);
        AppFixture.settle();
        // On success the message is the target folder's absolute path.
        assertEquals(folder.getAbsolutePath(), ExtractorHolder.instance.getResultLiveData().getValue().getContentIfNotHandled());

        new ApkExtractor().extractApk(app("../Escape", AppFixture.makeApk("com.example.maps", "Maps").getPath()), folder);
        AppFixture.settle();
        // A name containing ../ must not place the copy in the parent directory.
        assertFalse(new File(context().getFilesDir(), "Escape.apk").exists());
    }

    @Test
    public void anEventHandsItsContentOutOnce() {
        Event<String> event = new Event<>("done");
        assertEquals("done", event.getContentIfNotHandled());
        // The second call returns null because the content was already handed out.
        assertNull(event.getContentIfNotHandled());
    }

    @Test
    public void sizesAreShownInKbMbOrGbRoundedUpAtTwoDecimals() {
        // 1023 stays in KB while 1234 already shows as MB; 976.57 for 999_999 pins rounding up at
        // the second decimal, and 1_000_000 switches to GB.
        assertEquals("1023KB", Utils.INSTANCE.formatSize(1023));
        assertEquals("1.21MB", Utils.INSTANCE.formatSize(1234));
        assertEquals("976.57MB", Utils.INSTANCE.formatSize(999_999));
        assertEquals("1GB", Utils.INSTANCE.formatSize(1_000_000));
    }

    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void appListSkipsAPackageItCannotReadAndKeepsTheRestButNotACollectorsFailure() throws Exception {
        // A package with no source directory or version set, which the flow must skip while
        // keeping the others.
        PackageInfo broken = new PackageInfo();
        broken.packageName = "com.example.broken";
        broken.applicationInfo = new ApplicationInfo();
        broken.applicationInfo.packageName = "com.example.broken";
        shadowOf(context().getPackageManager()).installPackage(broken);
        AppFixture.install("com.example.maps", "Maps", false, AppFixture.makeApk("com.example.maps", "Maps"));

        // runBlocking and FlowKt.toList are called from Java, so the coroutine continuation is
        // passed through a raw cast.
        List<?> apps = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) ->
                FlowKt.toList(new ApkListImp().fetchDetail(context().getPackageManager()), new ArrayList<>(), (Continuation) continuation));
        List<String> names = new ArrayList<>();
        apps.forEach(app -> names.add(((AppDetail) app).getPackageName()));
        // The test app's own package is installed too and must stay in the list.
        assertTrue(names.toString(), names.contains("com.example.maps") && names.contains(context().getPackageName()));
        assertFalse(names.contains("com.example.broken"));

        // An exception thrown by the collector must reach the caller unchanged, unlike a package
        // that cannot be read.
        IllegalStateException thrown = assertThrows(IllegalStateException.class, () -> BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) ->
                new ApkListImp().fetchDetail(context().getPackageManager()).collect((app, c) -> {
                    throw new IllegalStateException("collector failed");
                }, (Continuation) continuation)));
        assertEquals("collector failed", thrown.getMessage());
    }
}
