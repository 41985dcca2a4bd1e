/*
 * Static binding helpers for views. They add a prefix to system app names, fill a progress bar,
 * format used and total memory text, and hide views whose value is not positive.
 */
package ui.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.apk.extractor.filepath.R;

import filepath.extractor.apk.com.appsnippet.utils.Utils;

public final class ViewBindingsKt {
    public static final void setSystemAppName(TextView textView, boolean isSystemApp, String name) {
        // For a system app named Camera, the text becomes the system_app string, a space, then
        // Camera.
        if (isSystemApp) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(textView.getContext().getString(R.string.system_app));
            stringBuilder.append(" ");
            stringBuilder.append(name);
            name = stringBuilder.toString();
        }
        textView.setText(name);
    }

    public static final void setProgressValue(ProgressBar progressBar, long progress, long max) {
        // The max is set first, so a progress value above it is held at the new max instead of the
        // old one.
        progressBar.setMax((int) max);
        progressBar.setProgress((int) progress);
    }

    public static final void setMemoryText(TextView textView, long used, long total) {
        // Both sizes go through Utils.formatSize and are placed into value_format in the order
        // used, then total.
        textView.setText(textView.getContext().getString(R.string.value_format, Utils.INSTANCE.formatSize(used), Utils.INSTANCE.formatSize(total)));
    }

    public static final void setVisibleIfPositive(View view, long value) {
        // Zero or negative values remove the view from layout.
        view.setVisibility(value > 0 ? View.VISIBLE : View.GONE);
    }
}
