/*
 * Fills the phone-statistics card from a PhoneStatistics: the app and system-app counts as text,
 * internal storage and RAM as usage text plus progress, and SD card usage whose views are shown
 * only when used SD memory is positive. Clicks on the filter view go to an
 * ApkListAdapter.PhoneStatisticViewHolder. setItem sets dirty bit 0x2 and setStorageInfo sets bit
 * 0x4, and each then requests a rebind. executeBindings takes and clears the bits and updates the
 * listener or the statistic views according to which bits, or the 0x8 whole-card bit, are set.
 */
package app.binding.layout;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.apk.extractor.filepath.R;

import phone.stats.PhoneStatistics;
import ui.binding.ApkListAdapter;
import ui.binding.ViewBindingsKt;

@SuppressWarnings("unchecked")
public class StorageCardBinding extends ItemBindingBase  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final  SparseIntArray viewsWithIds;
    static {
        // Four label views are found by id into slots 11 to 14 of the 15 slots. Slot 0 is the
        // CardView, and the other slots hold the remaining views passed to the constructor below.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.storage_tv, 11);
        viewsWithIds.put(R.id.ram_tv, 12);
        viewsWithIds.put(R.id.application_tv, 13);
        viewsWithIds.put(R.id.system_application_tv, 14);
    }
    // views
    @NonNull
    private final CardView cardView;
    // listeners
    @Nullable
    private ClickListener clickHandler;

    public StorageCardBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, StorageCardBinding.includes, StorageCardBinding.viewsWithIds));
    }
    private StorageCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed in ItemBindingBase's parameter order, not slot order. For example,
        // appCountView is slot 8 and storageUsageView is slot 1.
        super(bindingComponent, root, 0
            , (TextView) bindings[8]
            , (TextView) bindings[13]
            , (ImageView) bindings[10]
            , (ProgressBar) bindings[2]
            , (TextView) bindings[6]
            , (ProgressBar) bindings[7]
            , (TextView) bindings[12]
            , (TextView) bindings[4]
            , (ProgressBar) bindings[5]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            , (TextView) bindings[11]
            , (TextView) bindings[9]
            , (TextView) bindings[14]
        );
        // Tags are reset on the views not listed in viewsWithIds; the four labels found by id are
        // left as they are.
        this.appCountView.setTag(null);
        this.filterView.setTag(null);
        this.storageProgress.setTag(null);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.ramUsageView.setTag(null);
        this.ramProgress.setTag(null);
        this.sdcardUsageView.setTag(null);
        this.sdcardProgress.setTag(null);
        this.sdcardLabelView.setTag(null);
        this.storageUsageView.setTag(null);
        this.systemAppCountView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are taken and cleared in one locked step, so a setter running meanwhile leaves
        // its bit set and causes another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ApkListAdapter.PhoneStatisticViewHolder item = this.item;
        PhoneStatistics storageInfo = this.storageInfo;

        // 0xa is the item bit plus the whole-card bit, and 0xc below is the storageInfo bit plus
        // it. Example: setStorageInfo alone leaves 0x4, so 0x4 & 0xa = 0 keeps the filter listener
        // and 0x4 & 0xc = 0x4 refreshes every statistic.
        long itemFlags = dirtyFlags & 0xaL;
        String appCountText = null;
        StorageCardBinding.ClickListener listener;
        // One ClickListener is reused per binding. A null item yields a null listener, which
        // clears the filter view's listener.
        if (itemFlags != 0 && item != null) {
            ClickListener handler = clickHandler;
            if (handler == null) {
                handler = new ClickListener();
                clickHandler = handler;
            }
            listener = handler.bind(item);
        } else {
            listener = null;
        }

        long storageInfoFlags = dirtyFlags & 0xcL;
        long totalStorage;
        String systemAppCountText;
        long usedRam;
        long usedStorage;
        long totalRam;
        long usedExternalStorage;
        long totalExternalStorage;
        if (storageInfoFlags != 0) {
            // appCount starts at 0, so a null storageInfo shows "0" for both counts.
            int appCount = 0;
            int systemAppCount;
            if (storageInfo != null) {
                totalExternalStorage = storageInfo.getTotalSdcardMemory();
                usedExternalStorage = storageInfo.getUsedSdcardMemory();
                totalStorage = storageInfo.getTotalInternalMemory();
                totalRam = storageInfo.getTotalRam();
                usedStorage = storageInfo.getUsedInternalMemory();
                usedRam = storageInfo.getUsedRam();
                appCount = storageInfo.getAppCount();
                systemAppCount = storageInfo.getSysAppCount();
            } else {
                // A null storageInfo still updates the views, with every amount set to 0.
                totalExternalStorage = 0;
                usedExternalStorage = 0;
                totalStorage = 0;
                totalRam = 0;
                usedStorage = 0;
                usedRam = 0;
                systemAppCount = 0;
            }
            // Counts are shown as plain decimal text; for example, 57 becomes "57".
            appCountText = String.valueOf(appCount);
            systemAppCountText = String.valueOf(systemAppCount);
        } else {
            usedStorage = 0;
            usedRam = 0;
            totalStorage = 0;
            totalExternalStorage = 0;
            usedExternalStorage = 0;
            systemAppCountText = null;
            totalRam = 0;
        }

        if (storageInfoFlags != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.appCountView, appCountText);
            // Each progress bar takes the same used and total pair as the usage text beside it.
            ViewBindingsKt.setProgressValue(this.storageProgress, usedStorage, totalStorage);
            ViewBindingsKt.setMemoryText(this.ramUsageView, usedRam, totalRam);
            ViewBindingsKt.setProgressValue(this.ramProgress, usedRam, totalRam);
            // The visibility of the SD card views follows usedExternalStorage alone.
            // totalExternalStorage plays no part in it.
            ViewBindingsKt.setVisibleIfPositive(this.sdcardUsageView, usedExternalStorage);
            ViewBindingsKt.setMemoryText(this.sdcardUsageView, usedExternalStorage, totalExternalStorage);
            ViewBindingsKt.setVisibleIfPositive(this.sdcardProgress, usedExternalStorage);
            ViewBindingsKt.setProgressValue(this.sdcardProgress, usedExternalStorage, totalExternalStorage);
            ViewBindingsKt.setVisibleIfPositive(this.sdcardLabelView, usedExternalStorage);
            ViewBindingsKt.setMemoryText(this.storageUsageView, usedStorage, totalStorage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.systemAppCountView, systemAppCountText);
        }
        if (itemFlags != 0) {
            this.filterView.setOnClickListener(listener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 6 and 7 match the ids the setters pass to notifyPropertyChanged; other ids return false.
        if (6 == variableId) {
            setStorageInfo((PhoneStatistics) variable);
        } else if (7 == variableId) {
            setItem((ApkListAdapter.PhoneStatisticViewHolder) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setStorageInfo(@Nullable PhoneStatistics storageInfo) {
        this.storageInfo = storageInfo;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setItem(@Nullable ApkListAdapter.PhoneStatisticViewHolder item) {
        this.item = item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    /**
     * flag mapping
     *   flag 1 (0x2L): item
     *   flag 2 (0x4L): storageInfo
     *   flag 3 (0x8L): everything
     */
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the pending bits with 0x8, which both masks include, so the next pass sets
            // the listener and the statistics alike.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    // Listener Stub Implementation
    public static class ClickListener implements android.view.View.OnClickListener{
        private ApkListAdapter.PhoneStatisticViewHolder item;

        @Override
        public void onClick(android.view.View view) {
            this.item.onClick(view);
        }
        
        /**
         * A null holder returns null, so executeBindings removes the filter listener instead of
         * installing one.
         */
        @Nullable public ClickListener bind(@Nullable ApkListAdapter.PhoneStatisticViewHolder item) {
            this.item = item;
            return (item == null) ? null : this;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
