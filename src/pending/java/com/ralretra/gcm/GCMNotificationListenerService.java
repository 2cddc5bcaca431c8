/*
 * Receives downstream GCM messages and forwards each data bundle to the GCM service with the
 * rcv2gcm.receive action. Messages are dropped outside the service process or while the app is
 * stopped. Deleted-message and send-error callbacks only log after calling super.
 */
package com.ralretra.gcm;

import android.os.Bundle;

import com.google.android.gms.gcm.GcmListenerService;
import com.ralretra.AppState;
import com.ralretra.SJPhone;

public class GCMNotificationListenerService extends GcmListenerService
{
  @Override
  public final void onDeletedMessages()
  {
    super.onDeletedMessages();
    GCMService.log("GCMListener", "[WARNING]: Message deleted");
  }

  @Override
  public final void onMessageReceived(String from, Bundle data)
  {
    if (!SJPhone.isServiceProcess())
    {
      GCMService.log("GCMListener", "[WARNING]: wrong process (must be service process)");
      return;
    }
    if (AppState.getInstance().getStopState().isStopped())
    {
      GCMService.log("GCMListener", "[WARNING]: ralreTra was stopped by user, message skipped");
      return;
    }
    GCMService.log("GCMListener", "message received from '" + from + "', data = " + (data != null ? data.toString() : "null"));
    super.onMessageReceived(from, data);
    // Forwards the bundle unchanged, including a null one.
    SJPhone.startGcmWithAction(getBaseContext(), "com.ralretra.rcv2gcm.receive", data);
  }

  @Override
  public final void onSendError(String messageId, String error)
  {
    super.onSendError(messageId, error);
    GCMService.log("GCMListener", "[WARNING]: Message '" + messageId + "', send error: '" + error + "'");
  }
}
