package ui.binding;

import android.text.format.Formatter;
import android.view.View;
import android.widget.TextView;

import kotlin.text.StringsKt;

public final class FileBindingsKt {
    public static final void setFileSize(TextView textView, long size) {
        // Formatter chooses the unit and the locale formatting from the view's context.
        textView.setText(Formatter.formatFileSize(textView.getContext(), size));
    }

    public static final void setVisibleIfXml(TextView textView, String fileName) {
        int visibility = View.GONE;
        // The match is case-sensitive, so "a.XML" stays GONE; only ".xml" makes it VISIBLE.
        if (StringsKt.endsWith(fileName, ".xml", false)) {
            visibility = View.VISIBLE;
        }
        textView.setVisibility(visibility);
    }
}
