/*
 * Shows memory details as a list of string key and value pairs taken from a view model owned by
 * this fragment. The view model is wired up lazily in the constructor, asked to fetch in onCreate,
 * and its LiveData is observed once the view exists. Because the fetch starts before the view is
 * built, the observer receives whatever value is current when the view becomes active.
 */
package app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.binding.layout.MemoryDetailBindingBase;

import com.apk.extractor.filepath.R;

import ui.binding.MemoryAdapter;
import app.viewmodel.MemoryDetailViewModel;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

public final class MemoryDetailFragment extends BaseAdFragment {
    public static final Companion factory = new Companion();

    private MemoryDetailBindingBase binding;
    private final Lazy<MemoryDetailViewModel> memoryDetailViewModel;

    public MemoryDetailFragment() {
        // View model is scoped to this fragment
        MemoryDetailFragmentProducer ownerProducer = new MemoryDetailFragmentProducer(this);
        // With a null factory producer, the default factory is used. The store comes from
        // MemoryDetailViewModelStoreProducer, which asks the owner producer for this same
        // fragment.
        memoryDetailViewModel = FragmentViewModelLazyKt.createViewModelLazy(this,
                Reflection.getOrCreateKotlinClass(MemoryDetailViewModel.class),
                new MemoryDetailViewModelStoreProducer(ownerProducer), null);
    }

    private MemoryDetailViewModel getMemoryDetailViewModel() {
        return memoryDetailViewModel.getValue();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_memory_detail,
                container,
                false
        );

        return binding.getRoot();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Running here rather than in onViewCreated starts one fetch per fragment creation instead
        // of one per view rebuild.
        getMemoryDetailViewModel().fetchMemoryDetail();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        getMemoryDetailViewModel().getMemoryDetail().observe(
                getViewLifecycleOwner(),
                new Observer<HashMap<String, String>>() {
                    @Override
                    public void onChanged(HashMap<String, String> it) {
                        // Every emission sets a new MemoryAdapter and layout manager, so the whole
                        // list is rebuilt from the latest map.
                        binding.memoryDetailRecyclerView.setAdapter(new MemoryAdapter(it));
                        binding.memoryDetailRecyclerView.setLayoutManager(
                                new LinearLayoutManager(MemoryDetailFragment.this.getContext()));
                    }
                }
        );
    }

    public static final class Companion {
        private Companion() {
        }

        public final MemoryDetailFragment newInstance() {
            return new MemoryDetailFragment();
        }
    }
}
