/*
 * Exercises the Notes list and the CreateNewNote editor under Robolectric while working directly
 * on the app's private files. A note is one file named by its title that holds title, location,
 * date and body on separate lines, and Notes shows each such file as a card; write and read are
 * static so the other test classes can share them. Tests click buttons and menu items, answer the
 * latest AlertDialog through confirm, build the editor from the intent Notes records, and then
 * check cards, editor fields, toasts, files and further started activities.
 */
package com.lorravo.reminisce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.TreeSet;

/** The Notes screen and the note editor, as a user does them. */
@RunWith(RobolectricTestRunner.class)
public class NotesTest
{
    private final Context context = RuntimeEnvironment.getApplication();

    static void write(String name, String content) throws Exception
    {
        // Mode 0 is Context.MODE_PRIVATE, which replaces any existing file of that name.
        try (FileOutputStream out = RuntimeEnvironment.getApplication().openFileOutput(name, 0))
        {
            // getBytes uses the default charset, and read decodes with the same default, so text
            // written here reads back unchanged.
            out.write(content.getBytes());
        }
    }

    static String read(String name) throws Exception
    {
        // A missing file makes readAllBytes throw NoSuchFileException, which fails the calling
        // test.
        return new String(Files.readAllBytes(new File(RuntimeEnvironment.getApplication().getFilesDir(), name).toPath()));
    }

    private static ViewGroup cards(Notes notes)
    {
        return notes.findViewById(R.id.scrollLinearLayout);
    }

    /** The card's fields in layout order: title, location, date, body. */
    private static String card(Notes notes, int index)
    {
        // Every child of a card is cast to TextView; joining with "|" lets one string compare all
        // fields, and a body keeps its inner newlines, as in "milk\neggs".
        ViewGroup card = (ViewGroup)cards(notes).getChildAt(index);
        StringBuilder texts = new StringBuilder();
        for (int i = 0; i < card.getChildCount(); i++)
            texts.append(i == 0 ? "" : "|").append(((TextView)card.getChildAt(i)).getText());
        return texts.toString();
    }

    private static void confirm()
    {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets work posted by the button, such as deleting files or starting activities,
        // finish before the caller asserts.
        ShadowLooper.idleMainLooper();
    }

    private CreateNewNote editor(Intent intent)
    {
        return Robolectric.buildActivity(CreateNewNote.class, intent).setup().get();
    }

    @Test
    public void notesShowWelcomeAndOneCardPerNote() throws Exception
    {
        write("name.txt", "Ada");
        // Lines are title, location and date, and everything after the third newline is body, so
        // "milk\neggs" appears as a single card field.
        write("Shopping", "Shopping\nHome\nJan 01, 10:00 AM\nmilk\neggs");
        Notes notes = Robolectric.buildActivity(Notes.class).setup().get();
        assertEquals(context.getString(R.string.welcome, "Ada"), ((TextView)notes.findViewById(R.id.welcomeText)).getText().toString());
        assertEquals(1, cards(notes).getChildCount());
        assertEquals("Shopping|Home|Jan 01, 10:00 AM|milk\neggs", card(notes, 0));
    }

    @Test
    public void notesSkipSettingsRemindersAndShareFilesByExactNameAndWelcomeFallsBack() throws Exception
    {
        // Files are skipped by exact name: "A name to remember" still becomes a card though it
        // contains "name", while the settings, reminders and share files do not; without name.txt
        // the welcome uses the standardWelcome string.
        write("location.txt", "Home");
        write("age.txt", "30\nx\ny");
        write("reminders_dump", "a\nb\nc\nd");
        write("custom_share_history.xml", "a\nb\nc");
        write("A name to remember", "A name to remember\nx\ny\nz");
        write("Trip", "Trip\nRome\nMay 02, 09:00 AM\npack");
        Notes notes = Robolectric.buildActivity(Notes.class).setup().get();
        assertEquals(context.getString(R.string.standardWelcome), ((TextView)notes.findViewById(R.id.welcomeText)).getText().toString());
        assertEquals(2, cards(notes).getChildCount());
        // Compared as sets because the test does not fix the order of the two cards.
        assertEquals(new TreeSet<>(Arrays.asList("A name to remember|x|y|z", "Trip|Rome|May 02, 09:00 AM|pack")),
            new TreeSet<>(Arrays.asList(card(notes, 0), card(notes, 1))));
    }

