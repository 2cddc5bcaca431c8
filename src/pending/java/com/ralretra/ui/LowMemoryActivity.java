/*
 * Shows a dialog that cannot be cancelled, telling the user that memory is low and showing a
 * figure computed from DeviceInfo. Pressing OK dismisses the dialog and sets the exit-requested
 * flag on BaseActivity1.
 */
package com.ralretra.ui;

import android.os.Bundle;

import com.ralretra.BaseActivity1;
import com.ralretra.DeviceInfo;
import com.ralretra.R;
import com.ralretra.SJPhone;

public class LowMemoryActivity extends BaseActivity1 {

    com.ralretra.ui.widgets.MessageDialog dialog = null;

    /**
     * Dismissing the dialog and clearing the field leaves onCreate free to build a new one; the
     * exit request is set even when no dialog exists.
     */
    static void onOkClicked(LowMemoryActivity activity) {
        if (activity.dialog != null) {
            activity.dialog.dismiss();
            activity.dialog = null;
        }
        BaseActivity1.setExitRequested(true);
    }

    public LowMemoryActivity() {
        // Called in the constructor, before BaseActivity1.onCreate runs for this activity.
        skipMemoryCheck();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
	if(this.isRedirected())
	{
		return;
	}
        // The value from getMemory(0) is divided by 1024.0 and becomes the number formatted into
        // the message.
        double memory = DeviceInfo.getInstance().getMemory(0) / 1024.0;

        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        dialog = new com.ralretra.ui.widgets.MessageDialog(getDialogContext());
        dialog.setMessage(String.format(SJPhone.getInstance().getString(R.string.LowMemoryActivity_NotEnoughMemory), memory));
        // Not cancelable, so the OK button is the only way to close it.
        dialog.setCancelable(false);
        dialog.setButton(R.string.LowMemoryActivity_OK, new OkClickListener(this));
        dialog.show();
    }

    @Override
    protected final String getScreenName() {
        return "ui.LowMemoryActivity";
    }
}
