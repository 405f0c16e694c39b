package android.support.v4.app;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

/**
 * Stand-in for the support library's NotificationManagerCompat: hands on to the framework's
 * NotificationManager.
 */
public final class NotificationManagerCompat
{
    private final NotificationManager manager;

    private NotificationManagerCompat(NotificationManager manager)
    {
        this.manager = manager;
    }

    public static NotificationManagerCompat from(Context context)
    {
        // getSystemService by class needs API 23, unlike the support library's
        // NotificationManagerCompat.
        return new NotificationManagerCompat(context.getSystemService(NotificationManager.class));
    }

    public void notify(int id, Notification notification)
    {
        this.manager.notify(id, notification);
    }
}
