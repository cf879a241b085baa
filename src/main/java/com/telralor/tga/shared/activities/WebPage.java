/*
 * Opens the URL passed in the intent in a WebView that fills the screen, and sets the screen title
 * from the intent. Both extras are filled in by clsShared.showWebPage under the two keys below,
 * and the tests read the same keys.
 */
package com.telralor.tga.shared.activities;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.flurry.android.FlurryAgent;
import com.telralor.tga.shared.classes.clsShared;

/**
 * The app's own web page screen, opened by clsShared.showWebPage. Followed links stay inside it.
 */
public class WebPage extends Activity {

    public static final String EXTRA_URL = "com.telralor.tga.shared.url";
    public static final String EXTRA_TITLE = "com.telralor.tga.shared.title";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        // Without a client set, a followed link would be passed to another app rather than loaded
        // in this view.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        setTitle(getIntent().getStringExtra(EXTRA_TITLE));
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }

    @Override
    public void onStart() {
        super.onStart();
        // The key is looked up by name, because this library has no R class of the app's. The app
        // must therefore define a string named flurryKey.
        FlurryAgent.onStartSession(this, getString(clsShared.getResourceID(this, "flurryKey", "string")));
    }

    @Override
    public void onStop() {
        super.onStop();
        FlurryAgent.onEndSession(this);
    }
}
