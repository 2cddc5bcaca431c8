/*
 * Declares how callers post, update, group and cancel Android notifications addressed by an int, a
 * string or both, and inherits Analytics methods.
 */
package notification;

import app.analytics.Analytics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import android.app.Notification;

import java.util.HashMap;

public interface Notifications extends Analytics
{
    void show(int ln, @Nullable Notification notification);

    void notify(@NotNull String playlistId, int ln, @Nullable Notification notification);

    void update(int ln, @Nullable Notification notification);

    void showGroupNotification(@NotNull String playlistId, @NotNull HashMap<Integer, Notification> noti_accept_profile_notification, @Nullable Notification notification);

    /**
     * The cancel overloads take an int, a string with an int, or a string alone.
     */
    void cancel(int playlistId);
    void cancel(@NotNull String accept_profile_notification, int ln);
    void cancel(@NotNull String playlistId);
}
