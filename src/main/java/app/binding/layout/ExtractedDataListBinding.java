/*
 * Binds the fragment_extracted_data_list layout with no variables. mapBindings fills three slots:
 * a FrameLayout at 0, the TextView at 1 and the RecyclerView at 2. The constructor passes the last
 * two to ExtractedDataListBindingBase, clears the FrameLayout's tag and calls invalidateAll(),
 * which marks the binding dirty and requests a rebind. executeBindings() only resets the flag.
 */
package app.binding.layout;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.apk.extractor.filepath.R;

public class ExtractedDataListBinding extends ExtractedDataListBindingBase {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.no_apk_text, 1);
    sViewsWithIds.put(R.id.extracted_data_list_view, 2);
  }

  // views
  private final FrameLayout mboundView0;

  /**
   * Starts with every bit set, so hasPendingBindings() reports true until the first
   * executeBindings().
   */
  private long mDirtyFlags = -1;

  public ExtractedDataListBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ExtractedDataListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the base constructor's order, list first, so index 2 comes before index 1;
    // swapping them would fail the casts with a ClassCastException.
    super(bindingComponent, root, 0
        , (RecyclerView) bindings[2]
        , (TextView) bindings[1]
        );
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if(mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Sets the flag under the lock before calling requestRebind().
   */
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 1;
    }
    requestRebind();
  }
}
