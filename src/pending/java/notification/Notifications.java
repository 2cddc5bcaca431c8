package notification;

import analytics.Analytics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import android.app.Notification;

import java.util.HashMap;

/**
 * Implementations must also satisfy Analytics. Notification arguments may be null; tag strings and
 * the group map are marked non-null.
 */
public interface Notifications extends Analytics
{
    void showNotification(int ln, @Nullable Notification notification);

    void showNotificationWithTag(@NotNull String playlistId, int ln, @Nullable Notification notification);

    void updateNotification(int ln, @Nullable Notification notification);

    void showGroupNotification(@NotNull String playlistId, @NotNull HashMap<Integer, Notification> noti_accept_profile_notification, @Nullable Notification notification);

    void cancelById(int playlistId);
    void cancelByTagAndId(@NotNull String accept_profile_notification, int ln);
    void cancelByTag(@NotNull String playlistId);
}
