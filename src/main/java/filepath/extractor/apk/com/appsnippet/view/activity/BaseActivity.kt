/*
 * Gives every screen the same setup: a subclass names its layout, and onCreate inflates it, makes
 * its toolbar the action bar and requests a banner ad with family-oriented extras. Subclasses must
 * call super.onCreate before setupActionBar, because the action bar exists only after this step.
 */
package filepath.extractor.apk.com.appsnippet.view.activity

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.apk.extractor.filepath.R
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView

abstract class BaseActivity : AppCompatActivity() {

    @LayoutRes
    protected abstract fun getLayoutResId(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutResId())
        // The subclass layout must contain views with the ids toolbar and adView, since both are
        // looked up here without a null check.
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)

        //load ads with bundle arguments
        val bundle = Bundle()
        bundle.putBoolean("is_designed_for_families", true)
        bundle.putString("max_ad_content_rating", "G")
        loadAd(bundle)
    }

    private fun loadAd(bundle: Bundle) {
        val adRequest = AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter::class.java, bundle)
                .i(true)
                .g(true)
                .build()
        findViewById<AdView>(R.id.adView).loadAd(adRequest)
    }

    protected fun setupActionBar(title: String?, displayHomeAsUpEnabled: Boolean) {
        // The non-null assertions depend on onCreate having already installed the toolbar as the
        // support action bar.
        supportActionBar!!.setTitle(title)
        supportActionBar!!.setDisplayHomeAsUpEnabled(displayHomeAsUpEnabled)
    }

    open fun findCachedView(id: Int): View? = findViewById(id)

}
