/*
 * Keeps two short user settings, a name and a location, in separate private files and mirrors them
 * in two text fields. onCreate fills the fields from the files, and the save button's click
 * handler writes both fields back and toasts success or failure.
 */
package com.lorravo.reminisce;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class Settings extends AppCompatActivity {
	
	// Define widgets
	public EditText locationInput;
	public EditText nameInput;
	
	// Save extra data to file; false if either file could not be written
	private boolean saveToFiles() {
		// Starts true and turns false if either write fails; the second write is still attempted
		// after a first failure.
		boolean saved = true;
		
		locationInput = (EditText)findViewById(R.id.InputThree);
		nameInput = (EditText)findViewById(R.id.InputOne);
		
		// Location
		try {
			// MODE_PRIVATE replaces the file's earlier content on every save.
			OutputStreamWriter outputStreamWriter = new OutputStreamWriter(openFileOutput(
				"location.txt", MODE_PRIVATE));
			outputStreamWriter.write(locationInput.getText().toString());
			outputStreamWriter.close();
		} //Error handling
		catch (IOException e) {
			e.printStackTrace();
			saved = false;
		}
		
		// Name
		try {
			OutputStreamWriter outputStreamWriter = new OutputStreamWriter(openFileOutput(
				"name.txt", MODE_PRIVATE));
			outputStreamWriter.write(nameInput.getText().toString());
			outputStreamWriter.close();
		} //Error handling
		catch (IOException e) {
			e.printStackTrace();
			saved = false;
		}
		return saved;
	}
	
	// Load from local files relevant mini datasets
	private void loadFromFiles() {
		
		locationInput = (EditText)findViewById(R.id.InputThree);
		nameInput = (EditText)findViewById(R.id.InputOne);
		
		// Location
		try {
			// openFileInput throws FileNotFoundException, an IOException, when nothing has been
			// saved yet, so on first launch the field keeps its layout text.
			InputStream inputStream = openFileInput("location.txt");
			if ( inputStream != null ) {
				InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
				BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
				String receiveString;
				StringBuilder stringBuilder = new StringBuilder();
				while ( (receiveString = bufferedReader.readLine()) != null ) {
					// Lines are appended with no separator, so text saved over several lines comes
					// back joined into one.
					stringBuilder.append(receiveString);
				}
				inputStream.close();
				locationInput.setText(stringBuilder.toString());
			}
		}
		catch (IOException e) {
			e.printStackTrace();
		}
		
		// Name
		try {
			InputStream inputStream = openFileInput("name.txt");
			if ( inputStream != null ) {
				InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
				BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
				String receiveString;
				StringBuilder stringBuilder = new StringBuilder();
				while ( (receiveString = bufferedReader.readLine()) != null ) {
					stringBuilder.append(receiveString);
				}
				inputStream.close();
				nameInput.setText(stringBuilder.toString());
			}
		}
		catch (IOException e) {
			e.printStackTrace();
		}
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings);
		
		// Must follow setContentView, since loading looks up the input fields by ID.
		loadFromFiles();
		
	}
	
	// On-click listener for save settings button
	public void saveSettings(View view) {
		// The files are written before the toast text is chosen, so the message reflects the
		// outcome of both writes.
		Toast.makeText(this, getString(saveToFiles() ? R.string.settingsSaved : R.string.saveFailed), Toast.LENGTH_SHORT).show();
	}
	
}
