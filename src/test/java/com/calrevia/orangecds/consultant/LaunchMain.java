/*
 * Walks the app's start-up screens under Robolectric. launch begins at the launcher intent and
 * takes each activity through its lifecycle. It then runs the main looper and follows whichever
 * activity that screen starts next via nextStarted, advancing the clock in steps while nothing has
 * started. Each screen is dumped by show, which prints its visible view tree through print and
 * draws the decor view into a PNG in screenshotDir. The walk ends when no further screen starts
 * within 20 simulated seconds, or after 12 screens.
 */
package com.calrevia.orangecds.consultant;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calrevia.orangecds.consultant.support.Backend;
import com.calrevia.orangecds.consultant.utils.SPUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import pushserver.LocalPushServer;

/**
 * The start command: {@code mvn -B test -Dtest=LaunchMain}. Starts the app as its host does (the
 * manifest's launcher activity, under Robolectric, against the backend replacement), lets the main
 * looper run and follows each activity the app starts. Every screen that shows is printed (activity,
 * then each shown view's class, id and text) and saved as target/screenshots/NN-Activity.png
 * (under the -Dbuild.dir of the run when one is given).
 * With -Dlaunch.returning=true the guide counts as already seen (SharedPreferences first_open).
 * Not named *Test, so a plain {@code mvn test} skips it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchMain {

    /**
     * Screens shown so far; it caps the walk at 12 and numbers the screenshot files.
     */
    private int shot = 0;

    /** Before the Application is created, so its push registration at start finds the push server stand-in. */
    @BeforeClass
    public static void pushServer() {
        // Runs in class-level setup, which comes before the test's Application is created.
        LocalPushServer.start();
    }

    @Test
    public void launch() throws Exception {
        Backend.start();
        Application app = RuntimeEnvironment.getApplication();
        if (Boolean.getBoolean("launch.returning")) {
            // Marks the guide as already seen before the first screen reads the flag.
            SPUtils.getInstance().put("first_open", true);
        }
        // The launcher intent declared in the manifest, as the system launcher would send it.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        while (intent != null && shot < 12) {
            // The intent's component names the class to build; a class that is not an Activity
            // fails here with a ClassCastException.
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).create();
            // A screen that finishes in onCreate is never started or resumed, as on a device.
            if (!controller.get().isFinishing()) {
                // start, postCreate, resume and visible follow the device order; visible shows the
                // window so its views get measured and laid out.
                controller.start().postCreate(null).resume().visible();
            }
            Activity activity = controller.get();
            // Runs every task already posted to the main looper without moving the clock.
            shadowOf(Looper.getMainLooper()).idle();
            show(activity);
            // Anything the screen started while it was created or while the looper idled is picked
            // up here.
            intent = nextStarted(app, activity);
            // Let the clock run (splash timers, delayed messages) until the app starts another screen.
            for (int ms = 0; intent == null && ms < 20000; ms += 500) {
                // Each step is 500 ms, for up to 40 steps: a splash that waits 3 s is caught after
                // the sixth step.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                intent = nextStarted(app, activity);
            }
        }
        System.out.println("== no further screen starts; screenshots in " + screenshotDir());
    }

    /**
     * The next started activity that names its class. Implicit intents (e.g. a browser) are listed
     * and skipped, and so is a second start of the screen that is already showing.
     */
    private static Intent nextStarted(Application app, Activity current) {
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            // No component means an implicit intent, such as opening a URL in another app; there
            // is no class to build, so it is logged and passed over.
            if (next.getComponent() == null) {
                System.out.println("   (started outside the app: " + next + ")");
            } else if (next.getComponent().getClassName().equals(current.getClass().getName()) && !current.isFinishing()) {
                System.out.println("   (started again: " + current.getClass().getSimpleName() + ")");
            } else {
                return next;
            }
        }
        return null;
    }

    private void show(Activity activity) throws Exception {
        String name = activity.getClass().getSimpleName();
        System.out.println("== screen " + (shot + 1) + ": " + activity.getClass().getName()
                + (activity.isFinishing() ? " (finishing)" : ""));
        View root = activity.getWindow().getDecorView();
        print(root, 1);
        // A screen that finished in onCreate was never made visible and has zero size, so it is
        // measured and laid out at the display size before drawing.
        if (root.getWidth() == 0 || root.getHeight() == 0) {
            int w = activity.getResources().getDisplayMetrics().widthPixels;
            int h = activity.getResources().getDisplayMetrics().heightPixels;
            root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, w, h);
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = screenshotDir();
        dir.mkdirs();
        // Numbered from 01 and zero-padded to two digits: with shot at 2 and HomeActivity, the
        // file is 03-HomeActivity.png.
        File png = new File(dir, String.format("%02d-%s.png", ++shot, name));
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   saved " + png.getPath());
    }

    /** BUILD_DIR/screenshots: target/screenshots, or under the -Dbuild.dir of the run. */
    private static File screenshotDir() throws Exception {
        URL config = LaunchMain.class.getClassLoader().getResource("com/android/tools/test_config.properties");
        // The properties file sits at com/android/tools under the test-classes root, so four
        // parent steps reach that root. Its parent is the build directory, and screenshots go
        // beside the test classes.
        File testClasses = new File(config.toURI()).getParentFile().getParentFile().getParentFile().getParentFile();
        return new File(testClasses.getParentFile(), "screenshots");
    }

    private static void print(View view, int depth) {
        // Hidden or gone views are skipped together with all their children.
        if (view.getVisibility() != View.VISIBLE) return;
        StringBuilder line = new StringBuilder();
        for (int i = 0; i < depth; i++) line.append("  ");
        line.append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                // Views with ids from resources print the entry name; ids with no resource entry,
                // such as generated ones, fall back to the number.
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (Resources.NotFoundException e) {
                line.append(" #").append(view.getId());
            }
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            // The text is printed when present, otherwise the hint, so an empty input still shows
            // what it asks for.
            if (text != null && text.length() > 0) line.append(" \"").append(text).append('"');
            else if (hint != null && hint.length() > 0) line.append(" (hint \"").append(hint).append("\")");
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are printed one level deeper, with two more spaces of indent per level.
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), depth + 1);
        }
    }
}
