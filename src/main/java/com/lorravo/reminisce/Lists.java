/*
 * Screen that builds a list on the fly inside one vertical layout. A dialog asks for a title,
 * which is added as a new title view, and createNewListItem appends an empty item row. Nothing
 * here reads or writes files. onCreate shows a warning dialog each time the activity is created.
 */
package com.lorravo.reminisce;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Lists extends AppCompatActivity
{
    public void addListTitle(String title)
    {
        LinearLayout listLayout = (LinearLayout)findViewById(R.id.linearListView);
        listLayout.addView(getLayoutInflater().inflate(R.layout.list_title, listLayout, false));
        // Re-id the new title view so the next lookup finds the next added title
        TextView titleView = (TextView)findViewById(R.id.listTitle);
        // After this every title shares the list_item id, so titles can no longer be told apart by
        // id.
        titleView.setId(R.id.list_item);
        titleView.setText(title);
    }

    public void createNewList(View view)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AlertDialogCustom));
        // Declared final so the button listener can read the EditText in this view when it is
        // clicked.
        final View dialogView = getLayoutInflater().inflate(R.layout.dialog_new_list_title, null);
        builder.setView(dialogView).setPositiveButton(R.string.save, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                // Only exactly empty input falls back to the newList string; input of spaces alone
                // is not empty and is used as the title.
                if (((EditText)dialogView.findViewById(R.id.newTitleName)).getText().toString().equals(""))
                {
                    Lists.this.addListTitle(Lists.this.getString(R.string.newList));
                    return;
                }
                Lists.this.addListTitle(((EditText)dialogView.findViewById(R.id.newTitleName)).getText().toString());
            }
        }).setNegativeButton(R.string.cancel, null).show();
    }

    public void createNewListItem(View view)
    {
        LinearLayout listLayout = (LinearLayout)findViewById(R.id.linearListView);
        // The row is appended at the end of the layout, after any titles, and is not tied to a
        // particular title.
        listLayout.addView(getLayoutInflater().inflate(R.layout.list_item, listLayout, false));
    }

    public void showWarning()
    {
        new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AlertDialogCustom)).setTitle(getString(R.string.warningTitle)).setMessage(getString(R.string.warningBody)).setPositiveButton(getString(R.string.continueString), null).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lists);
        showWarning();
    }
}
