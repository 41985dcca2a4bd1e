/*
 * Holds the title and value text views of a memory row. The subclass finds both by id and hands
 * them to this constructor in that order.
 */
package app.binding.layout;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class MemoryBindingBase extends ViewDataBinding {

    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView valueText;

    protected MemoryBindingBase(Object bindingComponent, View root, int localFieldCount
        , TextView titleText
        , TextView valueText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.valueText = valueText;
    }

}
