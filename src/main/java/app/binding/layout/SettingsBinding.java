/*
 * Binds fragment_settings. Twenty-eight views, in seven rows of four (container card, title, text,
 * right icon), reach SettingsBindingBase as public fields. One TextView at index 1 is kept here
 * and is the only view written. mapBindings fills 30 slots: index 0 is the NestedScrollView, index
 * 1 that TextView, and indices 2 to 29 come from sViewsWithIds. The constructor calls
 * invalidateAll(), which sets bit 2, and executeBindings() then writes a fixed string into the
 * TextView.
 */
package app.binding.layout;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.apk.extractor.filepath.R;

public class SettingsBinding extends SettingsBindingBase {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Each row takes four consecutive indices in the order container, title, text, right icon. For
    // example rate_container is 14, rate_us_title 15, rate_us_tv 16 and rate_us_right_icon 17.
    // Indices 0 and 1 are not listed here.
    sViewsWithIds.put(R.id.extracted_apk_container, 2);
    sViewsWithIds.put(R.id.extracted_apk_title, 3);
    sViewsWithIds.put(R.id.extracted_apk_path_tv, 4);
    sViewsWithIds.put(R.id.extracted_apk_right_icon, 5);
    sViewsWithIds.put(R.id.extracted_manifest_container, 6);
    sViewsWithIds.put(R.id.extracted_manifest_title, 7);
    sViewsWithIds.put(R.id.extracted_manifest_path_tv, 8);
    sViewsWithIds.put(R.id.extracted_manifest_right_icon, 9);
    sViewsWithIds.put(R.id.memory_detail_container, 10);
    sViewsWithIds.put(R.id.memory_detail_title, 11);
    sViewsWithIds.put(R.id.memory_detail_tv, 12);
    sViewsWithIds.put(R.id.memory_detail_right_icon, 13);
    sViewsWithIds.put(R.id.rate_container, 14);
    sViewsWithIds.put(R.id.rate_us_title, 15);
    sViewsWithIds.put(R.id.rate_us_tv, 16);
    sViewsWithIds.put(R.id.rate_us_right_icon, 17);
    sViewsWithIds.put(R.id.share_app_container, 18);
    sViewsWithIds.put(R.id.share_app_title, 19);
    sViewsWithIds.put(R.id.share_app_tv, 20);
    sViewsWithIds.put(R.id.share_app_right_icon, 21);
    sViewsWithIds.put(R.id.privacy_policy_cotainer, 22);
    sViewsWithIds.put(R.id.privacy_policy_title, 23);
    sViewsWithIds.put(R.id.privacy_policy_tv, 24);
    sViewsWithIds.put(R.id.privacy_policy_right_icon, 25);
    sViewsWithIds.put(R.id.contact_us_container, 26);
    sViewsWithIds.put(R.id.contact_us_title, 27);
    sViewsWithIds.put(R.id.contact_us_tv, 28);
    sViewsWithIds.put(R.id.contact_us_right_icon, 29);
  }

  // views
  private final NestedScrollView mboundView0;

  /**
   * The only view this binding writes to, in executeBindings().
   */
  private final TextView mboundView1;

  /**
   * -1 includes bit 2, so even before invalidateAll the first executeBindings() would set the
   * version text.
   */
  private long mDirtyFlags = -1;

  public SettingsBinding(DataBindingComponent bindingComponent, View root) {
    // 30 sizes the array for indices 0 to 29.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
  }
  private SettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the base constructor's alphabetical parameter order, not index order. So
    // contactUsContainer takes bindings[26] and contactUsRightIcon, second, takes bindings[29]. A
    // wrong index gives a ClassCastException or a view in the wrong field.
    super(bindingComponent, root, 0
        , (CardView) bindings[26]
        , (ImageView) bindings[29]
        , (TextView) bindings[27]
        , (TextView) bindings[28]
        , (CardView) bindings[2]
        , (TextView) bindings[4]
        , (ImageView) bindings[5]
        , (TextView) bindings[3]
        , (CardView) bindings[6]
        , (TextView) bindings[8]
        , (ImageView) bindings[9]
        , (TextView) bindings[7]
        , (CardView) bindings[10]
        , (ImageView) bindings[13]
        , (TextView) bindings[11]
        , (TextView) bindings[12]
        , (CardView) bindings[22]
        , (ImageView) bindings[25]
        , (TextView) bindings[23]
        , (TextView) bindings[24]
        , (CardView) bindings[14]
        , (ImageView) bindings[17]
        , (TextView) bindings[15]
        , (TextView) bindings[16]
        , (CardView) bindings[18]
        , (ImageView) bindings[21]
        , (TextView) bindings[19]
        , (TextView) bindings[20]
        );
    this.mboundView0 = (NestedScrollView) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (TextView) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    // The flags are copied and zeroed under the lock, and the text is set outside it. A request
    // that arrives after the copy leaves its bit in mDirtyFlags for the next pass.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // version text is bound once, on a full rebind
    if ((dirtyFlags & 2L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, "4.94");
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

  public void invalidateAll() {
    synchronized(this) {
      // 2 is the bit executeBindings() tests. Setting 1, as the other bindings do, would leave the
      // version text unset.
      mDirtyFlags = 2;
    }
    requestRebind();
  }
}
