/*
 * Binds the fragment_apk_list layout, which has no variables. The constructor maps a FrameLayout
 * plus the RecyclerView and ProgressBar listed in sViewsWithIds, hands the last two to
 * ApkListBindingBase as public fields, and calls invalidateAll(). Since nothing is bound,
 * executeBindings() only clears mDirtyFlags, and hasPendingBindings() stays true until that
 * happens.
 */
package app.binding.layout;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.apk.extractor.filepath.R;

public class ApkListBinding extends ApkListBindingBase {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Indices 1 and 2 are the slots these views take in the array that mapBindings fills; index 0
    // is left for the FrameLayout.
    sViewsWithIds.put(R.id.apk_list_view, 1);
    sViewsWithIds.put(R.id.extract_progress, 2);
  }

  // views
  private final FrameLayout mboundView0;

  /**
   * -1 sets every bit, so the binding counts as dirty until executeBindings() clears it.
   */
  private long mDirtyFlags = -1;

  public ApkListBinding(DataBindingComponent bindingComponent, View root) {
    // The count 3 sizes the bindings array for indices 0 to 2.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ApkListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 fits onFieldChange, which observes nothing and always returns
    // false.
    super(bindingComponent, root, 0
        , (RecyclerView) bindings[1]
        , (ProgressBar) bindings[2]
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
   * The flag is set under the lock before requestRebind() runs.
   */
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 1;
    }
    requestRebind();
  }
}
