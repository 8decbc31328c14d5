/*
 * Checks the SharedPreference helper's round trip: a missing key reads as null, a saved string
 * reads back unchanged, and a removed key reads as null again. Robolectric gives each test fresh
 * app storage, so the first read sees no earlier value.
 */
package com.jaltator.playerfloating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SharedPreferenceTest {

    @Test
    public void saveReadRemove() {
        Context context = RuntimeEnvironment.getApplication();
        assertNull(SharedPreference.readStringFromSharedPreferences(context, "model"));
        SharedPreference.saveStringToSharedPreferences(context, "model", "1");
        assertEquals("1", SharedPreference.readStringFromSharedPreferences(context, "model"));
        SharedPreference.removeFromSharedPreferences(context, "model");
        assertNull(SharedPreference.readStringFromSharedPreferences(context, "model"));
    }
}
