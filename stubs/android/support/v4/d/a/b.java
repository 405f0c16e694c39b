package android.support.v4.d.a;

import android.view.MenuItem;

/**
 * Stand-in for the support library's SupportMenuItem under its shortened name: a MenuItem that
 * also holds a support action provider, a content description and a tooltip.
 */
public interface b extends MenuItem
{
    /** The action provider. */
    android.support.v4.i.c a();

    /** Sets the action provider. */
    MenuItem a(android.support.v4.i.c provider);

    /** Sets the content description. */
    MenuItem a(CharSequence contentDescription);

    /** Sets the tooltip text. */
    MenuItem b(CharSequence tooltipText);
}
