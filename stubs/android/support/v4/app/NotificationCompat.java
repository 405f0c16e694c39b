package android.support.v4.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.net.Uri;

/**
 * Stand-in for the support library's NotificationCompat: its Builder hands each call on to the
 * framework's Notification.Builder.
 */
public class NotificationCompat
{
    public static class Builder
    {
        private final Notification.Builder builder;

        public Builder(Context context, String channelId)
        {
            // The framework Builder taking a channel id exists only from API 26, whereas the
            // support library's Builder accepts one on every API level.
            this.builder = new Notification.Builder(context, channelId);
        }

        public Builder setSound(Uri sound)
        {
            this.builder.setSound(sound);
            return this;
        }

        public Builder setVibrate(long[] pattern)
        {
            this.builder.setVibrate(pattern);
            return this;
        }

        public Builder setLights(int argb, int onMs, int offMs)
        {
            this.builder.setLights(argb, onMs, offMs);
            return this;
        }

        public Builder setSmallIcon(int icon)
        {
            this.builder.setSmallIcon(icon);
            return this;
        }

        public Builder setPriority(int priority)
        {
            this.builder.setPriority(priority);
            return this;
        }

        public Builder setOngoing(boolean ongoing)
        {
            this.builder.setOngoing(ongoing);
            return this;
        }

        public Builder setAutoCancel(boolean autoCancel)
        {
            this.builder.setAutoCancel(autoCancel);
            return this;
        }

        public Builder setColor(int argb)
        {
            this.builder.setColor(argb);
            return this;
        }

        public Builder setContentTitle(CharSequence title)
        {
            this.builder.setContentTitle(title);
            return this;
        }

        public Builder setContentText(CharSequence text)
        {
            this.builder.setContentText(text);
            return this;
        }

        public Builder setSubText(CharSequence text)
        {
            this.builder.setSubText(text);
            return this;
        }

        public Builder setContentIntent(PendingIntent intent)
        {
            this.builder.setContentIntent(intent);
            return this;
        }

        public Notification build()
        {
            return this.builder.build();
        }
    }
}
