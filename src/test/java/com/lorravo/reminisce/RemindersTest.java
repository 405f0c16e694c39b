/*
 * Exercises the Reminders screen under Robolectric: choosing a colour radio button, filling three
 * text fields and pressing the floating button must post a notification, add a card in that colour
 * and append the reminder to reminders_dump. post drives one such entry, card and cardText read a
 * card back, and NotesTest.read reads the saved file. Notification ids are expected to start at 1
 * and rise by one per reminder in posting order.
 */
package com.lorravo.reminisce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The Reminders screen, as a user does it. */
@RunWith(RobolectricTestRunner.class)
public class RemindersTest
{
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Robolectric's shadow of this manager keeps posted notifications by id, which getNotification
     * reads back.
     */
    private final NotificationManager notifications = context.getSystemService(NotificationManager.class);

    /**
     * The radio is clicked first so the colour is chosen before the fields are filled and the
     * button is pressed.
     */
    private static void post(Reminders reminders, int radio, String title, String description, String location)
    {
        reminders.findViewById(radio).performClick();
        ((EditText)reminders.findViewById(R.id.reminderContent)).setText(title);
        ((EditText)reminders.findViewById(R.id.reminderContent2)).setText(description);
        ((EditText)reminders.findViewById(R.id.reminderContent3)).setText(location);
        reminders.findViewById(R.id.fab).performClick();
    }

    private static ViewGroup card(Reminders reminders, int index)
    {
        return (ViewGroup)((ViewGroup)reminders.findViewById(R.id.remindersLinearLayout)).getChildAt(index);
    }

    /** The card's background colour and its title, location and body; the date is field 2. */
    private static String cardText(Reminders reminders, int index)
    {
        ViewGroup card = card(reminders, index);
        // The background must be a ColorDrawable, or the cast throws; toHexString of an opaque
        // colour gives eight digits starting with "ff". Children 0, 1 and 3 are title, location
        // and body, skipping the date at 2.
        return Integer.toHexString(((ColorDrawable)card.getBackground()).getColor()) + "|"
            + ((TextView)card.getChildAt(0)).getText() + "|" + ((TextView)card.getChildAt(1)).getText() + "|" + ((TextView)card.getChildAt(3)).getText();
    }

    @Test
    public void reminderIsPostedAsNotificationAndCardAndSaved() throws Exception
    {
        Reminders reminders = Robolectric.buildActivity(Reminders.class).setup().get();
        // The warning dialog shown at start must carry the warning title, message and continue
        // button text.
        AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(context.getString(R.string.warningTitle), shadowOf(warning).getTitle().toString());
        assertEquals(context.getString(R.string.warningBody), shadowOf(warning).getMessage().toString());
        assertEquals(context.getString(R.string.continueString), warning.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());

        post(reminders, R.id.radioButton2, "Dentist", "Check-up", "Main Street");
        // The first reminder is expected under id 1, with title, description and location as the
        // title, text and subtext extras.
        Notification notification = shadowOf(notifications).getNotification(1);
        assertEquals("Dentist", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Check-up", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("Main Street", notification.extras.getCharSequence(Notification.EXTRA_SUB_TEXT).toString());
        assertEquals(context.getColor(R.color.colorBlueAccent), notification.color);
        assertEquals(R.drawable.ic_stat_av_timer, notification.getSmallIcon().getResId());
        // The notification's tap intent must reopen Reminders.
        assertEquals(Reminders.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        String date = ((TextView)card(reminders, 0).getChildAt(2)).getText().toString();
        // The pattern matches dates such as "Jan 01, 10:00 AM": capitalised three-letter month,
        // two-digit day, hour and minute, then AM or PM.
        assertTrue(date, date.matches("[A-Z][a-z]{2} \\d{2}, \\d{2}:\\d{2} [AP]M"));
        // Card fields and file lines share one order: title, location, description; the file adds
        // the card's date and ends every line with a newline.
        assertEquals(Integer.toHexString(context.getColor(R.color.colorBlueAccent)) + "|Dentist|Main Street|Check-up", cardText(reminders, 0));
        assertEquals("Dentist\nMain Street\nCheck-up\n" + date + "\n", NotesTest.read("reminders_dump"));
        assertEquals(context.getString(R.string.dataSaved), ShadowToast.getTextOfLatestToast());

        // Building a second Reminders afterwards must simply not throw; nothing else is checked.
        Robolectric.buildActivity(Reminders.class).setup();
    }

    @Test
    public void eachColourChoiceGoesToItsOwnNotificationAndCardAndAllAreSaved() throws Exception
    {
        String saved = "";
        Reminders reminders = Robolectric.buildActivity(Reminders.class).setup().get();
        // radios and colours are parallel arrays: the radio at index i selects the colour at index
        // i.
        int[] radios = {R.id.radioButton, R.id.radioButton2, R.id.radioButton3, R.id.radioButton4};
        int[] colours = {R.color.colorAccent, R.color.colorBlueAccent, R.color.colorRedAccent, R.color.colorYellowAccent};
        // Four posts in a row: notifications 1 to 4 and cards 0 to 3 must each keep their own
        // colour and text.
        for (int i = 0; i < 4; i++)
            post(reminders, radios[i], "Title " + i, "About " + i, "Place " + i);
        for (int i = 0; i < 4; i++)
        {
            int colour = context.getColor(colours[i]);
            assertEquals(colour, shadowOf(notifications).getNotification(i + 1).color);
            assertEquals("Title " + i, shadowOf(notifications).getNotification(i + 1).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
            assertEquals(Integer.toHexString(colour) + "|Title " + i + "|Place " + i + "|About " + i, cardText(reminders, i));
            // The expected file is built from each card's own date, since each date is taken when
            // that reminder is posted; records appear in posting order.
            saved += "Title " + i + "\nPlace " + i + "\nAbout " + i + "\n" + ((TextView)card(reminders, i).getChildAt(2)).getText() + "\n";
        }
        assertEquals(saved, NotesTest.read("reminders_dump"));
    }

    @Test
    public void menuLinksShowTheirMessages()
    {
        Reminders reminders = Robolectric.buildActivity(Reminders.class).setup().get();
        shadowOf(reminders).clickMenuItem(R.id.linkOne);
        assertEquals("Link One!", ShadowToast.getTextOfLatestToast());
        // Each menu link shows its own literal toast text.
        shadowOf(reminders).clickMenuItem(R.id.linkTwo);
        assertEquals("Link Two!", ShadowToast.getTextOfLatestToast());
    }
}
