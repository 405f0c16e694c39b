/*
 * Screen for writing or editing one note, stored as a private file named after its title. The file
 * holds the title, location, date and body, one per line, with the body last. onCreate loads the
 * location from location.txt, stamps the current date and wires the save button, then calls
 * loadDraft once the text fields are bound. loadDraft fills the body from body.temp and the other
 * fields from intent extras. The options menu adds bullets or indents to the body, toggles the
 * font, shares the body as plain text, or deletes the note file by its current title and returns
 * to the Notes list.
 */
package com.lorravo.reminisce;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.ShareActionProvider;
import android.view.ContextThemeWrapper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class CreateNewNote extends AppCompatActivity
{
    /**
     * Static, so it is shared by every instance and replaced with the four current field values on
     * each save.
     */
    public static String[] savedFields;
    /**
     * Set in onCreateOptionsMenu; it stays null when the provider lookup there fails, which
     * setShareIntent allows for.
     */
    public ShareActionProvider shareProvider;
    public TextView locationField;
    FloatingActionButton saveButton;
    EditText nameField;
    EditText bodyField;
    TextView dateField;

    private void setShareIntent(Intent intent)
    {
        if (this.shareProvider != null)
            this.shareProvider.setShareIntent(intent);
    }

    public void loadDraft()
    {
        try
        {
            String body = "";
            // A new note has no body.temp, so this throws, and the catch below leaves the location
            // and current date set by onCreate.
            FileInputStream inputStream = openFileInput("body.temp");
            InputStreamReader streamReader = new InputStreamReader(inputStream);
            BufferedReader bufferedReader = new BufferedReader(streamReader);
            for (String line = bufferedReader.readLine(); line != null; line = bufferedReader.readLine())
                body = body + line + "\n";
            inputStream.close();
            streamReader.close();
            // Remove the temporary body file once it has been read
            for (File file : getFilesDir().listFiles())
            {
                // Matches by substring, so any file whose name contains body.temp is removed along
                // with the handoff file.
                if (!file.getName().contains("body.temp"))
                    continue;
                try
                {
                    file.delete();
                }
                catch (Exception deleteException)
                {
                    deleteException.printStackTrace();
                }
            }
            // These extras are put by a card tap in Notes together with body.temp; a missing extra
            // gives null, which shows as empty text.
            String title = getIntent().getStringExtra("<Title>");
            String location = getIntent().getStringExtra("<Location>");
            String date = getIntent().getStringExtra("<Date>");
            this.nameField.setText(title);
            // Replaces the value loadLocation read from location.txt, so an edited note keeps its
            // own location.
            this.locationField.setText(location);
            this.dateField.setText(date);
            this.bodyField.setText(body);
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
    }

    public void saveNote()
    {
        savedFields = new String[4];
        savedFields[0] = this.nameField.getText().toString();
        savedFields[1] = this.locationField.getText().toString();
        savedFields[2] = this.dateField.getText().toString();
        savedFields[3] = this.bodyField.getText().toString();
        try
        {
            // Example: title Trip, location Oslo and body "a\nb" give "Trip\nOslo\n" followed by
            // the date text, "\na\nb". Notes.loadNote takes the first three lines as the header
            // and joins the rest back into the body.
            String content = savedFields[0] + "\n" + savedFields[1] + "\n" + savedFields[2] + "\n" + savedFields[3];
            // The title is the file name, so saving under an existing title replaces that note.
            FileOutputStream outputStream = openFileOutput(savedFields[0], MODE_PRIVATE);
            outputStream.write(content.getBytes());
            outputStream.flush();
            outputStream.close();
            Toast.makeText(this, getString(R.string.dataSaved), Toast.LENGTH_SHORT).show();
            return;
        }
        // A title with a path separator throws IllegalArgumentException.
        catch (IOException | IllegalArgumentException ioException)
        {
            ioException.printStackTrace();
            Toast.makeText(this, getString(R.string.saveFailed), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Uses the title as it is now, so if the title was edited after loading, this targets the file
     * for the new name rather than the one that was opened.
     */
    public void deleteNote()
    {
        String name = this.nameField.getText().toString();
        String path = getFilesDir() + "/" + name;
        if (new File(path).delete())
        {
            Intent intent = new Intent(this, Notes.class);
            // A fresh Notes screen rereads the files directory, so the deleted note no longer
            // shows.
            startActivity(intent);
            return;
        }
        Toast.makeText(this, getString(R.string.failedtoDeleteFile), Toast.LENGTH_SHORT).show();
    }

    /**
     * Binds locationField itself, which is why onCreate calls this before anything else uses that
     * field. A missing location.txt throws FileNotFoundException, an IOException caught below, and
     * the field keeps its layout text.
     */
    public void loadLocation()
    {
        this.locationField = ((TextView)findViewById(R.id.LocationField));
        try
        {
            InputStream inputStream = openFileInput("location.txt");
            if (inputStream != null)
            {
                InputStreamReader streamReader = new InputStreamReader(inputStream);
                BufferedReader bufferedReader = new BufferedReader(streamReader);
                StringBuilder builder = new StringBuilder();
                for (String line = bufferedReader.readLine(); line != null; line = bufferedReader.readLine())
                    builder.append(line);
                inputStream.close();
                String location = builder.toString();
                this.locationField.setText(location);
            }
            return;
        }
        catch (IOException ioException)
        {
            ioException.printStackTrace();
        }
    }

    /**
     * Compares instances with ==, so any other typeface, including the layout's starting one,
     * switches to sans serif first and serif on the next call.
     */
    public void toggleFont()
    {
        if (this.nameField.getTypeface() == Typeface.SANS_SERIF)
        {
            this.nameField.setTypeface(Typeface.SERIF);
            this.bodyField.setTypeface(Typeface.SERIF);
            return;
        }
        this.nameField.setTypeface(Typeface.SANS_SERIF);
        this.bodyField.setTypeface(Typeface.SANS_SERIF);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_createnewnote);
        loadLocation();
        Date now = Calendar.getInstance().getTime();
        // Locale.US keeps the month name and AM/PM marker in English whatever the device language,
        // in 12-hour form.
        String formattedDate = new SimpleDateFormat("MMM dd, hh:mm aa", Locale.US).format(now);
        this.dateField = ((TextView)findViewById(R.id.DateField));
        this.dateField.setText(formattedDate);
        this.saveButton = ((FloatingActionButton)findViewById(R.id.saveFAB));
        this.saveButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                CreateNewNote.this.saveNote();
            }
        });
        this.bodyField = ((EditText)findViewById(R.id.idBody));
        this.nameField = ((EditText)findViewById(R.id.idName));
        // Must run after bodyField and nameField are bound, because it writes to both; it also
        // runs after loadLocation, so a draft's location replaces the stored one.
        loadDraft();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.menu_createnotemenu, menu);
        MenuItem shareItem = menu.findItem(R.id.share);
        try
        {
            // If the provider is null, the next line throws; if it is another type, the cast
            // throws. In both cases the catch keeps the menu and shareProvider stays null.
            this.shareProvider = ((ShareActionProvider)MenuItemCompat.getActionProvider(shareItem));
            // Notes skips any file whose name contains custom_share_history when it builds its
            // list of notes.
            this.shareProvider.setShareHistoryFileName("custom_share_history.xml");
            return true;
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            default:
                return super.onOptionsItemSelected(item);
            case R.id.bullet:
                // append adds at the end of the body, not at the cursor.
                this.bodyField.append("\u2022 ");
                return true;
            case R.id.indent:
                this.bodyField.append("     ");
                return true;
            case R.id.delete:
                // Deletion only happens on the positive button; the negative button has no
                // listener, so it just dismisses the dialog.
                new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AlertDialogCustom)).setTitle(getString(R.string.deleteNote1)).setMessage(getString(R.string.deleteNote2)).setPositiveButton(getString(R.string.deleteNote3), new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        CreateNewNote.this.deleteNote();
                    }
                }).setNegativeButton(getString(R.string.deleteNote4), null).show();
                return true;
            case R.id.share:
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                // Only the body is shared; the title, location and date are not in the text.
                shareIntent.putExtra(Intent.EXTRA_TEXT, this.bodyField.getText().toString());
                shareIntent.setType("text/plain");
                setShareIntent(shareIntent);
                startActivity(shareIntent);
                return true;
            // This case has no statements, so control leaves the switch and reaches toggleFont
            // below; it is the only case that gets there, since every other one returns.
            case R.id.switchFont:
        }
        toggleFont();
        return true;
    }
}
