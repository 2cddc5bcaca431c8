/*
 * Forwards headset-button broadcasts, in the app process only, to one shared listener by posting a
 * HeadsetButtonTask on a handler; setListener swaps that listener under the same lock that
 * onReceive reads it with.
 */
package com.ralretra.media;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.ralretra.SJPhone;
import com.ralretra.util.debug.Log2;

public class HeadsetButtonReceiver extends BroadcastReceiver {
    /** Синхронизатор. */ private static final Object lock = new Object();

    static HeadsetButtonListener listener = null;
    
    /**
     * Created with the instance and given no looper, so it binds to the looper of the thread that
     * constructs the receiver.
     */
    private final Handler handler = new Handler();   

    /**
     * {@inheritDoc}
     */
    @Override
    public void onReceive(final Context arg0, final Intent arg1)
    {        
        if (SJPhone.isServiceProcess())
        {
            Log2.debug("[WARNING]: HeadsetButtonReceiver::onReceive( ), wrong process (must be app process)");
            return;
        }

        synchronized (lock)
        {
            // A null listener drops the broadcast; the posted task carries this receiver and the
            // intent.
            if (listener != null)
            {
                handler.post(new HeadsetButtonTask(this, arg1));
            }
        }
    }    
    
    /**
     * 
     * @param newListener
     */
    public static void setListener(HeadsetButtonListener newListener)
    {
        synchronized (lock)
        {
            listener = newListener;
        }
    }
}
