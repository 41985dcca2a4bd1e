/*
 * Checks the order in which DataCollectionConfig decides whether data collection is enabled.
 * Preferences come first, then the application's manifest metadata, then a default of true. Each
 * step builds a new config, so every check reads the current state.
 */
package app.datacollection;

import android.content.Context;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Whether data collection is enabled, from preferences, then manifest metadata, then true. */
@RunWith(RobolectricTestRunner.class)
public class DataCollectionConfigTest {
    private static final String FLAG = "firebase_data_collection_default_enabled";

    @Test
    public void preferencesWinOverMetadataWhichWinsOverTheDefault() {
        Context context = RuntimeEnvironment.getApplication();
        // With no metadata and no stored preference, the result is the default of true.
        assertTrue(new DataCollectionConfig(context, "app", null).isEnabled());

        Bundle metaData = new Bundle();
        metaData.putBoolean(FLAG, false);
        // Sets the flag to false in the installed package's metadata through the shadow package
        // manager.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).applicationInfo.metaData = metaData;
        assertFalse(new DataCollectionConfig(context, "app", null).isEnabled());

        // The preferences file name ends with ":app", matching the "app" key passed to the
        // constructor. The stored true then wins over the metadata false.
        context.getSharedPreferences("com.google.firebase.common.prefs:app", Context.MODE_PRIVATE).edit().putBoolean(FLAG, true).commit();
        assertTrue(new DataCollectionConfig(context, "app", null).isEnabled());
    }
}
