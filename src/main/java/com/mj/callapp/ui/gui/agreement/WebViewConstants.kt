package com.mj.callapp.ui.gui.agreement

// Package name of the Android System WebView.
const val WEBVIEW_PACKAGE = "com.google.android.webview"
