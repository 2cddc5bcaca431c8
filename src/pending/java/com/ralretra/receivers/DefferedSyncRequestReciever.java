package com.ralretra.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ralretra.account.SyncService;

/***
 * class DefferedSyncRequestReciever requests a sync when its broadcast arrives
 */
public class DefferedSyncRequestReciever extends BroadcastReceiver {

    /**
     * Every broadcast triggers a sync request, whatever its action or extras.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        SyncService.requestSync(context);
    }
}
