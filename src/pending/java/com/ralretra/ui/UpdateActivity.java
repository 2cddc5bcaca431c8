/*
 * An activity that posts a DeviceInfo event on the app event bus when it is created and then
 * finishes at once. Each lifecycle step is logged. The static launch() starts it from the
 * application context.
 */
package com.ralretra.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ralretra.DeviceInfo;
import com.ralretra.SJPhone;

public class UpdateActivity extends Activity {

    public UpdateActivity() {
        com.ralretra.util.log.Log2.debug("UpdateActivity UpdateActivity");
    }

    public static void launch() {
        Context ctx = SJPhone.getAppContext();
        Intent intent = new Intent(ctx, UpdateActivity.class);
        // The application context is not an Activity, so starting an activity from it needs
        // FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        com.ralretra.util.log.Log2.debug("UpdateActivity onCreate");
        super.onCreate(savedInstanceState);
        // The event is posted before finish(), so it is sent even though the activity closes
        // straight away.
        SJPhone.sEventBus.post(SJPhone.sEventBus.createEvent(this, DeviceInfo.getInstance()));
        finish();
        com.ralretra.util.log.Log2.debug("UpdateActivity onCreate end");
    }

    @Override
    protected void onStart() {
        com.ralretra.util.log.Log2.debug("UpdateActivity onStart");
        super.onStart();
    }

    @Override
    protected void onResume() {
        com.ralretra.util.log.Log2.debug("UpdateActivity onResume");
        // finish() is requested again on resume, before the base class call and the bus
        // registration that onPause undoes.
        finish();
        super.onResume();
        SJPhone.sEventBus.register(this);
    }

    @Override
    protected void onPause() {
        com.ralretra.util.log.Log2.debug("UpdateActivity onPause");
        super.onPause();
        SJPhone.sEventBus.unregister(this);
    }

    @Override
    protected void onStop() {
        com.ralretra.util.log.Log2.debug("UpdateActivity onStop");
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        com.ralretra.util.log.Log2.debug("UpdateActivity onDestroy");
        super.onDestroy();
    }

}
