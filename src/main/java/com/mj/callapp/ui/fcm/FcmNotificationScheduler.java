package com.mj.callapp.ui.fcm;

import org.jetbrains.annotations.NotNull;

import app.notification.VoicemailDescription;

import io.reactivex.disposables.Disposable;

public interface FcmNotificationScheduler {
    /**
     * This schedules work for one voicemail description after delay and returns a Disposable for that
     * scheduling.
     */
    @NotNull
    Disposable schedule(@NotNull VoicemailDescription voicemailDescription, long delay);
}
