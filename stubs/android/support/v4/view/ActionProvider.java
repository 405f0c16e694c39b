package android.support.v4.view;

import android.content.Context;

/**
 * Stand-in for the support library's ActionProvider: the framework's ActionProvider.
 */
public abstract class ActionProvider extends android.view.ActionProvider
{
    public ActionProvider(Context context)
    {
        super(context);
    }
}
