package com.mj.callapp.ui.fcm;

import NullabilityAnnotations.NotNull;

import app.notification.VoicemailDescription;

import io.reactivex.disposables.c_2;

public interface FcmNotificationScheduler {
    /**
     * This schedules work for one voicemail description after delay and returns a c_2 for that
     * scheduling.
     */
    @NotNull
    c_2 schedule(@NotNull VoicemailDescription voicemailDescription, long delay);
}
