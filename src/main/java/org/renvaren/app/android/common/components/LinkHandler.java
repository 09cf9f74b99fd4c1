package org.renvaren.app.android.common.components;

/**
 * Handles a link clicked in a content view.
 */
public abstract class LinkHandler {
    public abstract void handleLink(String url);
}
