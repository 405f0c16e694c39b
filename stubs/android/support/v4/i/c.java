package android.support.v4.i;

import android.content.Context;
import android.view.ActionProvider;

/**
 * Stand-in for the support library's ActionProvider under its shortened name: the framework's
 * ActionProvider.
 */
public abstract class c extends ActionProvider
{
    public c(Context context)
    {
        super(context);
    }
}
