/*
 * Captures eight values at construction and, on each click, passes them unchanged together with
 * the clicked view to LocationUiUtils.INSTANCE.onLogoutClick, which does the actual work. All
 * fields are final, so one instance can serve repeated clicks with the same arguments.
 */
package com.mj.callapp.ui;

import android.app.AlertDialog;
import android.view.View;

import com.mj.callapp.AnalyticsEvent;
import com.mj.callapp.AppScreen;
import com.mj.callapp.ui.utils.AnalyticsTracker;

import kotlin.jvm.functions.Function0;

public final class DialogButtonClickListener implements View.OnClickListener {
    public final AnalyticsTracker owner;
    public final LocationManager.PieceName primaryListener;
    public final LocationManager.EventName secondaryListener;
    public final AnalyticsEvent state;
    public final boolean enabled;
    public final AppScreen callback;
    public final Function0 action;
    public final AlertDialog dialog;

    public DialogButtonClickListener(AnalyticsTracker owner, LocationManager.PieceName primaryListener, LocationManager.EventName secondaryListener, AnalyticsEvent state, boolean enabled, AppScreen callback, Function0 action, AlertDialog dialog) {
        this.owner = owner;
        this.primaryListener = primaryListener;
        this.secondaryListener = secondaryListener;
        this.state = state;
        this.enabled = enabled;
        this.callback = callback;
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The argument order must match onLogoutClick's parameter list exactly. The clicked view
        // goes last.
        LocationUiUtils.INSTANCE.onLogoutClick(this.owner, this.primaryListener, this.secondaryListener, this.state, this.enabled, this.callback, this.action, this.dialog, view);
    }
}
