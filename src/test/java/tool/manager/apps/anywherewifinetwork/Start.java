package tool.manager.apps.anywherewifinetwork;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start, as the app's host does it: reads the MAIN/LAUNCHER activity from the manifest, starts
 * it in Robolectric, prints its screen as a view tree with texts and saves a screenshot to
 * target/start-screen.png. Run by `mvn -B test-compile exec:exec` (README); Surefire does not run
 * it, and it is not a test.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    public static void main(String[] args) {
        // Going through JUnit lets the Robolectric runner set up Android before start() runs.
        Result result = JUnitCore.runClasses(Start.class);
        for (Failure failure : result.getFailures())
            System.err.println(failure.getTrace());
        // Exit code 1 on any failure.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        // The start button blinks for ever: with the Choreographer running, setup() never returns.
        ShadowChoreographer.setPaused(true);
        Context context = RuntimeEnvironment.getApplication();
        // The launcher activity as the manifest names it.
        Activity activity = open(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));

        View root = activity.getWindow().getDecorView();
        print(root, "");
        // The decor view must be laid out: a zero width or height makes createBitmap throw
        // IllegalArgumentException.
        Bitmap screenshot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screenshot));
        // Relative path: target must exist in the working directory, or FileOutputStream throws.
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            screenshot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/start-screen.png");
    }

    /**
     * Starts the activity that the intent names, as the host does, and lets its first layout run.
     */
    static Activity open(Intent intent) throws Exception {
        // Explicit intents only: one with no component throws NullPointerException here.
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        // Runs posted main-thread work, the first layout among it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return activity;
    }

    private static void print(View view, String indent) {
        String line = indent + view.getClass().getSimpleName();
        // Views with no id hold View.NO_ID, which has no resource name.
        if (view.getId() > 0)
            line += " #" + view.getResources().getResourceEntryName(view.getId());
        if (view instanceof TextView)
            line += " \"" + ((TextView) view).getText() + "\"";
        System.out.println(line);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
    }
}
