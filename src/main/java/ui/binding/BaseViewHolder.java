/*
 * Abstract RecyclerView view holder that only hands its item view to the superclass.
 */
package ui.binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    public BaseViewHolder(View view) {
        super(view);
    }
}
