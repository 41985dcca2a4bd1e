/*
 * Exposes the single RecyclerView of the memory detail layout as a public final field, set once in
 * the constructor.
 */
package app.binding.layout;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class MemoryDetailBindingBase extends ViewDataBinding {
  public final RecyclerView memoryDetailRecyclerView;

  protected MemoryDetailBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView memoryDetailRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.memoryDetailRecyclerView = memoryDetailRecyclerView;
  }
}
