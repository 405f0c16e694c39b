/*
 * Lets the user compose reminders from three text fields and a colour choice. Each tap of the
 * floating button posts a status-bar notification, adds a colour-tinted card to a list and appends
 * the reminder's four fields to a private text file. The button handler raises a counter and
 * passes it to postReminder, which builds the notification and card, then hands the card's
 * timestamp to saveReminder. onCreate wires the button, reads the saved file with loadReminders
 * and shows a warning dialog whenever a new instance is created.
 */
package com.lorravo.reminisce;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class Reminders extends AppCompatActivity {
	
    // Define widgets
	int reminderCount = 0;
	/**
	 * The four radio buttons pick the accent colour; postReminder looks them up again on every
	 * call, so these fields stay null until the first tap.
	 */
	RadioButton defaultRadio;
	RadioButton blueRadio;
	RadioButton redRadio;
	RadioButton yellowRadio;
	FloatingActionButton fab;
	
	// Convenience method for invoking Snackbars
	public void showMessage(String message) {
		// The Snackbar anchors on the floating button's view, so it works only after
		// setContentView has run.
		Snackbar.make(findViewById(R.id.fab), message, Snackbar.LENGTH_LONG).show();
	}
	
	// Save reminders <collection of String arrays> to txt file
	public void saveReminder(String title, String location, String body, String stamp) {
		
		String displayString = "";
		// Every reminder goes to this single private file, and loadReminders opens it by the same
		// name.
		final String filename = "reminders_dump";
		FileOutputStream outputStream;
		
		// Create a collection of reminders & add current reminder details
		List<String[]> remindersArray = new ArrayList<>();
		String[] reminderDetails = {
			title,
			location,
			body,
			stamp
		};
		// The list holds exactly this one entry, so the loop below runs once.
		remindersArray.add(reminderDetails);
		
		try {
			// Build the string for output
			for (int i = 0; i < remindersArray.size(); i++) {
				// Each field becomes its own line, so one reminder takes four lines in title,
				// location, body, stamp order; a field that itself contains a newline spreads over
				// extra lines.
				displayString = displayString + TextUtils.join("\n", remindersArray.get(i)) + "\n";
			}
			
			// MODE_APPEND adds this reminder after the ones saved before.
			outputStream = openFileOutput(filename, Context.MODE_APPEND);
			// getBytes encodes with the platform's default charset.
			outputStream.write(displayString.getBytes());
			outputStream.flush();
			outputStream.close();
			Toast.makeText(this, getString(R.string.dataSaved), Toast.LENGTH_SHORT).show();
		} catch (IOException e) {
			e.printStackTrace();
			Toast.makeText(this, getString(R.string.saveFailed), Toast.LENGTH_SHORT).show();
		}
		
	}
	
	// Assemble all necessary items for a reminder and rend it to the UI
	public void postReminder(int newReminderID) {
		
		// Vibration pattern: wait 0 ms, then vibrate for 250 ms.
		long [] pattern = {0, 250};
		
		// High priority, the default notification sound and a green light blinking 3000 ms on and
		// 3000 ms off, posted on the channel id given as a literal.
		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(Reminders.this, "CHANNEL_ONE")
			.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
			.setVibrate(pattern)
			.setLights(Color.GREEN, 3000, 3000) //On time 
			.setSmallIcon(R.drawable.ic_stat_av_timer)
			.setPriority(Notification.PRIORITY_HIGH)
			.setAutoCancel(true)
			.setOngoing(true);
		
		// Bind widgets to instances
		defaultRadio = (RadioButton)findViewById(R.id.radioButton);
		blueRadio = (RadioButton)findViewById(R.id.radioButton2);
		redRadio = (RadioButton)findViewById(R.id.radioButton3);
		yellowRadio = (RadioButton)findViewById(R.id.radioButton4);
		
		fab = (FloatingActionButton)findViewById(R.id.fab);
		
		// Theme logic for reminders
		if(defaultRadio.isChecked()) {
			// The first checked button wins; each branch sets the notification's accent colour,
			// and every branch except yellow also forces the matching style onto the activity
			// theme. If none is checked, no colour is set.
			getTheme().applyStyle(R.style.AppTheme, true);
			mBuilder.setColor(ContextCompat.getColor(Reminders.this, R.color.colorAccent));
		}
		else if(blueRadio.isChecked()) {
			mBuilder.setColor(ContextCompat.getColor(Reminders.this, R.color.colorBlueAccent));
			getTheme().applyStyle(R.style.BlueTheme, true);
		}
		else if(redRadio.isChecked()) {
			mBuilder.setColor(ContextCompat.getColor(Reminders.this, R.color.colorRedAccent));
			getTheme().applyStyle(R.style.RedTheme, true);
		}
		else if(yellowRadio.isChecked()) {
			mBuilder.setColor(ContextCompat.getColor(Reminders.this, R.color.colorYellowAccent));
		}
		
		// Find and assign notification text
		EditText remindersTitle = (EditText) findViewById(R.id.reminderContent);
		String remindersTitleString = remindersTitle.getText().toString();
		mBuilder.setContentTitle(remindersTitleString);
		
		EditText remindersLocation = (EditText) findViewById(R.id.reminderContent3);
		String remindersLocationString = remindersLocation.getText().toString();
		mBuilder.setSubText(remindersLocationString);
		
		// Set the pending intent
		Intent resultIntent = new Intent(Reminders.this, Reminders.class);
		resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		// Tapping the notification relaunches this activity in a new task after clearing the
		// existing one.
		PendingIntent resultPendingIntent = PendingIntent.getActivity(Reminders.this, 0, resultIntent, 0);
		mBuilder.setContentIntent(resultPendingIntent);
		
		// Moar text
		EditText remindersDescription = (EditText) findViewById(R.id.reminderContent2);
		String remindersDescriptionString = remindersDescription.getText().toString();
		mBuilder.setContentText(remindersDescriptionString);
		
		// Build notification assets & send to status bar
		Notification noteObj = mBuilder.build();
		NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
		// The ID comes from the click handler, so each reminder gets its own notification rather
		// than replacing the last.
		notificationManager.notify(newReminderID, noteObj);
		
		// Create a notecard UI element and add it to the linear layout
		LinearLayout remindersLayout = (LinearLayout)findViewById(R.id.remindersLinearLayout);
		// Passing the parent with attachToRoot false gives the card the list's layout parameters
		// without adding it yet.
		View remindersView = getLayoutInflater().inflate(R.layout.notecard,remindersLayout,false);
		
		// Set card background color - must be before adding to list
		if (defaultRadio.isChecked()) {
			int cardColor = ContextCompat.getColor(Reminders.this, R.color.colorAccent);
			remindersView.setBackgroundColor(cardColor);
		}
		else if (blueRadio.isChecked()) {
			int cardColor = ContextCompat.getColor(Reminders.this, R.color.colorBlueAccent);
			remindersView.setBackgroundColor(cardColor);
		}
		else if (redRadio.isChecked()) {
			int cardColor = ContextCompat.getColor(Reminders.this, R.color.colorRedAccent);
			remindersView.setBackgroundColor(cardColor);
		}
		else if (yellowRadio.isChecked()) {
			int cardColor = ContextCompat.getColor(Reminders.this, R.color.colorYellowAccent);
			remindersView.setBackgroundColor(cardColor);
		}
		
		remindersLayout.addView(remindersView);
		
		// Now that we have a card in the list, let's populate it
		TextView cardTitle = (TextView)findViewById(R.id.titleSpace);
		TextView cardDescription = (TextView)findViewById(R.id.bodySpace);
		TextView cardLocation = (TextView)findViewById(R.id.locationSpace);
		TextView cardDate = (TextView)findViewById(R.id.dateSpace);
		
		// Create IDs for any non-matching widgets
		cardTitle.setId(R.id.titleSpace+newReminderID);
		cardDescription.setId(R.id.bodySpace+newReminderID);
		cardLocation.setId(R.id.locationSpace+newReminderID);
		cardDate.setId(R.id.dateSpace+newReminderID);
		
		// Assign contained text to widget
		cardTitle.setText(remindersTitleString);
		cardTitle.setTypeface(null, Typeface.BOLD);
		
		cardDescription.setText(remindersDescriptionString);
		cardDescription.setTypeface(null, Typeface.NORMAL);
		
		cardLocation.setText(remindersLocationString);
		cardLocation.setTypeface(null, Typeface.ITALIC);
		
		// Generate date to be placed on notecard
		Date date = Calendar.getInstance().getTime();
		// Abbreviated month, two-digit day, 12-hour clock and AM/PM marker; Locale.US keeps
		// English month names whatever the device language.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM dd, hh:mm aa", Locale.US);
		
		// The saved stamp is read back from this view, so the file holds exactly the text shown on
		// the card.
		cardDate.setText(simpleDateFormat.format(date));
		cardDate.setTypeface(null, Typeface.ITALIC);
		
		// Save the reminder to a .txt file
		saveReminder(
			remindersTitleString,
			remindersLocationString,
			remindersDescriptionString,
			cardDate.getText().toString()
		);
		
	}
	
	/**
	 * The dialog takes the custom alert style through a theme wrapper; its continue button has no
	 * listener, so tapping it only dismisses the dialog.
	 */
	public void showWarningDialog() {
		
		// Create the Alert
		
		AlertDialog.Builder alertBuilder = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AlertDialogCustom));
		
		alertBuilder.setTitle(getString(R.string.warningTitle)).setMessage(getString(R.string.warningBody)).setPositiveButton(getString(R.string.continueString), null);
		
		// Show the Alert
		alertBuilder.show();
		
	}
	
	/**
	 * Reads the reminders file line by line into a local list, where each run of four lines is one
	 * reminder as written by saveReminder. A missing file or read error is printed and the list
	 * stays empty.
	 */
	public void loadReminders() {
		
		String inputString;
		List<String> inputArray;
		final String [] defaultDataArray = {"", "", "", ""};
		
		inputArray = new ArrayList<>();
		
		try {
			FileInputStream fis = openFileInput("reminders_dump");
			BufferedReader reader = new BufferedReader(new InputStreamReader(fis));
			while ((inputString = reader.readLine()) != null) {
				inputArray.add(inputString);
			}
			fis.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reminders);
		
		// Keeps the soft keyboard hidden when the screen opens, even though it has text fields.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		
		// Bind the floating action button & set on-click listener/s
		((FloatingActionButton) findViewById(R.id.fab)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Load the next available ID for notification
				reminderCount++;
				// reminderCount starts at 0 and is raised before use, so the first reminder gets
				// ID 1; the count starts again from 0 in each new activity instance.
				postReminder(reminderCount);
			}
		});
		
		// Read saved reminders on create
		loadReminders();
		
		// Display warning dialog
		showWarningDialog();
		
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_reminders, menu);
		// Returning true makes the menu display.
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		String toastString = null;
		switch (id) {
			// Both items show a Snackbar and return true to mark the selection handled; any other
			// item goes to the superclass.
			case R.id.linkOne: toastString = "Link One!"; showMessage(toastString); return true;
			case R.id.linkTwo: toastString = "Link Two!"; showMessage(toastString); return true;
		}
		return super.onOptionsItemSelected(item);
	}
	
}
