package app.binding.layout;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.e_2;
import androidx.recyclerview.widget.RecyclerView;

public class MemoryDetailBinding extends MemoryDetailBindingBase {
  private static final ViewDataBinding.d_2 sIncludes = null;

  /**
   * No id'd views besides the root, so there is no id map.
   */
  private static final SparseIntArray sViewsWithIds = null;

  private long mDirtyFlags = -1;

  public MemoryDetailBinding(e_2 bindingComponent, View root) {
    // 1 slot: the root RecyclerView only.
    this(bindingComponent, root, ViewDataBinding.r(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private MemoryDetailBinding(e_2 bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (RecyclerView) bindings[0]
        );
    // The root is cleared through the base field because no separate root field exists.
    this.memoryDetailRecyclerView.setTag(null);
    v(root);
    markDirtyAndRebind();
  }

  @Override
  protected void h() {
    // Only clears the flags.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean o() {
    synchronized(this) {
      if(mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Sets the flag under the lock, then calls u().
   */
  public void markDirtyAndRebind() {
    synchronized(this) {
      mDirtyFlags = 1;
    }
    u();
  }
}
