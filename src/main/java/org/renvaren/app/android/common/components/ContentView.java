package org.renvaren.app.android.common.components;

import android.view.ViewGroup;

/**
 * A view that shows the HTML content of a page and passes its clicked links on.
 */
public interface ContentView {
    void setLayoutParams(ViewGroup.LayoutParams params);

    void setLinkHandler(LinkHandler linkHandler);

    void prepare();

    void configure();

    void setBackgroundColor(int color);

    void setScrollbarFadingEnabled(boolean fadeScrollbars);

    void clear();

    void loadHtml(String html);

    void runJavaScript(String script);

    void release();
}
