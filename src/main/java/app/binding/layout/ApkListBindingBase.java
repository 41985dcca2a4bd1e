/*
 * Holds the list's RecyclerView and ProgressBar as public final fields, set once in the
 * constructor from the views the subclass maps; _localFieldCount goes straight to ViewDataBinding.
 */
package app.binding.layout;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ApkListBindingBase extends ViewDataBinding {
  public final RecyclerView apkListView;

  public final ProgressBar extractProgress;

  protected ApkListBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView apkListView, ProgressBar extractProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.apkListView = apkListView;
    this.extractProgress = extractProgress;
  }
}
