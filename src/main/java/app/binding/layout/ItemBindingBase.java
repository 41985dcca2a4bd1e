package app.binding.layout;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import phone.stats.PhoneStatistics;
import ui.binding.ApkListAdapter;

/**
 * Holds the views of the storage card and its two variables, storageInfo and item. Subclasses
 * choose which binding slot feeds each view and set dirty bits when a variable changes. Every view
 * field is assigned once here.
 */
public abstract class ItemBindingBase extends ViewDataBinding {

    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final ProgressBar firstProgress;
    @NonNull
    public final TextView firstValue;
    @NonNull
    public final ProgressBar secondProgress;
    @NonNull
    public final TextView secondValue;
    @NonNull
    public final TextView thirdValue;
    @NonNull
    public final ProgressBar thirdProgress;
    @NonNull
    public final TextView fourthValue;
    @NonNull
    public final TextView fifthValue;
    @NonNull
    public final TextView sixthValue;
    @NonNull
    public final TextView seventhValue;
    @NonNull
    public final TextView eighthValue;
    // variables
    @Nullable
    protected PhoneStatistics storageInfo;
    @Nullable
    protected ApkListAdapter.PhoneStatisticViewHolder item;

    protected ItemBindingBase(Object bindingComponent, View root, int localFieldCount
        , TextView titleView
        , TextView subtitleView
        , ImageView iconView
        , ProgressBar firstProgress
        , TextView firstValue
        , ProgressBar secondProgress
        , TextView secondValue
        , TextView thirdValue
        , ProgressBar thirdProgress
        , TextView fourthValue
        , TextView fifthValue
        , TextView sixthValue
        , TextView seventhValue
        , TextView eighthValue
    ) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.iconView = iconView;
        this.firstProgress = firstProgress;
        this.firstValue = firstValue;
        this.secondProgress = secondProgress;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
        this.thirdProgress = thirdProgress;
        this.fourthValue = fourthValue;
        this.fifthValue = fifthValue;
        this.sixthValue = sixthValue;
        this.seventhValue = seventhValue;
        this.eighthValue = eighthValue;
    }

    /**
     * Implementations store the value, mark its dirty bit and request a rebind. The views change
     * on the next executeBindings, not during this call.
     */
    public abstract void setStorageInfo(@Nullable PhoneStatistics storageInfo);

    public abstract void setItem(@Nullable ApkListAdapter.PhoneStatisticViewHolder item);

    @Nullable
    public ApkListAdapter.PhoneStatisticViewHolder getItem() {
        return item;
    }
}
