package filepath.extractor.apk.com.appsnippet.view.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.apk.extractor.filepath.R;

import filepath.extractor.apk.com.appsnippet.utils.Utils;

import java.util.HashMap;

public final class ManifestViewActivity extends BaseActivity {
    private HashMap<Integer, View> viewCache;

    private void configureWebView() {
        // The WebView comes from findCachedView, so the load in onCreate works on this same cached
        // view.
        WebView webView = (WebView) this.findCachedView(R.id.web_view);
        WebSettings webSettings = webView.getSettings();
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setUseWideViewPort(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
    }

    @Override
    public View findCachedView(int id) {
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
        return R.layout.activity_manifest_view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setupActionBar(this.getString(R.string.manifest), true);
        String result = this.getIntent().getStringExtra("manifest");
        this.configureWebView();
        Utils.INSTANCE.logError("Manifest = " + result);
        ((WebView) this.findCachedView(R.id.web_view)).loadUrl("file:///" + result);
    }

    /**
     * Every item, whatever its id, finishes the activity and reports the event as handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        this.finish();
        return true;
    }
}
