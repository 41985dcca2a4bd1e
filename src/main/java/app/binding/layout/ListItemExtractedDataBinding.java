/*
 * Base binding for one row of the extracted files list. It holds final references to the row's
 * icon and six text views, set once in the constructor, and two nullable variables: the File shown
 * and its view holder. Subclasses implement the setters and store into the protected fields the
 * getters read, so a getter returns null until its setter has run.
 */
package app.binding.layout;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import java.io.File;

import ui.binding.ExtractedDataListAdapter;

/**
 * Holds the views of an extracted file row and its two variables, file and fileItem.
 * FileItemBinding chooses which binding slot feeds each view.
 */
public abstract class ListItemExtractedDataBinding extends ViewDataBinding {

    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView nameView;
    @NonNull
    public final TextView deleteView;
    @NonNull
    public final TextView pathView;
    @NonNull
    public final TextView sizeView;
    @NonNull
    public final TextView shareView;
    @NonNull
    public final TextView viewXmlView;
    // variables
    @Nullable
    protected File file;
    @Nullable
    protected ExtractedDataListAdapter.ExtractedDataViewHolder fileItem;

    /**
     * The three leading arguments go unchanged to ViewDataBinding; the seven views are kept in the
     * order received.
     */
    protected ListItemExtractedDataBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView iconView
        , TextView nameView
        , TextView deleteView
        , TextView pathView
        , TextView sizeView
        , TextView shareView
        , TextView viewXmlView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.iconView = iconView;
        this.nameView = nameView;
        this.deleteView = deleteView;
        this.pathView = pathView;
        this.sizeView = sizeView;
        this.shareView = shareView;
        this.viewXmlView = viewXmlView;
    }

    /**
     * Nothing here checks for null; a null file is allowed by the annotation and left to the
     * subclass.
     */
    public abstract void setFile(@Nullable File file);

    @Nullable
    public File getFile() {
        return file;
    }

    public abstract void setFileItem(@Nullable ExtractedDataListAdapter.ExtractedDataViewHolder fileItem);

    @Nullable
    public ExtractedDataListAdapter.ExtractedDataViewHolder getFileItem() {
        return fileItem;
    }
}
