/*
 * Declares the views and variables of the phone-statistics card: app and system-app counts,
 * internal storage, RAM and SD card usage with labels and progress bars, and a filter icon. A
 * subclass passes the views to the constructor in this order and implements the two setters. Those
 * setters store storageInfo and item and schedule a rebind that reads both fields back.
 */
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

public abstract class ItemBindingBase extends ViewDataBinding {

    @NonNull
    public final TextView appCountView;
    @NonNull
    public final TextView appsLabelView;
    @NonNull
    public final ImageView filterView;
    @NonNull
    public final ProgressBar storageProgress;
    @NonNull
    public final TextView ramUsageView;
    @NonNull
    public final ProgressBar ramProgress;
    @NonNull
    public final TextView ramLabelView;
    @NonNull
    public final TextView sdcardUsageView;
    @NonNull
    public final ProgressBar sdcardProgress;
    @NonNull
    public final TextView sdcardLabelView;
    @NonNull
    public final TextView storageUsageView;
    @NonNull
    public final TextView storageLabelView;
    @NonNull
    public final TextView systemAppCountView;
    @NonNull
    public final TextView systemAppsLabelView;
    // variables
    @Nullable
    protected PhoneStatistics storageInfo;
    /**
     * The holder that receives clicks on the filter view.
     */
    @Nullable
    protected ApkListAdapter.PhoneStatisticViewHolder item;

    /**
     * localFieldCount goes to ViewDataBinding as the number of observed fields. Many arguments
     * share a type, so a swapped order compiles but puts views in the wrong fields.
     */
    protected ItemBindingBase(Object bindingComponent, View root, int localFieldCount
        , TextView appCountView
        , TextView appsLabelView
        , ImageView filterView
        , ProgressBar storageProgress
        , TextView ramUsageView
        , ProgressBar ramProgress
        , TextView ramLabelView
        , TextView sdcardUsageView
        , ProgressBar sdcardProgress
        , TextView sdcardLabelView
        , TextView storageUsageView
        , TextView storageLabelView
        , TextView systemAppCountView
        , TextView systemAppsLabelView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.appCountView = appCountView;
        this.appsLabelView = appsLabelView;
        this.filterView = filterView;
        this.storageProgress = storageProgress;
        this.ramUsageView = ramUsageView;
        this.ramProgress = ramProgress;
        this.ramLabelView = ramLabelView;
        this.sdcardUsageView = sdcardUsageView;
        this.sdcardProgress = sdcardProgress;
        this.sdcardLabelView = sdcardLabelView;
        this.storageUsageView = storageUsageView;
        this.storageLabelView = storageLabelView;
        this.systemAppCountView = systemAppCountView;
        this.systemAppsLabelView = systemAppsLabelView;
    }

    public abstract void setStorageInfo(@Nullable PhoneStatistics storageInfo);

    public abstract void setItem(@Nullable ApkListAdapter.PhoneStatisticViewHolder item);

    @Nullable
    public ApkListAdapter.PhoneStatisticViewHolder getItem() {
        return item;
    }
}
