/*
 * Holds the package name of the Android WebView provider as a single constant.
 */
package com.mj.callapp.ui.gui.settings;

import org.jetbrains.annotations.NotNull;

public final class WebViewPackageConfig {
    @NotNull
    public static final String WEB_VIEW_PACKAGE = "com.google.android.webview";
}
