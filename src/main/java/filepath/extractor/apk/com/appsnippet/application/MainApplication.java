/*
 * Application subclass that publishes its application context through a static weak reference at
 * startup, then configures and initializes the Mobile Ads SDK. The nested Companion exposes that
 * reference, and also a static counter through a getter and setter.
 */
package filepath.extractor.apk.com.appsnippet.application;

import android.content.Context;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

import androidx.multidex.MultiDexApplication;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;

public final class MainApplication extends MultiDexApplication {
    /**
     * Application Context.
     */
    public static WeakReference<Context> appContext;
    private static int counter = 0;
    public static final Companion Companion = new Companion(null);

    /**
     * Stores the application context and initializes the ads SDK.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        // Because the context is held weakly, get() on this reference returns null if the context
        // has been collected.
        appContext = new WeakReference<>(getApplicationContext());

        RequestConfiguration.Builder builder = new RequestConfiguration.Builder();
        builder.b(1);
        RequestConfiguration configuration = builder.build();
        // The request configuration is set before initialize is called.
        MobileAds.setRequestConfiguration(configuration);

        MobileAds.initialize(this);
    }


    /**
     * Companion class.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Companion() {

        }

        public WeakReference<Context> getAppContext() {
            WeakReference<Context> reference = appContext;
            if (reference != null) {
                return reference;
            } else {
                // Throws if onCreate has not yet set appContext. The throw on the next line only
                // ends the branch and is never reached.
                Intrinsics.throwUninitializedPropertyAccessException("appContext");
                throw null;
            }
        }

        public int getCounter() {
            return MainApplication.counter;
        }

        public void setCounter(int value) {
            counter = value;
        }
    }

}
