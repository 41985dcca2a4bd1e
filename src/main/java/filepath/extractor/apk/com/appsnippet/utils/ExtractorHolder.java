package filepath.extractor.apk.com.appsnippet.utils;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import app.db.GameDbHelper;
import app.viewmodel.event.Event;

public final class ExtractorHolder {
    public static final ExtractorHolder instance = new ExtractorHolder();
    /**
     * Created lazily on first getExtractor; later contexts are ignored.
     */
    private static GameDbHelper extractor;
    /**
     * One shared instance for the whole process.
     */
    private static final MutableLiveData<Event<String>> resultLiveData = new MutableLiveData<>();

    private ExtractorHolder() {}

    private void initExtractor(Context context) {
        if (extractor == null) {
            extractor = new GameDbHelper(context);
        }
    }

    public GameDbHelper getExtractor(Context context) {
        initExtractor(context);
        return extractor;
    }

    public MutableLiveData<Event<String>> getResultLiveData() {
        return resultLiveData;
    }
}
