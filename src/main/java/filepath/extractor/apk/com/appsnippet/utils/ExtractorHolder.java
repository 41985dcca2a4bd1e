/*
 * Singleton holder for app-wide state: a lazily created GameDbHelper and a single MutableLiveData
 * of Event<String>, which every caller receives. Observers and posters therefore share one stream.
 */
package filepath.extractor.apk.com.appsnippet.utils;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import app.db.GameDbHelper;
import app.viewmodel.event.Event;

public final class ExtractorHolder {
    public static final ExtractorHolder instance = new ExtractorHolder();
    /**
     * Created lazily on first getGameDbHelper; later contexts are ignored.
     */
    private static GameDbHelper gameDbHelper;
    /**
     * This field is static and final, so every getResultLiveData call returns this one object for
     * the life of the process.
     */
    private static final MutableLiveData<Event<String>> resultLiveData = new MutableLiveData<>();

    private ExtractorHolder() {}

    private void initGameDbHelper(Context context) {
        if (gameDbHelper == null) {
            gameDbHelper = new GameDbHelper(context);
        }
    }

    public GameDbHelper getGameDbHelper(Context context) {
        initGameDbHelper(context);
        return gameDbHelper;
    }

    public MutableLiveData<Event<String>> getResultLiveData() {
        return resultLiveData;
    }
}
