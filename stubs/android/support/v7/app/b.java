package android.support.v7.app;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * Stand-in for the support library's AlertDialog under its shortened name; its builder a hands on
 * to the framework's AlertDialog.Builder.
 */
public class b
{
    public static class a extends android.app.AlertDialog.Builder
    {
        public a(Context context)
        {
            super(context);
        }

        /** Title. */
        public a a(CharSequence title)
        {
            setTitle(title);
            return this;
        }

        /** Message. */
        public a b(CharSequence message)
        {
            setMessage(message);
            return this;
        }

        /** Content view. */
        public a b(View view)
        {
            setView(view);
            return this;
        }

        /** Positive button. */
        public a a(int text, DialogInterface.OnClickListener listener)
        {
            setPositiveButton(text, listener);
            return this;
        }

        public a a(CharSequence text, DialogInterface.OnClickListener listener)
        {
            setPositiveButton(text, listener);
            return this;
        }

        /** Negative button. */
        public a b(int text, DialogInterface.OnClickListener listener)
        {
            setNegativeButton(text, listener);
            return this;
        }

        public a b(CharSequence text, DialogInterface.OnClickListener listener)
        {
            setNegativeButton(text, listener);
            return this;
        }

        /** Builds and shows the dialog. */
        public android.app.AlertDialog c()
        {
            return show();
        }
    }
}
