/*
 * Screen listing extracted items of one type. onCreate reads the "extractedType" extra, defaulting
 * to "extractedTypeApk", chooses the action-bar title from it, and places an
 * ExtractedDataListFragment for that type in the fragment container. findCachedView memoises view
 * lookups by id.
 */
package filepath.extractor.apk.com.appsnippet.view.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.apk.extractor.filepath.R;

import app.fragment.ExtractedDataListFragment;

import java.util.HashMap;

public final class ExtractedDataActivity extends BaseActivity {
    private HashMap<Integer, View> viewCache;

    private String getTitleForType(String type) {
        String title;
        // Any other type gets the manifest title.
        if (type.equals("extractedTypeApk")) {
            title = this.getString(R.string.extracted_apk);
        } else {
            title = this.getString(R.string.extracted_manifest);
        }

        return title;
    }

    @Override
    public View findCachedView(int id) {
        // The map is created on first lookup, and afterwards each id costs one findViewById. If
        // findViewById returns null, that null is stored, the next get misses again, and the id is
        // looked up again.
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }

        View view = this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_extracted_data;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String result = this.getIntent().getStringExtra("extractedType");
        if (result == null) {
            result = "extractedTypeApk";
        }

        this.setupActionBar(this.getTitleForType(result), true);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace removes any fragment already in the container and tags the new one with the
        // extracts string.
        transaction.replace(R.id.fragment_container, ExtractedDataListFragment.FACTORY.newInstance(result), this.getString(R.string.extracts));
        transaction.commit();
    }
}
