/*
 * Base binding for one installed-app row. It keeps final references to the row's icon and eight
 * text views, all set once by the constructor. It also has two nullable variables that concrete
 * subclasses fill through setAppInfo and setAppItem. The getters only read back the protected
 * fields those setters store into, so each returns null until its setter has run.
 */
package app.binding.layout;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.info.AppDetail;
import ui.binding.ApkListAdapter;

/**
 * Holds the views of an app row and its two variables, appInfo and appItem. AppItemBinding
 * chooses which binding slot feeds each view.
 */
public abstract class ListItemApkBinding extends ViewDataBinding {

    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView appInfoView;
    @NonNull
    public final TextView systemAppNameView;
    @NonNull
    public final TextView extractView;
    @NonNull
    public final TextView firstInstallDateView;
    @NonNull
    public final TextView lastUpdateDateView;
    @NonNull
    public final TextView manifestView;
    @NonNull
    public final TextView packageNameView;
    @NonNull
    public final TextView shareView;
    // variables
    @Nullable
    protected AppDetail appInfo;
    @Nullable
    protected ApkListAdapter.ApkViewHolder appItem;

    /**
     * The first three arguments go unchanged to ViewDataBinding, and each view argument is stored
     * in the field of the same name, in the order received.
     */
    protected ListItemApkBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView iconView
        , TextView appInfoView
        , TextView systemAppNameView
        , TextView extractView
        , TextView firstInstallDateView
        , TextView lastUpdateDateView
        , TextView manifestView
        , TextView packageNameView
        , TextView shareView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.iconView = iconView;
        this.appInfoView = appInfoView;
        this.systemAppNameView = systemAppNameView;
        this.extractView = extractView;
        this.firstInstallDateView = firstInstallDateView;
        this.lastUpdateDateView = lastUpdateDateView;
        this.manifestView = manifestView;
        this.packageNameView = packageNameView;
        this.shareView = shareView;
    }

    /**
     * Abstract, so the concrete binding decides how a new value reaches the row's views;
     * getAppInfo returns whatever that subclass last stored in the protected field.
     */
    public abstract void setAppInfo(@Nullable AppDetail appInfo);

    @Nullable
    public AppDetail getAppInfo() {
        return appInfo;
    }

    public abstract void setAppItem(@Nullable ApkListAdapter.ApkViewHolder appItem);

    @Nullable
    public ApkListAdapter.ApkViewHolder getAppItem() {
        return appItem;
    }
}
