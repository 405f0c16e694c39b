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

        /** Small icon. */
        public Builder a(int icon)
        {
            this.builder.setSmallIcon(icon);
            return this;
        }

        /** Priority. */
        public Builder b(int priority)
        {
            this.builder.setPriority(priority);
            return this;
        }

        /** Ongoing. */
        public Builder a(boolean ongoing)
        {
            this.builder.setOngoing(ongoing);
            return this;
        }

        /** Auto-cancel. */
        public Builder b(boolean autoCancel)
        {
            this.builder.setAutoCancel(autoCancel);
            return this;
        }

        /** Accent colour. */
        public Builder c(int argb)
        {
            this.builder.setColor(argb);
            return this;
        }

        /** Title. */
        public Builder a(CharSequence title)
        {
            this.builder.setContentTitle(title);
            return this;
        }

        /** Text. */
        public Builder b(CharSequence text)
        {
            this.builder.setContentText(text);
            return this;
        }

        /** Sub text. */
        public Builder c(CharSequence text)
        {
            this.builder.setSubText(text);
            return this;
        }

        /** Content intent. */
        public Builder a(PendingIntent intent)
        {
            this.builder.setContentIntent(intent);
            return this;
        }

        /** Builds the notification. */
        public Notification a()
        {
            return this.builder.build();
        }
    }
}
