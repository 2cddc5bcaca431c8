/*
 * Declares synchronous controls for call tones, ringtones, playback of a sign given as a string, a
 * device support check and ringtone choice. No method returns an Rx type.
 */
package app.service2;

import org.jetbrains.annotations.NotNull;

public abstract interface CallControls {

    public abstract void stopThreeWayCallRingtone();

    public abstract void startDialingTone();

    public abstract void stopDialingTone();

    public abstract void startThreeWayCallRingtone();

    public abstract void playRingtone();

    public abstract void stopRingtone();

    public abstract void playSign(@NotNull String sign);

    public abstract boolean isDeviceSupported();

    public abstract void chooseRingtone(boolean value);
}