    @Test
    public void newNoteOpensEditorWithLocationAndDateAndSavesUnderTitle() throws Exception
    {
        write("location.txt", "Paris");
        Notes notes = Robolectric.buildActivity(Notes.class).setup().get();
        notes.findViewById(R.id.NewNoteButton).performClick();
        Intent intent = shadowOf(notes).getNextStartedActivity();
        assertEquals(CreateNewNote.class.getName(), intent.getComponent().getClassName());
        // The clock is read before and after the editor is built; if the minute changes in
        // between, either reading may match, so both are accepted. The format gives strings like
        // "Jan 01, 10:00 AM".
        String before = new SimpleDateFormat("MMM dd, hh:mm aa", Locale.US).format(new Date());
        CreateNewNote editor = editor(intent);
        String date = ((TextView)editor.findViewById(R.id.DateField)).getText().toString();
        String after = new SimpleDateFormat("MMM dd, hh:mm aa", Locale.US).format(new Date());
        assertTrue(date, date.equals(before) || date.equals(after));
        assertEquals("Paris", ((TextView)editor.findViewById(R.id.LocationField)).getText().toString());
        ((EditText)editor.findViewById(R.id.idName)).setText("Groceries");
        ((EditText)editor.findViewById(R.id.idBody)).setText("milk\nbread");
        editor.findViewById(R.id.saveFAB).performClick();
        // The saved file repeats the four-part layout: title, location, the editor's date, then
        // the body with its own newline.
        assertEquals("Groceries\nParis\n" + date + "\nmilk\nbread", read("Groceries"));
        assertEquals(context.getString(R.string.dataSaved), ShadowToast.getTextOfLatestToast());
        ((EditText)editor.findViewById(R.id.idName)).setText("Milk/bread");
        // A slash makes the title unusable as a single file name, and the test expects the
        // saveFailed toast in that case.
        editor.findViewById(R.id.saveFAB).performClick();
        assertEquals(context.getString(R.string.saveFailed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tappingCardOpensEditorFilledWithTheNote() throws Exception
    {
        write("Shopping", "Shopping\nHome\nJan 01, 10:00 AM\nmilk\neggs");
        Notes notes = Robolectric.buildActivity(Notes.class).setup().get();
        cards(notes).getChildAt(0).performClick();
        CreateNewNote editor = editor(shadowOf(notes).getNextStartedActivity());
        assertEquals("Shopping", editor.nameField.getText().toString());
        assertEquals("Home", editor.locationField.getText().toString());
        assertEquals("Jan 01, 10:00 AM", editor.dateField.getText().toString());
        // The body comes back with a trailing newline, and opening the note must leave no
        // body.temp file behind.
        assertEquals("milk\neggs\n", editor.bodyField.getText().toString());
        assertFalse(new File(context.getFilesDir(), "body.temp").exists());
    }

    @Test
    public void editorMenuBulletIndentShareAndDelete() throws Exception
    {
        write("Shopping", "Shopping\nHome\nJan 01, 10:00 AM\nmilk");
        // An editor started without extras, given the title "Shopping", refers to the existing
        // file, which the delete below removes.
        CreateNewNote editor = editor(new Intent(context, CreateNewNote.class));
        editor.nameField.setText("Shopping");
        editor.bodyField.setText("milk");
        shadowOf(editor).clickMenuItem(R.id.bullet);
        shadowOf(editor).clickMenuItem(R.id.indent);
        // Bullet then indent both add to the end of the body: "milk" followed by the bullet
        // character and six spaces.
        assertEquals("milk\u2022      ", editor.bodyField.getText().toString());
        shadowOf(editor).clickMenuItem(R.id.share);
        Intent share = shadowOf(editor).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("milk\u2022      ", share.getStringExtra(Intent.EXTRA_TEXT));
        shadowOf(editor).clickMenuItem(R.id.delete);
        // Delete asks first; after the positive button the file is gone and the editor starts
        // Notes.
        confirm();
        assertFalse(new File(context.getFilesDir(), "Shopping").exists());
        assertEquals(Notes.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deletingATitleThatNamesNoFileToastsAndFontToggleGoesBothWays()
    {
        CreateNewNote editor = editor(new Intent(context, CreateNewNote.class));
        editor.nameField.setText("Nothing here");
        // deleteNote is called directly, with no dialog; with no file of that title it must toast
        // failedtoDeleteFile and start nothing.
        editor.deleteNote();
        assertEquals(context.getString(R.string.failedtoDeleteFile), ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(editor).getNextStartedActivity() == null);
        // switchFont toggles name and body between SANS_SERIF and SERIF, with SANS_SERIF after the
        // first click; the third click shows that it cycles back.
        shadowOf(editor).clickMenuItem(R.id.switchFont);
        assertSame(Typeface.SANS_SERIF, editor.nameField.getTypeface());
        assertSame(Typeface.SANS_SERIF, editor.bodyField.getTypeface());
        shadowOf(editor).clickMenuItem(R.id.switchFont);
        assertSame(Typeface.SERIF, editor.nameField.getTypeface());
        assertSame(Typeface.SERIF, editor.bodyField.getTypeface());
        shadowOf(editor).clickMenuItem(R.id.switchFont);
        assertSame(Typeface.SANS_SERIF, editor.nameField.getTypeface());
    }

    @Test
    public void notesMenuRefreshEditLocationAndDeleteAllKeepingNameAgeLocationAndReminders() throws Exception
    {
        Notes notes = Robolectric.buildActivity(Notes.class).setup().get();
        assertEquals(0, cards(notes).getChildCount());
        write("One", "One\nx\ny\nz");
        write("Two", "Two\nx\ny\nz");
        // refreshScreen finishes this Notes and starts another; building from that intent shows
        // the two files written after the first screen was created.
        shadowOf(notes).clickMenuItem(R.id.refreshScreen);
        assertTrue(notes.isFinishing());
        notes = Robolectric.buildActivity(Notes.class, shadowOf(notes).getNextStartedActivity()).setup().get();
        assertEquals(2, cards(notes).getChildCount());

        shadowOf(notes).clickMenuItem(R.id.editLocation);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText)dialog.findViewById(R.id.locationEditor)).setText("Lisbon");
        // The location confirmed in this dialog is what the next new note's editor shows.
        confirm();
        notes.findViewById(R.id.NewNoteButton).performClick();
        assertEquals("Lisbon", editor(shadowOf(notes).getNextStartedActivity()).locationField.getText().toString());

        // Name, age and reminders files are written so the delete below can be shown to keep them
        // along with location.txt.
        for (String name : new String[] {"name.txt", "age.txt", "reminders_dump"})
            write(name, name);
        shadowOf(notes).clickMenuItem(R.id.deleteAllNotes);
        confirm();
        assertTrue(notes.isFinishing());
        // Delete-all restarts Notes exactly once: the second getNextStartedActivity is null
        // because the first call took the only recorded intent.
        assertEquals(Notes.class.getName(), shadowOf(notes).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(notes).getNextStartedActivity());
        // Traced: One and Two are removed, while location.txt, saved by the location dialog, stays
        // along with the three files written above.
        assertEquals(new TreeSet<>(Arrays.asList("age.txt", "location.txt", "name.txt", "reminders_dump")),
            new TreeSet<>(Arrays.asList(context.getFilesDir().list())));
    }
}
