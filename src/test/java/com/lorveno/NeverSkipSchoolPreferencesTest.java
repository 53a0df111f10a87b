package com.lorveno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.lorveno.app.NeverSkipSchoolPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The splash routes a new install to registration: the app holds no key and is not activated. */
@RunWith(RobolectricTestRunner.class)
public class NeverSkipSchoolPreferencesTest {

    @Test
    public void newInstallHasNoInstallationKeyAndIsNotActivated() {
        assertEquals("", NeverSkipSchoolPreferences.getInstallationKey());
        assertFalse(NeverSkipSchoolPreferences.isAppActivated());
    }
}
