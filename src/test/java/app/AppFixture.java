/*
 * Test helpers shared by the suites. makeApk compiles a minimal manifest into an APK with the aapt
 * tool, install registers that APK with the shadow package manager, and startMain launches the
 * home screen and waits for its list. The app loads and copies on background threads, so idleUntil
 * and settle alternate short sleeps with draining the main looper. layout, rows and views then
 * force the RecyclerView to lay out every row and read back its texts.
 */
package app;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.apk.extractor.filepath.R;

import filepath.extractor.apk.com.appsnippet.view.activity.MainActivity;

import org.robolectric.Robolectric;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** Input the tests make: installed packages with APK files made by aapt, and waits for the app's worker threads. */
final class AppFixture {
    private AppFixture() {
    }

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds; the app posts from GlobalScope's threads. */
    static void idleUntil(BooleanSupplier condition) {
        // At most 500 rounds of a 10 ms sleep, so a condition gets about five seconds before the
        // test fails.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            sleep();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // One more drain after the loop runs work posted after the condition turned true, and lets
        // a condition met in the last round still pass.
        shadowOf(Looper.getMainLooper()).idle();
        if (!condition.getAsBoolean()) {
            throw new AssertionError("condition not reached");
        }
    }

    /** Lets the app's worker threads finish what they started, then runs the main looper. */
    static void settle() {
        // A fixed 30 rounds, about 300 ms, for checks with nothing to wait on, such as a live data
        // value that is already set or a count already reached.
        for (int i = 0; i < 30; i++) {
            sleep();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void sleep() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the launcher activity as the app starts it and waits until the home list holds every installed app. */
    static ActivityController<MainActivity> startMain() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The count is taken after setup, so it includes the test app's own package; the list
        // holds one item more than the installed apps.
        int apps = context().getPackageManager().getInstalledPackages(0).size();
        RecyclerView list = controller.get().findViewById(R.id.apk_list_view);
        idleUntil(() -> list.getAdapter().getItemCount() == apps + 1);
        return controller;
    }

    /** Lays the list out tall enough for every row, and applies the rows' pending bindings. */
    static RecyclerView layout(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // A fixed 20000-pixel height lets RecyclerView create a child for every row, so getChildAt
        // reaches every row and not only those a screen would show.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        for (int i = 0; i < list.getChildCount(); i++) {
            ViewDataBinding binding = DataBindingUtil.findBinding(list.getChildAt(i));
            if (binding != null) {
                // Bindings otherwise wait for the next frame, so texts read now would still be
                // stale.
                binding.executePendingBindings();
            }
        }
        return list;
    }

    /** The visible texts of each row of a list, joined with " | ". */
    static List<String> rows(RecyclerView list) {
        layout(list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            StringBuilder row = new StringBuilder();
            texts(list.getChildAt(i), row);
            rows.add(row.toString());
        }
        return rows;
    }

    private static void texts(View view, StringBuilder out) {
        // A hidden or gone view is skipped together with all its children, so rows list only what
        // is shown.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            // The first text goes in without a separator, so a row reads, for example, Maps.apk |
            // 100 B | path | Share | Delete.
            out.append(out.length() == 0 ? "" : " | ").append(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The views of a type under a view, in layout order. */
    static <T extends View> List<T> views(View view, Class<T> type) {
        List<T> found = new ArrayList<>();
        // A match is added without looking inside it. The descent is depth-first, so index 1 in a
        // row means the second TextView in layout order.
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(views(((ViewGroup) view).getChildAt(i), type));
            }
        }
        return found;
    }

    /** An APK whose binary manifest aapt compiles from the package name and label, with an element that has no attributes. */
    static File makeApk(String packageName, String label) throws IOException, InterruptedException {
        File dir = new File(context().getCacheDir(), packageName);
        dir.mkdirs();
        File manifest = new File(dir, "AndroidManifest.xml");
        try (FileWriter out = new FileWriter(manifest, StandardCharsets.UTF_8)) {
            out.write("<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\""
                    + packageName + "\" android:versionName=\"2.5\">\n  <uses-sdk />\n"
                    + "  <application android:label=\"" + label + "\" />\n</manifest>\n");
        }
        File apk = new File(dir, "base.apk");
        // This needs aapt on the PATH and the framework resources at that fixed path; -f
        // overwrites an APK left by an earlier call for the same package.
        Process aapt = new ProcessBuilder("aapt", "package", "-f", "-M", manifest.getPath(),
                "-I", "/usr/share/android-framework-res/framework-res.apk", "-F", apk.getPath())
                .inheritIO().start();
        if (aapt.waitFor() != 0) {
            throw new IOException("aapt failed");
        }
        return apk;
    }

    /** Installs a package whose APK is the given file. */
    static void install(String packageName, String label, boolean system, File apk) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionName = "2.5";
        info.firstInstallTime = 1_600_000_000_000L;
        info.lastUpdateTime = 1_700_000_000_000L;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
        // Both source paths point at the made APK, so the extract, share and manifest actions read
        // that file.
        info.applicationInfo.sourceDir = apk.getPath();
        info.applicationInfo.publicSourceDir = apk.getPath();
        shadowOf(context().getPackageManager()).installPackage(info);
    }

    /** Clears a static field that an earlier test's application filled (a device keeps it per process). */
    static void clearStatic(Class<?> owner, String name) throws ReflectiveOperationException {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        Object value = field.get(null);
        // A Map is emptied in place, which also works when the field is final, since Field.set
        // refuses a static final field.
        if (value instanceof java.util.Map) {
            ((java.util.Map<?, ?>) value).clear();
        } else {
            field.set(null, null);
        }
    }
}
