/*
 * Checks under Robolectric that each MenuItemCompat setter reaches a plain framework menu item,
 * one that is not a SupportMenuItem, and that the action-provider helpers fall back on such an
 * item. Every value is set through MenuItemCompat and then read back through the item's own
 * getters.
 */
package android.support.v4.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The menu-item helper MenuItemCompat on a framework menu item (API 35). */
@RunWith(RobolectricTestRunner.class)
public class MenuItemCompatTest
{
    @Test
    public void settersReachTheFrameworkItemAndActionProviderNeedsASupportItem()
    {
        Context context = RuntimeEnvironment.getApplication();
        // A PopupMenu gives a framework MenuItem, so every helper below skips its SupportMenuItem
        // branch and goes through the version-chosen dispatcher.
        MenuItem item = new PopupMenu(context, new View(context)).getMenu().add("Share");
        ColorStateList tint = ColorStateList.valueOf(Color.RED);
        MenuItemCompat.setAlphabeticShortcut(item, 's', KeyEvent.META_CTRL_ON);
        MenuItemCompat.setNumericShortcut(item, '7', KeyEvent.META_ALT_ON);
        MenuItemCompat.setIconTintList(item, tint);
        MenuItemCompat.setIconTintMode(item, PorterDuff.Mode.SRC_IN);
        MenuItemCompat.setContentDescription(item, "Share this note");
        MenuItemCompat.setTooltipText(item, "Share");
        // These reads pass only because MenuItemCompat picks the forwarding dispatcher from API 26
        // on; the no-op dispatcher used below that would leave the defaults.
        assertEquals('s', item.getAlphabeticShortcut());
        assertEquals(KeyEvent.META_CTRL_ON, item.getAlphabeticModifiers());
        assertEquals('7', item.getNumericShortcut());
        assertEquals(KeyEvent.META_ALT_ON, item.getNumericModifiers());
        // assertSame, not assertEquals: the test expects the very same ColorStateList instance
        // back.
        assertSame(tint, item.getIconTintList());
        assertEquals(PorterDuff.Mode.SRC_IN, item.getIconTintMode());
        assertEquals("Share this note", item.getContentDescription());
        assertEquals("Share", item.getTooltipText());
        // On a non-SupportMenuItem, getActionProvider logs and returns null, and setActionProvider
        // ignores the provider and returns the same item.
        assertNull(MenuItemCompat.getActionProvider(item));
        assertSame(item, MenuItemCompat.setActionProvider(item, null));
    }
}
