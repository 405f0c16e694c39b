package android.support.v7.app;

/**
 * Stand-in for the support library's AppCompatActivity, the same class as c under its full name.
 */
public class AppCompatActivity extends c
{
}
