package android.support.v7.widget;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ActionProvider;
import android.view.View;

/**
 * Stand-in for the support library's ShareActionProvider: hands on to the framework's
 * ShareActionProvider.
 */
public class ShareActionProvider extends ActionProvider
{
    private final android.widget.ShareActionProvider provider;

    public ShareActionProvider(Context context)
    {
        super(context);
        this.provider = new android.widget.ShareActionProvider(context);
    }

    public void setShareHistoryFileName(String fileName)
    {
        this.provider.setShareHistoryFileName(fileName);
    }

    public void setShareIntent(Intent intent)
    {
        this.provider.setShareIntent(intent);
    }

    /**
     * hasSubMenu and onPrepareSubMenu are not passed on, unlike the support library's class.
     */
    @Override
    public View onCreateActionView()
    {
        return this.provider.onCreateActionView();
    }
}
