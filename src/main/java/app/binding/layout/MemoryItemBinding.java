/*
 * Wraps a memory row layout that exposes only its title and value text views. Nothing is bound
 * from data, no variables are accepted, and each rebind pass just clears the dirty bit. This
 * binding never writes text into titleText or valueText.
 */
package app.binding.layout;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.apk.extractor.filepath.R;

@SuppressWarnings("unchecked")
public class MemoryItemBinding extends MemoryBindingBase  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final  SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        // Both text views are found by id and placed in slots 1 and 2 of a 3-slot array; slot 0 is
        // the root LinearLayout.
        viewsWithIds.put(R.id.memory_title_tv, 1);
        viewsWithIds.put(R.id.memory_size_tv, 2);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    public MemoryItemBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, MemoryItemBinding.includes, MemoryItemBinding.viewsWithIds));
    }
    private MemoryItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // There is nothing to bind. Clearing the bit is what makes hasPendingBindings report false
        // after the pass.
        synchronized(this) {
            mDirtyFlags = 0;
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
        // Returns false for every id, since this binding has no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only bit. Once executeBindings clears it, hasPendingBindings stays false
            // until invalidateAll runs again.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
