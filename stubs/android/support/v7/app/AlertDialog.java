package android.support.v7.app;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * Stand-in for the support library's AlertDialog: its Builder hands on to the framework's
 * AlertDialog.Builder and returns itself from each setter, so chained calls keep its type.
 */
public class AlertDialog
{
    /**
     * create and show are inherited from the framework Builder, so they return
     * android.app.AlertDialog, whereas the support library's Builder returns its own AlertDialog.
     */
    public static class Builder extends android.app.AlertDialog.Builder
    {
        public Builder(Context context)
        {
            super(context);
        }

        @Override
        public Builder setTitle(CharSequence title)
        {
            super.setTitle(title);
            return this;
        }

        @Override
        public Builder setMessage(CharSequence message)
        {
            super.setMessage(message);
            return this;
        }

        @Override
        public Builder setView(View view)
        {
            super.setView(view);
            return this;
        }

        @Override
        public Builder setPositiveButton(int text, DialogInterface.OnClickListener listener)
        {
            super.setPositiveButton(text, listener);
            return this;
        }

        @Override
        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener)
        {
            super.setPositiveButton(text, listener);
            return this;
        }

        @Override
        public Builder setNegativeButton(int text, DialogInterface.OnClickListener listener)
        {
            super.setNegativeButton(text, listener);
            return this;
        }

        @Override
        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener)
        {
            super.setNegativeButton(text, listener);
            return this;
        }
    }
}
