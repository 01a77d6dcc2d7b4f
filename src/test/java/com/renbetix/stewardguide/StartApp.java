/*
 * Walks the app from its launcher screen to the home screen inside Robolectric, acting only
 * through the screens. run starts the backend and grants permissions, then passes each screen the
 * app opens to next. next takes the intent the app queued, checks its class and builds that screen
 * from it, while show and collect print every visible text. Each step depends on the previous
 * screen having started the next one, so the calls must stay in this order.
 */
package com.renbetix.stewardguide;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.renbetix.stewardguide.backend.Backend;
import com.renbetix.stewardguide.login.activity.LoginActivity;
import com.renbetix.stewardguide.login.activity.LoginHomePageActivity;
import com.renbetix.stewardguide.login.activity.MainActivity;
import com.renbetix.stewardguide.login.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start (README): Robolectric hosts the app against the backend stand-in. The host only plays
 * the user: it opens the launcher, follows each screen the app starts, taps "phone login", types a
 * seeded guide's phone and password, taps login, prints what each screen shows and saves a PNG of
 * the home screen to target/home.png. Run: mvn test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void run() throws Exception {
        // Started before any screen is built, so requests made while the screens set up have
        // something to answer them.
        Backend.start();
        // Granted up front, so permission checks along the way pass without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE);
        show(Robolectric.buildActivity(WelcomeActivity.class).setup().get());
        // The welcome screen must already have queued the login home page, or next fails.
        Activity home = next(LoginHomePageActivity.class);
        home.findViewById(R.id.tv_phone_login).performClick();
        Activity login = next(LoginActivity.class);
        ((EditText) login.findViewById(R.id.phone)).setText(System.getProperty("start.phone", "13800000001"));
        ((EditText) login.findViewById(R.id.password)).setText(System.getProperty("start.password", "guide001"));
        login.findViewById(R.id.login).performClick();
        // Login answers asynchronously, so this waits until a screen start is queued; peek leaves
        // the intent in place for next to take.
        Backend.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Activity main = next(MainActivity.class);
        // Calls await with an always-true condition fifty times, the same step show takes before
        // reading, to give later home-screen loads more turns before the capture.
        for (int i = 0; i < 50; i++) Backend.await(() -> true);
        show(main);
        View root = main.getWindow().getDecorView();
        // The bitmap is sized to the laid-out decor view; at the configured 360 by 640 dp and
        // xhdpi (factor 2), the screen is 720 by 1280 pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative, so it resolves against the working directory, which Maven sets to
        // the module root.
        File png = new File("target/home.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[start] home screen saved to " + png.getAbsolutePath());
    }

    /** Opens the activity the app started last, which must be of the expected class. */
    private Activity next(Class<? extends Activity> expected) {
        // Takes the intent out of the started list, so the same start is never consumed twice.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Both cases fail with the intent in the message: nothing started, or a screen of a
        // different class started.
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " to start, got " + intent);
        }
        // Built from the app's own intent, so the extras the caller set reach the new screen.
        return show(Robolectric.buildActivity(expected, intent).setup().get());
    }

    private static Activity show(Activity activity) {
        // Pending work gets a turn first, so the texts read come after it.
        Backend.await(() -> true);
        StringBuilder texts = new StringBuilder();
        collect(activity.getWindow().getDecorView(), texts);
        System.out.println("[start] " + activity.getClass().getSimpleName() + ":" + texts);
        return activity;
    }

    private static void collect(View view, StringBuilder texts) {
        // A hidden or gone view is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE) return;
        // Buttons and edit fields are TextViews too, so their texts appear; empty texts are left
        // out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
