/*
 * Drives the Lists, Settings and Help activities under Robolectric with clicks, dialog buttons and
 * touch events, then checks the resulting views, toasts and started intents. child reaches views
 * by position inside the root layout, newList fills in and answers the new-title dialog, and row
 * reads one entry of the list container. The Settings test shares files through NotesTest.write,
 * then opens Notes and the note editor to see the saved name and location used there.
 */
package com.lorravo.reminisce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Lists, Settings and Help, as a user does them. */
@RunWith(RobolectricTestRunner.class)
public class ListsSettingsHelpTest
{
    /**
     * The test with no saved files relies on each test starting with an empty files directory.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** The view at this place in the activity's layout. */
    private static View child(Activity activity, int index)
    {
        // Lookup is by position: index counts children of the first view inside
        // android.R.id.content, so reordering that layout's top level changes which view each
        // index selects.
        return ((ViewGroup)((ViewGroup)activity.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(index);
    }

    private static void newList(Lists lists, String title, int button)
    {
        // Index 0 is taken as the button that opens the new-title dialog, which is then found as
        // the most recently shown AlertDialog.
        child(lists, 0).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText)dialog.findViewById(R.id.newTitleName)).setText(title);
        // button is a DialogInterface.BUTTON_* constant; idling afterwards lets work posted by the
        // click run before the caller asserts.
        dialog.getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static String row(Lists lists, int index)
    {
        // Every row at the given index is cast to TextView, so a child of another type there
        // throws ClassCastException.
        return ((TextView)((ViewGroup)lists.findViewById(R.id.linearListView)).getChildAt(index)).getText().toString();
    }

    @Test
    public void listsAddTitlesAndItems()
    {
        Lists lists = Robolectric.buildActivity(Lists.class).setup().get();
        // A warning dialog appears on start; the new-title dialog opened afterwards becomes the
        // latest, so newList finds that one rather than the warning.
        assertEquals(context.getString(R.string.warningTitle), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        newList(lists, "Groceries", DialogInterface.BUTTON_POSITIVE);
        // Child 1 is clicked after one title exists, and the list then holds the title row
        // followed by an EditText for a new item.
        child(lists, 1).performClick();
        ViewGroup rows = lists.findViewById(R.id.linearListView);
        assertEquals(2, rows.getChildCount());
        assertEquals("Groceries", row(lists, 0));
        assertTrue(rows.getChildAt(1) instanceof EditText);
    }

    @Test
    public void listTitleDefaultsWhenEmptyCancelAddsNothingAndEachTitleKeepsItsText()
    {
        Lists lists = Robolectric.buildActivity(Lists.class).setup().get();
        // Traced: an empty title with the positive button adds a row showing the newList string, a
        // negative answer adds nothing, and "Second" adds a second row, leaving two rows in that
        // order.
        newList(lists, "", DialogInterface.BUTTON_POSITIVE);
        newList(lists, "Ignored", DialogInterface.BUTTON_NEGATIVE);
        newList(lists, "Second", DialogInterface.BUTTON_POSITIVE);
        assertEquals(2, ((ViewGroup)lists.findViewById(R.id.linearListView)).getChildCount());
        assertEquals(context.getString(R.string.newList), row(lists, 0));
        assertEquals("Second", row(lists, 1));
    }

    @Test
    public void settingsShowAndSaveNameAndLocationForNotes() throws Exception
    {
        // Files written before Settings is built must appear in its inputs as soon as it is
        // created.
        NotesTest.write("name.txt", "Ada");
        NotesTest.write("location.txt", "Paris");
        Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
        assertEquals("Ada", settings.nameInput.getText().toString());
        assertEquals("Paris", settings.locationInput.getText().toString());
        settings.nameInput.setText("Grace");
        settings.locationInput.setText("Oslo");
        // Child 2 is taken as the save button; after its toast, a fresh Notes shows the new name
        // in its welcome line and passes the new location to the editor it starts.
        child(settings, 2).performClick();
        assertEquals(context.getString(R.string.settingsSaved), ShadowToast.getTextOfLatestToast());
        Notes notes = Robolectric.buildActivity(Notes.class).setup().get();
        assertEquals(context.getString(R.string.welcome, "Grace"), ((TextView)notes.findViewById(R.id.welcomeText)).getText().toString());
        notes.findViewById(R.id.NewNoteButton).performClick();
        // The editor is built from the exact intent Notes recorded as started, so it receives
        // whatever Notes put into that intent.
        CreateNewNote editor = Robolectric.buildActivity(CreateNewNote.class, shadowOf(notes).getNextStartedActivity()).setup().get();
        assertEquals("Oslo", editor.locationField.getText().toString());
    }

    @Test
    public void settingsWithNoSavedFilesKeepTheLayoutText()
    {
        Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
        // With no saved files both inputs stay empty.
        assertEquals("", settings.nameInput.getText().toString());
        assertEquals("", settings.locationInput.getText().toString());
    }

    /**
     * Native graphics mode gives the TextView a measured layout, which the coordinate arithmetic
     * below depends on.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void helpLinkFollowsATap()
    {
        Help help = Robolectric.buildActivity(Help.class).setup().get();
        TextView answer = help.findViewById(R.id.AnswerThree);
        Spanned text = (Spanned)answer.getText();
        URLSpan[] links = text.getSpans(0, text.length(), URLSpan.class);
        assertEquals(1, links.length);
        Layout layout = answer.getLayout();
        // One character past the span's start, so the touch lands inside the link rather than on
        // its left edge.
        int offset = text.getSpanStart(links[0]) + 1;
        // Layout coordinates become view coordinates by adding the total padding; the extra pixel
        // on y moves the point just below the line's top edge.
        float x = answer.getTotalPaddingLeft() + layout.getPrimaryHorizontal(offset);
        float y = answer.getTotalPaddingTop() + layout.getLineTop(layout.getLineForOffset(offset)) + 1;
        // A DOWN followed by an UP at one point forms a tap; the test expects it to start an
        // ACTION_VIEW intent whose data is the span's URL.
        answer.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        answer.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        Intent opened = shadowOf(help).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(links[0].getURL(), opened.getDataString());
    }
}
