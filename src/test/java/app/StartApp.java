/*
 * Starts the app the way the launcher would and prints its first screen to standard output, for
 * looking at by hand rather than checking. It resolves the launch activity from the package
 * manager, waits for the list to fill, and gives the list a fixed size so it creates row views. It
 * then prints the application class, the activity, the toolbar title, the bottom navigation items
 * with the checked one in brackets, and each list row's visible texts. The test asserts nothing,
 * so it fails only if a step throws.
 */
package app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.apk.extractor.filepath.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as Android's launcher does, under Robolectric, and prints its first screen. Run
 * by name only (see README); the test run does not pick it up.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Asks the package manager for the launch intent of this app's own package, so the class
        // comes from the manifest and not from a fixed name.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // The cast assumes the launcher is an AppCompatActivity, since the support action bar is
        // read below.
        AppCompatActivity activity = (AppCompatActivity) Robolectric.buildActivity(launcher, launch).setup().get();
        RecyclerView list = activity.findViewById(R.id.apk_list_view);
        // Waits until the list has at least two items, the header and one app, trying at most 200
        // times with 10 ms each, about two seconds. Each pass runs the main looper because loaded
        // data is applied there.
        for (int i = 0; i < 200 && list.getAdapter().getItemCount() < 2; i++) {
            Thread.sleep(10);
            shadowOf(context.getMainLooper()).idle();
        }
        shadowOf(context.getMainLooper()).idle();
        // The list is measured exactly at 1080 by 4000 and laid out so it creates child views,
        // since nothing is attached to a real window.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);

        System.out.println("Application: " + context.getClass().getName());
        System.out.println("Activity:    " + launcher.getName());
        System.out.println("Toolbar:     " + activity.getSupportActionBar().getTitle());
        Menu menu = ((BottomNavigationView) activity.findViewById(R.id.navigation)).getMenu();
        StringBuilder items = new StringBuilder();
        for (int i = 0; i < menu.size(); i++) {
            // The checked item's title goes in brackets, so the printed line shows which tab is
            // selected.
            items.append(menu.getItem(i).isChecked() ? "[" + menu.getItem(i).getTitle() + "] " : menu.getItem(i).getTitle() + " ");
        }
        System.out.println("Bottom navigation: " + items.toString().trim());
        for (int i = 0; i < list.getChildCount(); i++) {
            StringBuilder row = new StringBuilder();
            texts(list.getChildAt(i), row);
            // Child 0 is labelled as the header and the rest are numbered from 1.
            System.out.println((i == 0 ? "Header: " : "Row " + i + ": ") + row.toString().trim());
        }
    }

    /**
     * Walks the view tree depth first and appends each visible TextView's text followed by " | ".
     * Buttons are TextViews too, so their labels are included.
     */
    private static void texts(View view, StringBuilder out) {
        // An invisible or gone view is skipped together with everything under it.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append(" | ");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
