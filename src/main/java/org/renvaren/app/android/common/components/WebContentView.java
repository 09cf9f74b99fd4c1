/*
 * WebView-backed content view: HTML is loaded with the assets as base, JavaScript is run in the
 * page, and clicked links go to the link handler instead of being followed.
 */
package org.renvaren.app.android.common.components;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The content view as a WebView: a clicked link goes to the link handler instead of being loaded.
 */
public class WebContentView extends WebView implements ContentView {
    private LinkHandler linkHandler;

    public WebContentView(Context context) {
        super(context);
    }

    @Override
    public void setLinkHandler(LinkHandler linkHandler) {
        this.linkHandler = linkHandler;
    }

    @Override
    public void prepare() {
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (linkHandler != null) {
                    linkHandler.handleLink(url);
                }
                // Returning true keeps the WebView from loading any link itself, even with no
                // handler set.
                return true;
            }
        });
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void configure() {
        // Needed for runJavaScript and the pages' own scripts.
        getSettings().setJavaScriptEnabled(true);
    }

    @Override
    public void clear() {
        loadUrl("about:blank");
    }

    @Override
    public void loadHtml(String html) {
        // Relative links and resources resolve against the app's assets folder.
        loadDataWithBaseURL("file:///android_asset/", html, "text/html", "UTF-8", null);
    }

    @Override
    public void runJavaScript(String script) {
        evaluateJavascript(script, null);
    }

    @Override
    public void release() {
        // After destroy the view must not be used again.
        destroy();
    }
}
