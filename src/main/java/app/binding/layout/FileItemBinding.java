/*
 * Binds one extracted-file row: it shows a File's name, absolute path and size, shows or hides the
 * view-XML action by file name, and sends clicks on the delete, share and view-XML views to an
 * ExtractedDataListAdapter.ExtractedDataViewHolder. setFile sets dirty bit 0x1 and setFileItem
 * sets bit 0x2, and each then requests a rebind. executeBindings clears the bits and updates only
 * the views whose bit, or the 0x4 whole-row bit, is set. The constructor's invalidateAll makes the
 * first pass update everything.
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

import java.io.File;

import ui.binding.ExtractedDataListAdapter;
import ui.binding.FileBindingsKt;

@SuppressWarnings("unchecked")
public class FileItemBinding extends ListItemExtractedDataBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final  SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.appIcon, 7);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    // listeners
    @Nullable
    private ClickListener clickHandler;

    public FileItemBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 slots are: 0 for the root LinearLayout, 1 to 6 for the bound text views, and 7 for
        // the icon found by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, FileItemBinding.includes, FileItemBinding.viewsWithIds));
    }
    private FileItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[7]
            , (TextView) bindings[1]
            , (TextView) bindings[6]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
        );
        this.nameView.setTag(null);
        this.deleteView.setTag(null);
        this.pathView.setTag(null);
        this.sizeView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.shareView.setTag(null);
        this.viewXmlView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are taken and cleared in one locked step, so a setter running meanwhile leaves
        // its bit set for a further pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        File file = this.file;
        ExtractedDataListAdapter.ExtractedDataViewHolder fileItem = this.fileItem;

        // 0x5 is the file bit plus the whole-row bit, and 0x6 below is the holder bit plus it.
        // Example: setFileItem alone leaves 0x2, so only the listeners are rebound and the file is
        // not read.
        long fileFlags = dirtyFlags & 0x5L;
        FileItemBinding.ClickListener listener = null;
        String absolutePath;
        long length;
        String name;
        if (fileFlags != 0 && file != null) {
            // read file.absolutePath
            absolutePath = file.getAbsolutePath();
            // read file.length()
            length = file.length();
            // read file.name
            name = file.getName();
        } else {
            // With no file, the row shows a null name and path and a size of 0.
            length = 0;
            name = null;
            absolutePath = null;
        }

        long fileItemFlags = dirtyFlags & 0x6L;
        // One ClickListener is reused per binding and created on first use. A null fileItem leaves
        // listener null, which clears the three views' listeners.
        if (fileItemFlags != 0 && fileItem != null) {
            ClickListener handler = clickHandler;
            if (handler == null) {
                handler = new ClickListener();
                clickHandler = handler;
            }
            listener = handler.bind(fileItem);
        }

        if (fileFlags != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, name);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pathView, absolutePath);
            // length() is read from the filesystem only in a pass that has the file bits set. The
            // shown size does not follow later changes to the file until setFile or invalidateAll
            // runs.
            FileBindingsKt.setFileSize(this.sizeView, length);
            // viewXmlView's state depends on the name. It also receives the click listener below.
            FileBindingsKt.setVisibleIfXml(this.viewXmlView, name);
        }
        if (fileItemFlags != 0) {
            this.deleteView.setOnClickListener(listener);
            this.shareView.setOnClickListener(listener);
            this.viewXmlView.setOnClickListener(listener);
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
        // 5 and 9 match the ids the setters pass to notifyPropertyChanged; any other id returns
        // false.
        if (5 == variableId) {
            setFile((File) variable);
        } else if (9 == variableId) {
            setFileItem((ExtractedDataListAdapter.ExtractedDataViewHolder) variable);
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
    public void setFile(@Nullable File file) {
        this.file = file;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setFileItem(@Nullable ExtractedDataListAdapter.ExtractedDataViewHolder fileItem) {
        this.fileItem = fileItem;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    /**
     * flag mapping
     *   flag 0 (0x1L): file
     *   flag 1 (0x2L): fileItem
     *   flag 2 (0x4L): everything
     */
    public void invalidateAll() {
        synchronized(this) {
            // Only the whole-row bit is kept and others are discarded, because both masks include
            // it.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    // Listener Stub Implementation
    public static class ClickListener implements android.view.View.OnClickListener{
        private ExtractedDataListAdapter.ExtractedDataViewHolder fileItem;

        @Override
        public void onClick(android.view.View view) {
            // The clicked view is forwarded, since the delete, share and view-XML views all share
            // this one listener.
            this.fileItem.onClick(view);
        }
        
        /**
         * A null holder yields no listener, so executeBindings then clears the views' click
         * listeners.
         */
        @Nullable public ClickListener bind(@Nullable ExtractedDataListAdapter.ExtractedDataViewHolder fileItem) {
            this.fileItem = fileItem;
            return (fileItem == null) ? null : this;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
