package app.binding.layout;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.e_2;
import androidx.recyclerview.widget.RecyclerView;

import com.apk.extractor.filepath.R;

public class NotificationBinding extends NotificationBindingBase {
  private static final ViewDataBinding.d_2 sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slot order here matches the base parameter order: the text is slot 1 and the list is slot 2.
    sViewsWithIds.put(R.id.no_notification_text, 1);
    sViewsWithIds.put(R.id.notification_list, 2);
  }

  // views
  private final RelativeLayout mboundView0;

  /**
   * -1 sets every bit, so the binding starts dirty.
   */
  private long mDirtyFlags = -1;

  public NotificationBinding(e_2 bindingComponent, View root) {
    // 3 slots: the root RelativeLayout plus two id'd views.
    this(bindingComponent, root, ViewDataBinding.r(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private NotificationBinding(e_2 bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (RecyclerView) bindings[2]
        );
    this.mboundView0 = (RelativeLayout) bindings[0];
    // Clears the root tag that the mapper checked before constructing this binding.
    this.mboundView0.setTag(null);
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
   * Sets the flag under the lock before calling u().
   */
  public void markDirtyAndRebind() {
    synchronized(this) {
      mDirtyFlags = 1;
    }
    u();
  }
}
