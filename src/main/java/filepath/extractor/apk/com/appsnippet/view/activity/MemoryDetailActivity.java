/*
 * Hosts a MemoryDetailFragment in the fragment container, tagged and titled with the memory_detail
 * string. findCachedView memoises view lookups by id in a lazily created map, so repeated lookups
 * of an id reuse the first result.
 */
package filepath.extractor.apk.com.appsnippet.view.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.apk.extractor.filepath.R;

import app.fragment.MemoryDetailFragment;

import java.util.HashMap;

/**
 * Shows the memory detail screen.
 */
public final class MemoryDetailActivity extends BaseActivity {

    private HashMap<Integer, View> viewCache;

    @Override
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }

        View view = viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            viewCache.put(id, view);
        }

        return view;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_memory_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace removes any fragment already in the container, so only the new instance remains
        // after the commit. The action-bar title is set after the transaction is queued.
        transaction.replace(R.id.fragment_container, MemoryDetailFragment.factory.newInstance(), this.getString(R.string.memory_detail));
        transaction.commit();
        setupActionBar(getString(R.string.memory_detail), true);
    }
}
