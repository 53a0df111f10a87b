package com.lorveno;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.lorveno.activities.SplashActivity;
import com.lorveno.app.NeverSkipSchoolPreferences;
import com.lorveno.activities.WelcomeActivity;

import org.junit.Test;

/**
 * The app's start (README): launches SplashActivity as the launcher does, follows each activity that
 * the app starts, and saves a picture of each screen it reaches under target/screens.
 */
public class AppStartTest extends AppTest {

    @Test
    public void newInstallRegistersForPushAndEndsOnTheWelcomeScreen() throws Exception {
        Activity screen = launch(SplashActivity.class, null);
        int n = 1;
        for (Activity next = screen; next != null; next = follow(screen, 3000)) {
            screen = next;
            screenshot(screen, n++ + "-" + screen.getClass().getSimpleName());
        }
        assertTrue(screen instanceof WelcomeActivity);
        assertFalse(NeverSkipSchoolPreferences.getRegistrationId().isEmpty());
    }
}
