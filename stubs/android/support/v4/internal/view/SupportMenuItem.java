package android.support.v4.internal.view;

import android.support.v4.view.ActionProvider;
import android.view.MenuItem;

/**
 * Stand-in for the support library's SupportMenuItem: a MenuItem that also holds a support action
 * provider; its content description and tooltip are the MenuItem's own.
 */
public interface SupportMenuItem extends MenuItem
{
    ActionProvider getSupportActionProvider();

    MenuItem setSupportActionProvider(ActionProvider provider);
}
