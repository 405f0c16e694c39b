package android.support.v7.widget;

import android.content.Context;
import android.content.Intent;
import android.support.v4.i.c;
import android.view.View;
import android.widget.ShareActionProvider;

/**
 * Stand-in for the support library's ShareActionProvider under its shortened name: hands on to the
 * framework's ShareActionProvider.
 */
public class bb extends c
{
    private final ShareActionProvider provider;

    public bb(Context context)
    {
        super(context);
        this.provider = new ShareActionProvider(context);
    }

    /** Sets the share history file. */
    public void a(String fileName)
    {
        this.provider.setShareHistoryFileName(fileName);
    }

    /** Sets the share intent. */
    public void a(Intent intent)
    {
        this.provider.setShareIntent(intent);
    }

    @Override
    public View onCreateActionView()
    {
        return this.provider.onCreateActionView();
    }
}
