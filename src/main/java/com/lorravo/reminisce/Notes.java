/*
 * Home screen that lists each saved note as a card and manages the app's private files. onCreate
 * shows a greeting from name.txt, then walks the files directory. Each regular file that is not a
 * settings file, the share history or a reminders dump is read by loadNote and turned into a card
 * by addNoteCard. Tapping a card writes its body to body.temp and opens CreateNewNote with the
 * title, location and date as extras, the handoff loadDraft expects. The menu can rebuild the
 * screen, rewrite location.txt, or delete all note files after confirming.
 */
package com.lorravo.reminisce;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.ContextThemeWrapper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;

public class Notes extends AppCompatActivity
{
  /**
   * lines needs at least the three header lines; a shorter file makes get throw, and loadNote
   * catches that.
   */
  private void addNoteCard(List<String> lines, int index)
  {
    LinearLayout cardLayout = (LinearLayout)findViewById(R.id.scrollLinearLayout);
    View cardView = getLayoutInflater().inflate(R.layout.notecard, cardLayout, false);
    cardLayout.addView(cardView);
    // These lookups search the whole screen, not just cardView, so they depend on earlier cards'
    // views having been given new ids below.
    final TextView titleView = (TextView)findViewById(R.id.titleSpace);
    final TextView bodyView = (TextView)findViewById(R.id.bodySpace);
    final TextView locationView = (TextView)findViewById(R.id.locationSpace);
    final TextView dateView = (TextView)findViewById(R.id.dateSpace);
    // Give the new card's views unique ids so the next card's lookups find its own views
    cardView.setId(R.id.noteCard + index);
    // Example: the card with index 2 gets titleSpace + 2, so each card's index must differ from
    // the others for its ids to differ too.
    titleView.setId(R.id.titleSpace + index);
    bodyView.setId(R.id.bodySpace + index);
    locationView.setId(R.id.locationSpace + index);
    dateView.setId(index + R.id.dateSpace);
    titleView.setText(lines.get(0));
    locationView.setText(lines.get(1));
    dateView.setText(lines.get(2));
    // Joins the body lines from index 3 on with newlines between them but none after the last, so
    // [T, L, D, "a", "b"] gives "a\nb".
    for (int i = 3; i < lines.size(); i++)
      bodyView.append(i != lines.size() - 1 ? lines.get(i) + "\n" : lines.get(i));
    cardView.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View view)
      {
        try
        {
          // Overwrites any earlier body.temp; CreateNewNote.loadDraft deletes it after reading.
          FileOutputStream outputStream = Notes.this.openFileOutput("body.temp", MODE_PRIVATE);
          outputStream.write(bodyView.getText().toString().getBytes());
          outputStream.flush();
          outputStream.close();
        }
        catch (Exception exception)
        {
          exception.printStackTrace();
        }
        Intent intent = new Intent(Notes.this, CreateNewNote.class).putExtra("<Title>", titleView.getText()).putExtra("<Location>", locationView.getText()).putExtra("<Date>", dateView.getText());
        Notes.this.startActivity(intent);
      }
    });
  }

  /**
   * The card is added as a side effect, and the method returns null on both paths.
   */
  public List<String> loadNote(String fileName, int index)
  {
    List<String> lines = new ArrayList<>();
    try
    {
      FileInputStream inputStream = openFileInput(fileName);
      InputStreamReader streamReader = new InputStreamReader(inputStream);
      BufferedReader bufferedReader = new BufferedReader(streamReader);
      // readLine drops the line endings, so each entry is one stored line without its newline.
      for (String line = bufferedReader.readLine(); line != null; line = bufferedReader.readLine())
        lines.add(line);
      inputStream.close();
      streamReader.close();
      addNoteCard(lines, index);
      return null;
    }
    catch (Exception exception)
    {
      exception.printStackTrace();
    }
    return null;
  }

  public void showWelcome()
  {
    TextView welcomeView = (TextView)findViewById(R.id.welcomeText);
    try
    {
      // When name.txt is absent this throws FileNotFoundException, and the catch leaves the
      // welcome view with its layout text.
      InputStream inputStream = openFileInput("name.txt");
      String welcome;
      if (inputStream != null)
      {
        InputStreamReader streamReader = new InputStreamReader(inputStream);
        BufferedReader bufferedReader = new BufferedReader(streamReader);
        StringBuilder builder = new StringBuilder();
        for (String line = bufferedReader.readLine(); line != null; line = bufferedReader.readLine())
          builder.append(line);
        inputStream.close();
        // The stored lines are joined without a separator and passed as the format argument of the
        // welcome string.
        welcome = getString(R.string.welcome, builder.toString());
      }
      else
      {
        welcome = getString(R.string.standardWelcome);
      }
      welcomeView.setText(welcome);
    }
    catch (IOException ioException)
    {
      ioException.printStackTrace();
    }
  }

  public void restartActivity()
  {
    // Reuses the launching intent; finishing and then starting again gives a fresh onCreate that
    // rereads the files directory.
    Intent intent = getIntent();
    finish();
    startActivity(intent);
  }

  /**
   * Keeps directories, name.txt, age.txt, location.txt and names containing reminders_dump; every
   * other file, including the share history and any body.temp, is deleted. A failed delete shows a
   * toast and the loop moves on to the next file.
   */
  public void deleteAllNotes()
  {
    File[] files = getFilesDir().listFiles();
    int count = files.length;
    boolean deleted = false;
    for (int j = 0; ; j++)
    {
      if (j >= count)
      {
        // One restart after all deletes rereads the files that are left.
        if (deleted)
          restartActivity();
        return;
      }
      File file = files[j];
      if ((!file.isFile()) || (file.getName().equals("name.txt")) || (file.getName().equals("age.txt")) || (file.getName().equals("location.txt")))
        continue;
      boolean isRemindersDump = file.getName().contains("reminders_dump");
      if (isRemindersDump)
        continue;
      if (file.delete())
      {
        deleted = true;
        continue;
      }
      Toast.makeText(this, getString(R.string.failedtoDeleteFiles), Toast.LENGTH_SHORT).show();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_notes);
    showWelcome();
    Button newNoteButton = (Button)findViewById(R.id.NewNoteButton);
    newNoteButton.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View view)
      {
        Intent intent = new Intent(Notes.this, CreateNewNote.class);
        Notes.this.startActivity(intent);
      }
    });
    // listFiles gives no guaranteed order, so the order of the cards follows whatever order the
    // array comes back in.
    File[] files = getFilesDir().listFiles();
    int count = files.length;
    int index = 0;
    for (int k = 0; ; k++)
    {
      if (k >= count)
        return;
      File file = files[k];
      if (!file.isFile())
        continue;
      // Counts every regular file, including skipped ones, so card indexes can have gaps: for
      // files [name.txt, Trip], Trip gets index 2.
      index++;
      String name = file.getName();
      // The share history file named in CreateNewNote.onCreateOptionsMenu lives here and is not a
      // note.
      boolean isShareHistory = name.contains("custom_share_history");
      if (!isShareHistory)
      {
        // The settings files are skipped by their exact names, as deleteAllNotes keeps them.
        if (file.getName().equals("name.txt") || file.getName().equals("age.txt"))
          continue;
        if (file.getName().equals("location.txt"))
          continue;
        if (file.getName().contains("reminders_dump"))
          continue;
        loadNote(file.getName(), index);
      }
    }
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu)
  {
    getMenuInflater().inflate(R.menu.menu_notes, menu);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item)
  {
    int itemId = item.getItemId();
    AlertDialog.Builder builder;
    switch (itemId)
    {
    default:
      return super.onOptionsItemSelected(item);
    case R.id.refreshScreen:
      restartActivity();
      return true;
    case R.id.editLocation:
      // Declared final so the save listener can read the location editor from this view.
      final View dialogView = getLayoutInflater().inflate(R.layout.dialog_custom, null);
      builder = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AlertDialogCustom)).setView(dialogView).setPositiveButton(R.string.save, new DialogInterface.OnClickListener()
      {
        @Override
        public void onClick(DialogInterface dialog, int which)
        {
          EditText locationEditor = (EditText)dialogView.findViewById(R.id.locationEditor);
          try
          {
            // CreateNewNote.loadLocation reads this file; MODE_PRIVATE replaces its previous contents.
            OutputStreamWriter writer = new OutputStreamWriter(Notes.this.openFileOutput("location.txt", MODE_PRIVATE));
            String location = locationEditor.getText().toString();
            writer.write(location);
            writer.close();
            return;
          }
          catch (Exception exception)
          {
            exception.printStackTrace();
          }
        }
      }).setNegativeButton(R.string.cancel, null);
      // Both dialog cases break to reach the shared builder.show below; the default case returns
      // before builder is used.
      break;
    case R.id.deleteAllNotes:
      builder = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AlertDialogCustom)).setTitle(getString(R.string.deleteNote5)).setMessage(getString(R.string.deleteNote2)).setPositiveButton(getString(R.string.deleteNote3), new DialogInterface.OnClickListener()
      {
        @Override
        public void onClick(DialogInterface dialog, int which)
        {
          // The screen is restarted only if at least one file was actually deleted.
          Notes.this.deleteAllNotes();
        }
      }).setNegativeButton(getString(R.string.deleteNote4), null);
      break;
    }
    builder.show();
    return true;
  }
}
