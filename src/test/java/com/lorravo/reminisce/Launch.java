/*
 * Opens every activity that the app's manifest registers for the launcher, draws each window into
 * a PNG under target/screens, and prints the visible texts of its view tree. A MAIN/LAUNCHER
 * intent limited to the app's package finds the entries; Robolectric builds each one, pending
 * main-looper work runs, and then the decor view is drawn into a bitmap. printTexts walks the view
 * tree depth first after that. Native graphics mode makes the drawing produce real pixels.
 */
package com.lorravo.reminisce;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start: opens each launcher entry of the manifest as Android would, writes its screen to
 * target/screens/<Activity>.png and prints the texts it shows. Run with mvn -q test -Dtest=Launch.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch
{
    @Test
    public void launch() throws Exception
    {
        // setPackage keeps launcher entries of other installed packages out of the query.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        File screens = new File("target/screens");
        // The result of mkdirs is ignored, since it is false when the directory already exists; a
        // real failure shows up later when the FileOutputStream cannot open its file.
        screens.mkdirs();
        for (ResolveInfo info : RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0))
        {
            // asSubclass throws ClassCastException if a manifest entry names a class that is not
            // an Activity.
            Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
            // The launch intent copies main and names the component explicitly, so the activity
            // sees the same action and category a launcher would send.
            Activity activity = Robolectric.buildActivity(type, new Intent(main).setClassName(info.activityInfo.packageName, info.activityInfo.name)).setup().get();
            // Work posted during setup, such as layout passes, runs here, before the window's size
            // is read.
            ShadowLooper.idleMainLooper();
            View screen = activity.getWindow().getDecorView();
            // createBitmap throws IllegalArgumentException for a zero width or height, so a window
            // that was never laid out ends the run.
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(new File(screens, type.getSimpleName() + ".png")))
            {
                // PNG is lossless, so the quality value of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("== " + type.getSimpleName());
            printTexts(screen);
        }
    }

    private static void printTexts(View view)
    {
        // A view that is not VISIBLE stops the walk for its whole subtree, because its children
        // are never visited.
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof TextView)
        {
            TextView text = (TextView)view;
            // An empty TextView, such as an unfilled EditText, prints its hint in brackets
            // instead; a null hint prints as "[null]".
            System.out.println(text.getText().length() > 0 ? text.getText() : "[" + text.getHint() + "]");
        }
        else if (view.getContentDescription() != null)
            System.out.println("[" + view.getContentDescription() + "]");
        // A view that shows a content description still has its children visited; a TextView is
        // printed and its subtree is only visited when it is also a ViewGroup.
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup)view).getChildCount(); i++)
                printTexts(((ViewGroup)view).getChildAt(i));
    }
}
