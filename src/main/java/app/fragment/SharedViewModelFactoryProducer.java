/*
 * Returns the hosting activity's default view model factory when invoked. It pairs with
 * SharedViewModelStoreProducer so view models are created in the activity's store. requireActivity
 * throws if the fragment is not attached then.
 */
package app.fragment;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SharedViewModelFactoryProducer extends Lambda<ViewModelProvider.Factory>
        implements Function0<ViewModelProvider.Factory> {
    final Fragment fragment;

    public SharedViewModelFactoryProducer(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
    }
}
