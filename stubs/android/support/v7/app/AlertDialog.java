package android.support.v7.app;

import android.content.Context;

/**
 * Stand-in for the support library's AlertDialog under its full name; its Builder is b.a.
 */
public class AlertDialog extends b
{
    public static class Builder extends b.a
    {
        public Builder(Context context)
        {
            super(context);
        }
    }
}
