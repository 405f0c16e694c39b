package android.support.v7.app;

import android.app.Activity;

/**
 * Stand-in for the support library's activity base (AppCompatActivity under its shortened name):
 * the framework's Activity does the work.
 */
public class c extends Activity
{
}
