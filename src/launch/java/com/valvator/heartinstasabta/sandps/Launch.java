package com.valvator.heartinstasabta.sandps;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Starts the app under Robolectric, its host here, as a launcher would: `mvn -q test -Dtest=Launch`.
 * Each screen is built from the Intent that the screen before it started, and its class name and
 * the texts of its visible buttons are printed, until a screen starts no other.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void launch() throws ClassNotFoundException {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        while (intent != null) {
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            StringBuilder buttons = new StringBuilder();
            addButtons(activity.getWindow().getDecorView(), buttons);
            System.out.println(screen.getSimpleName() + buttons);
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }

    private static void addButtons(View view, StringBuilder buttons) {
        if (!view.isShown()) return;
        if (view instanceof Button) buttons.append(" [").append(((Button) view).getText()).append(']');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) addButtons(((ViewGroup) view).getChildAt(i), buttons);
        }
    }
}
