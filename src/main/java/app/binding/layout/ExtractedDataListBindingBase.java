/*
 * Holds the extracted-data RecyclerView and the noApkText TextView as public final fields, set
 * once. The parameter order, list before text, is the order ExtractedDataListBinding must pass
 * them in.
 */
package app.binding.layout;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ExtractedDataListBindingBase extends ViewDataBinding {
  public final RecyclerView extractedDataListView;

  public final TextView noApkText;

  protected ExtractedDataListBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView extractedDataListView, TextView noApkText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.extractedDataListView = extractedDataListView;
    this.noApkText = noApkText;
  }
}
