/*
 * Lets callers set menu item properties without checking the platform level themselves. Each
 * public helper first checks whether the item is a SupportMenuItem and, if so, calls that item's
 * own method. Otherwise it hands the call to the dispatcher picked once when the class loads. From
 * level 26 up, that dispatcher calls the platform MenuItem setter of the same name; below that,
 * every call is ignored. The two action provider helpers have no dispatcher fallback and log a
 * warning instead.
 */
package android.support.v4.view;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.os.Build;
import android.support.v4.internal.view.SupportMenuItem;
import android.util.Log;
import android.view.MenuItem;

/**
 * Each helper forwards to the item's own setter when it is a SupportMenuItem, and
 * otherwise to the version-selected dispatcher a.
 */
public final class MenuItemCompat
{
  // Tooltip, content description, shortcut modifiers and icon tint are only available natively from API 26
  static final c a = Build.VERSION.SDK_INT >= 26 ? new a() : new b();

  /**
   * Returns null rather than throwing for a plain MenuItem, so callers must check the result
   * before using it.
   */
  public static ActionProvider getActionProvider(MenuItem item)
  {
    if (item instanceof SupportMenuItem)
      return ((SupportMenuItem)item).getSupportActionProvider();
    Log.w("MenuItemCompat", "getActionProvider: item does not implement SupportMenuItem; returning null");
    return null;
  }

  /**
   * For a plain item the provider is dropped and the same item is returned, so chained calls still
   * get a MenuItem.
   */
  public static MenuItem setActionProvider(MenuItem item, ActionProvider provider)
  {
    if (item instanceof SupportMenuItem)
      return ((SupportMenuItem)item).setSupportActionProvider(provider);
    Log.w("MenuItemCompat", "setActionProvider: item does not implement SupportMenuItem; ignoring");
    return item;
  }

  public static void setNumericShortcut(MenuItem item, char shortcut, int modifiers)
  {
    if (item instanceof SupportMenuItem)
    {
      ((SupportMenuItem)item).setNumericShortcut(shortcut, modifiers);
      return;
    }
    // The numeric shortcut goes through b(item, char, int), while the alphabetic one below uses
    // a(item, char, int); the overloads share parameter types, so swapping the names here would
    // set the other shortcut.
    a.b(item, shortcut, modifiers);
  }

  public static void setIconTintList(MenuItem item, ColorStateList tintList)
  {
    if (item instanceof SupportMenuItem)
    {
      ((SupportMenuItem)item).setIconTintList(tintList);
      return;
    }
    a.a(item, tintList);
  }

  public static void setIconTintMode(MenuItem item, PorterDuff.Mode tintMode)
  {
    if (item instanceof SupportMenuItem)
    {
      ((SupportMenuItem)item).setIconTintMode(tintMode);
      return;
    }
    a.a(item, tintMode);
  }

  public static void setContentDescription(MenuItem item, CharSequence text)
  {
    if (item instanceof SupportMenuItem)
    {
      ((SupportMenuItem)item).setContentDescription(text);
      return;
    }
    a.a(item, text);
  }

  public static void setAlphabeticShortcut(MenuItem item, char shortcut, int modifiers)
  {
    if (item instanceof SupportMenuItem)
    {
      ((SupportMenuItem)item).setAlphabeticShortcut(shortcut, modifiers);
      return;
    }
    a.a(item, shortcut, modifiers);
  }

  public static void setTooltipText(MenuItem item, CharSequence text)
  {
    if (item instanceof SupportMenuItem)
    {
      ((SupportMenuItem)item).setTooltipText(text);
      return;
    }
    a.b(item, text);
  }

  /**
   * Dispatcher for level 26 and up: each override calls the MenuItem method with the same meaning,
   * and an instance is only created when the field above selects it.
   */
  static class a extends b
  {
    @Override
    public void a(MenuItem item, char shortcut, int modifiers)
    {
      item.setAlphabeticShortcut(shortcut, modifiers);
    }

    @Override
    public void a(MenuItem item, ColorStateList tintList)
    {
      item.setIconTintList(tintList);
    }

    @Override
    public void a(MenuItem item, PorterDuff.Mode tintMode)
    {
      item.setIconTintMode(tintMode);
    }

    @Override
    public void a(MenuItem item, CharSequence text)
    {
      item.setContentDescription(text);
    }

    @Override
    public void b(MenuItem item, char shortcut, int modifiers)
    {
      item.setNumericShortcut(shortcut, modifiers);
    }

    @Override
    public void b(MenuItem item, CharSequence text)
    {
      item.setTooltipText(text);
    }
  }

  /**
   * Dispatcher for older levels: every method body is empty, so on a plain item these settings
   * have no effect there.
   */
  static class b
    implements c
  {
    @Override
    public void a(MenuItem item, char shortcut, int modifiers)
    {
    }

    @Override
    public void a(MenuItem item, ColorStateList tintList)
    {
    }

    @Override
    public void a(MenuItem item, PorterDuff.Mode tintMode)
    {
    }

    @Override
    public void a(MenuItem item, CharSequence text)
    {
    }

    @Override
    public void b(MenuItem item, char shortcut, int modifiers)
    {
    }

    @Override
    public void b(MenuItem item, CharSequence text)
    {
    }
  }

  /**
   * Methods named a and b that take the same parameters mean different things: a with a char is
   * the alphabetic shortcut and b the numeric one, while a with text is the content description
   * and b the tooltip.
   */
  static abstract interface c
  {
    public abstract void a(MenuItem item, char shortcut, int modifiers);

    public abstract void a(MenuItem item, ColorStateList tintList);

    public abstract void a(MenuItem item, PorterDuff.Mode tintMode);

    public abstract void a(MenuItem item, CharSequence text);

    public abstract void b(MenuItem item, char shortcut, int modifiers);

    public abstract void b(MenuItem item, CharSequence text);
  }
}
