/*
 * Binds fragment_notification with no variables. mapBindings fills three slots: a RelativeLayout
 * at 0, the noNotificationText TextView at 1 and the RecyclerView at 2. The last two go to
 * NotificationBindingBase as public fields. The constructor clears index 0's tag and calls
 * invalidateAll(), and executeBindings() only clears the dirty flag that call set.
 */
package app.binding.layout;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.apk.extractor.filepath.R;

public class NotificationBinding extends NotificationBindingBase {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.no_notification_text, 1);
    sViewsWithIds.put(R.id.notification_list, 2);
  }

  // views
  private final RelativeLayout mboundView0;

  private long mDirtyFlags = -1;

  public NotificationBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private NotificationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Here the base order, text then list, matches index order, so bindings[1] precedes
    // bindings[2].
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (RecyclerView) bindings[2]
        );
    this.mboundView0 = (RelativeLayout) bindings[0];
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
