package android.support.v4.i;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.os.Build;
import android.util.Log;
import android.view.MenuItem;

/**
 * Each helper forwards to the item's own setter when it is an android.support.v4.d.a.b, and
 * otherwise to the version-selected dispatcher a.
 */
public final class g
{
  // Tooltip, content description, shortcut modifiers and icon tint are only available natively from API 26
  static final c a = Build.VERSION.SDK_INT >= 26 ? new a() : new b();

  public static android.support.v4.i.c a(MenuItem item)
  {
    if ((item instanceof android.support.v4.d.a.b))
      return ((android.support.v4.d.a.b)item).a();
    // Returns null rather than throwing, so callers must handle a null result.
    Log.w("MenuItemCompat", "getActionProvider: item does not implement SupportMenuItem; returning null");
    return null;
  }

  public static MenuItem a(MenuItem item, android.support.v4.i.c provider)
  {
    if ((item instanceof android.support.v4.d.a.b))
      return ((android.support.v4.d.a.b)item).a(provider);
    // The item is returned unchanged so the call can still be chained.
    Log.w("MenuItemCompat", "setActionProvider: item does not implement SupportMenuItem; ignoring");
    return item;
  }

  /**
   * Sets the numeric shortcut; the dispatcher's b maps to setNumericShortcut.
   */
  public static void a(MenuItem item, char shortcut, int modifiers)
  {
    if ((item instanceof android.support.v4.d.a.b))
    {
      ((android.support.v4.d.a.b)item).setNumericShortcut(shortcut, modifiers);
      return;
    }
    a.b(item, shortcut, modifiers);
  }

  public static void a(MenuItem item, ColorStateList tintList)
  {
    if ((item instanceof android.support.v4.d.a.b))
    {
      ((android.support.v4.d.a.b)item).setIconTintList(tintList);
      return;
    }
    a.a(item, tintList);
  }

  public static void a(MenuItem item, PorterDuff.Mode tintMode)
  {
    if ((item instanceof android.support.v4.d.a.b))
    {
      ((android.support.v4.d.a.b)item).setIconTintMode(tintMode);
      return;
    }
    a.a(item, tintMode);
  }

  /**
   * Sets the content description, which the dispatcher's a(item, text) applies.
   */
  public static void a(MenuItem item, CharSequence text)
  {
    if ((item instanceof android.support.v4.d.a.b))
    {
      ((android.support.v4.d.a.b)item).a(text);
      return;
    }
    a.a(item, text);
  }

  /**
   * Sets the alphabetic shortcut; the dispatcher's a maps to setAlphabeticShortcut.
   */
  public static void b(MenuItem item, char shortcut, int modifiers)
  {
    if ((item instanceof android.support.v4.d.a.b))
    {
      ((android.support.v4.d.a.b)item).setAlphabeticShortcut(shortcut, modifiers);
      return;
    }
    a.a(item, shortcut, modifiers);
  }

  /**
   * Sets the tooltip text, which the dispatcher's b(item, text) applies.
   */
  public static void b(MenuItem item, CharSequence text)
  {
    if ((item instanceof android.support.v4.d.a.b))
    {
      ((android.support.v4.d.a.b)item).b(text);
      return;
    }
    a.b(item, text);
  }

  /**
   * Overrides every method of b, so no call falls through to its no-ops.
   */
  static class a extends g.b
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
   * Below API 26 every call is a no-op, so values set on other item types are silently dropped.
   */
  static class b
    implements g.c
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
   * Each method covers one menu item attribute; the a and b overloads are distinct setters, not
   * aliases.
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
