/*
 * Runs app start under Robolectric through the manifest's launcher intent and checks
 * MainActivity's privacy gate end to end. launch builds and resumes the activity. promptAndPress
 * clicks a button on the newest alert dialog and drains the main looper. Each test then checks the
 * stored consent, Umeng's static configuration and whether the activity is finishing.
 */
package com.unity3d.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.umeng.commonsdk.UMConfigure;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private MainActivity launch() {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Fails early if the manifest's launcher is not MainActivity, so the tests exercise the
        // real entry point.
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private AlertDialog promptAndPress(int button) {
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        prompt.getButton(button).performClick();
        // AlertDialog delivers button clicks through a handler message, so idling the main looper
        // is what runs the dialog listener before the assertions read state.
        shadowOf(Looper.getMainLooper()).idle();
        return prompt;
    }

    @Test
    public void applicationFromManifestDoesNotPreInitUmengWithoutConsent() {
        assertTrue(app instanceof IApplication);
        assertFalse(IApplication.preInitUmengAfterPrivacyConsent(app));
    }

    @Test
    public void agreeingInitialisesUmengAndTheNextStartHasNoPrompt() {
        launch();
        AlertDialog prompt = promptAndPress(AlertDialog.BUTTON_POSITIVE);

        assertTrue(MainActivity.hasCurrentPrivacyConsent(app));
        assertEquals("YOUR_UMENG_APP_KEY", UMConfigure.sAppkey);
        assertEquals("taptap", UMConfigure.sChannel);
        assertTrue(UMConfigure.getInitStatus());

        MainActivity next = launch();
        // The newest dialog is still the one from the first start, which shows that the second
        // launch raised no new prompt.
        assertSame(prompt, ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(next.isFinishing());
    }

    @Test
    public void refusingFinishesWithoutRecordingConsent() {
        MainActivity activity = launch();
        promptAndPress(AlertDialog.BUTTON_NEGATIVE);

        assertTrue(activity.isFinishing());
        assertFalse(MainActivity.hasCurrentPrivacyConsent(app));
    }
}
