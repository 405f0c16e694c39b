package android.support.v4.content;

import android.content.Context;

/**
 * Stand-in for the support library's ContextCompat: the colour comes from the framework's
 * Context.getColor.
 */
public class ContextCompat
{
    public static int getColor(Context context, int id)
    {
        return context.getColor(id);
    }
}
