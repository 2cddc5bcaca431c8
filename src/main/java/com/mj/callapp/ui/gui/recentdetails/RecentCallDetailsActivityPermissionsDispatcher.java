// This file is the PermissionsDispatcher processor's output for RecentCallDetailsActivity
// (@RuntimePermissions; @NeedsPermission/@OnShowRationale/@OnNeverAskAgain on RECORD_AUDIO).
package com.mj.callapp.ui.gui.recentdetails;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import java.lang.Override;
import java.lang.String;
import java.lang.ref.WeakReference;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

/**
 * Asks for RECORD_AUDIO, but only when the permission is not already granted, and then sends the
 * result back to the activity.
 */
final class RecentCallDetailsActivityPermissionsDispatcher {
  /**
   * Request code 0 marks this permission's request when the result comes back. Any other request
   * that reused 0 would also be routed into the record-audio branch.
   */
  private static final int REQUEST_REQUESTRECORDAUDIO = 0;

  private static final String[] PERMISSION_REQUESTRECORDAUDIO = new String[] {"android.permission.RECORD_AUDIO"};

  private RecentCallDetailsActivityPermissionsDispatcher() {
  }

  /**
   * If the permission is granted, the action runs at once. If a rationale is due, the activity
   * gets a PermissionRequest and later calls proceed or cancel. Otherwise the system dialog is
   * requested directly.
   */
  static void requestRecordAudioWithPermissionCheck(@NonNull RecentCallDetailsActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_REQUESTRECORDAUDIO)) {
      target.requestRecordAudio();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_REQUESTRECORDAUDIO)) {
        target.showRecordAudioRationale(new RecentCallDetailsActivityRequestRecordAudioPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_REQUESTRECORDAUDIO, REQUEST_REQUESTRECORDAUDIO);
      }
    }
  }

  /**
   * Only code 0 is handled. If the user denies the permission while a rationale can still be
   * shown, the activity gets no callback.
   */
  static void onRequestPermissionsResult(@NonNull RecentCallDetailsActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_REQUESTRECORDAUDIO:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.requestRecordAudio();
      } else {
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_REQUESTRECORDAUDIO)) {
          target.onRecordAudioDenied();
        }
      }
      break;
      default:
      break;
    }
  }

  private static final class RecentCallDetailsActivityRequestRecordAudioPermissionRequest implements PermissionRequest {
    /**
     * The reference is weak, so a request held by a rationale dialog does not keep the activity
     * alive. Once the activity is gone, proceed and cancel do nothing.
     */
    private final WeakReference<RecentCallDetailsActivity> weakTarget;

    private RecentCallDetailsActivityRequestRecordAudioPermissionRequest(@NonNull RecentCallDetailsActivity target) {
      this.weakTarget = new WeakReference<RecentCallDetailsActivity>(target);
    }

    @Override
    public void proceed() {
      RecentCallDetailsActivity target = weakTarget.get();
      if (target == null) return;
      // The same request code is used here, so the answer reaches onRequestPermissionsResult like
      // a direct request.
      ActivityCompat.requestPermissions(target, PERMISSION_REQUESTRECORDAUDIO, REQUEST_REQUESTRECORDAUDIO);
    }

    @Override
    public void cancel() {
      RecentCallDetailsActivity target = weakTarget.get();
      if (target == null) return;
      target.onRecordAudioDenied();
    }
  }
}
