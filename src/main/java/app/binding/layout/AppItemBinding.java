/*
 * Binds one app row: it copies an AppDetail's name, package, system flag and install and update
 * dates into the row's text views, and routes clicks on four action views to an
 * ApkListAdapter.ApkViewHolder. setAppInfo and setAppItem store their value, set dirty bit 0x1 or
 * 0x2 and request a rebind. executeBindings then takes and clears the bits and updates only the
 * views whose bit, or the 0x8 whole-row bit, is set. The constructor ends with invalidateAll, so
 * the first pass fills every view and listener.
 */
package app.binding.layout;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.apk.extractor.filepath.R;

import app.info.AppDetail;
import ui.binding.ApkListAdapter;
import ui.binding.ViewBindingsKt;

@SuppressWarnings("unchecked")
public class AppItemBinding extends ListItemApkBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Slot numbers for views found by id; appIcon goes into slot 9 of the array that mapBindings
     * returns.
     */
    private static final  SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.appIcon, 9);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    // listeners
    @Nullable
    private ClickListener clickHandler;

    public AppItemBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 10-slot array: slot 0 is the root LinearLayout, slots 1 to 8 are the
        // bound text views and slot 9 is the icon.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, AppItemBinding.includes, AppItemBinding.viewsWithIds));
    }
    private AppItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the base constructor's parameter order, not slot order, so the
        // argument position decides which field each view lands in.
        super(bindingComponent, root, 0
            , (ImageView) bindings[9]
            , (TextView) bindings[7]
            , (TextView) bindings[1]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[6]
            , (TextView) bindings[2]
            , (TextView) bindings[8]
        );
        this.appInfoView.setTag(null);
        this.systemAppNameView.setTag(null);
        this.extractView.setTag(null);
        this.firstInstallDateView.setTag(null);
        this.lastUpdateDateView.setTag(null);
        this.manifestView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.packageNameView.setTag(null);
        this.shareView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are read and cleared in one locked step. A setter that runs during this pass
        // sets its bit again and causes another pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AppDetail appInfo = this.appInfo;
        ApkListAdapter.ApkViewHolder appItem = this.appItem;

        // 0x9 is the appInfo bit plus the whole-row bit. Example: after setAppInfo alone the flags
        // are 0x1, so 0x1 & 0x9 = 0x1 refreshes the texts, while 0x1 & 0xa = 0 leaves the click
        // listeners as they are.
        long appInfoFlags = dirtyFlags & 0x9L;
        boolean systemApp = false;
        String appName;
        String packageName;
        String lastUpdatedText;
        String firstInstalledText;
        if (appInfoFlags != 0) {
            String lastUpdateDate;
            String firstInstallDate;
            if (appInfo != null) {
                // read appInfo.appName
                appName = appInfo.getAppName();
                // read appInfo.lastUpdateDate
                lastUpdateDate = appInfo.getLastUpdateDate();
                // read appInfo.firstInstallDate
                firstInstallDate = appInfo.getFirstInstallDate();
                // read appInfo.systemApp
                systemApp = appInfo.isSystemApp();
                // read appInfo.packageName
                packageName = appInfo.getPackageName();
            } else {
                // A null appInfo still runs the updates below, so the views are set from null
                // values and systemApp false instead of keeping the previous row's data.
                packageName = null;
                appName = null;
                lastUpdateDate = null;
                firstInstallDate = null;
                systemApp = false;
            }
            // Each date is inserted into a format string read through the view's own Resources;
            // when appInfo is null the argument passed is null.
            lastUpdatedText = String.format(lastUpdateDateView.getResources().getString(R.string.last_updated_date), lastUpdateDate);
            firstInstalledText = String.format(firstInstallDateView.getResources().getString(R.string.first_installed_date), firstInstallDate);
        } else {
            packageName = null;
            lastUpdatedText = null;
            firstInstalledText = null;
            appName = null;
        }

        long appItemFlags = dirtyFlags & 0xaL;
        AppItemBinding.ClickListener listener;
        // One ClickListener is created on first need and then reused. Rebinding points it at the
        // current holder, so views that already hold it forward to the new holder.
        if (appItemFlags != 0 && appItem != null) {
            ClickListener handler = clickHandler;
            if (handler == null) {
                handler = new ClickListener();
                clickHandler = handler;
            }
            listener = handler.bind(appItem);
        } else {
            // With a null appItem, all four views get a null listener, which removes any earlier
            // one.
            listener = null;
        }

        if (appItemFlags != 0) {
            this.appInfoView.setOnClickListener(listener);
            this.extractView.setOnClickListener(listener);
            this.manifestView.setOnClickListener(listener);
            this.shareView.setOnClickListener(listener);
        }
        if (appInfoFlags != 0) {
            // setSystemAppName receives both the flag and the name, so that view's text depends on
            // both values.
            ViewBindingsKt.setSystemAppName(this.systemAppNameView, systemApp, appName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstInstallDateView, firstInstalledText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lastUpdateDateView, lastUpdatedText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.packageNameView, packageName);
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
        // Ids 2 and 3 are the same ids these setters pass to notifyPropertyChanged; any other id
        // is reported as not handled.
        if (2 == variableId) {
            setAppInfo((AppDetail) variable);
        } else if (3 == variableId) {
            setAppItem((ApkListAdapter.ApkViewHolder) variable);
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
    public void setAppInfo(@Nullable AppDetail appInfo) {
        this.appInfo = appInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setAppItem(@Nullable ApkListAdapter.ApkViewHolder appItem) {
        this.appItem = appItem;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * flag mapping
     *   flag 0 (0x1L): appInfo
     *   flag 1 (0x2L): appItem
     *   flag 3 (0x8L): everything
     */
    public void invalidateAll() {
        synchronized(this) {
            // Replaces all pending bits with the whole-row bit, which both masks in
            // executeBindings include, so the next pass rewrites every view and listener.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    // Listener Stub Implementation
    public static class ClickListener implements android.view.View.OnClickListener{
        private ApkListAdapter.ApkViewHolder item;

        /**
         * All four action views share this listener, so the clicked view passed on is the only
         * thing telling the holder which action was hit.
         */
        @Override
        public void onClick(android.view.View view) {
            this.item.onClick(view);
        }
        
        /**
         * Returning null for a null holder makes executeBindings install no listener at all.
         */
        @Nullable public ClickListener bind(@Nullable ApkListAdapter.ApkViewHolder item) {
            this.item = item;
            return (item == null) ? null : this;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
