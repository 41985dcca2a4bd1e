/*
 * Returns the fragment given at construction as a zero-argument Kotlin function. This lets
 * MemoryDetailViewModelStoreProducer use that fragment as the owner of view model storage.
 */
package app.fragment;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MemoryDetailFragmentProducer extends Lambda<Fragment> implements Function0<Fragment> {
    final Fragment fragment;

    public MemoryDetailFragmentProducer(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Fragment invoke() {
        return this.fragment;
    }
}
