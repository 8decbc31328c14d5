/*
 * Tests the splash screen's two HTTP jobs against a local AppBackend server. One is a one-time
 * device report whose "1" answer is saved as the "model" preference. The other is a start-app
 * check whose answer decides whether the splash screen opens MainActivity at once. Each test
 * starts a fresh server before it runs and stops it after. Replies arrive on other threads, so the
 * tests poll with await, which idles the main looper between checks.
 */
package com.jaltator.playerfloating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import appbackend.AppBackend;

/** Jobs 2 and 3 against the stand-in backend, which the app's HTTP reaches through http.proxyPort. */
@RunWith(RobolectricTestRunner.class)
public class BackendTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private AppBackend backend;

    @Before
    public void startBackend() throws Exception {
        // Port 0 lets the system pick a free port; "0" makes startapp.php answer off unless a test
        // changes backend.startApp.
        backend = new AppBackend(0, "0");
        // The system property is global to the JVM, so each test overwrites it with its own
        // server's port.
        System.setProperty("http.proxyPort", String.valueOf(backend.port()));
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void firstLaunchReportsDeviceOnce() throws Exception {
        ShadowBuild.setManufacturer("acme");
        ShadowBuild.setModel("Phone X&1");
        Robolectric.buildActivity(SplashBaslama.class).setup();
        // The report runs off the main thread; await polls until the "1" answer is stored under
        // "model".
        await(() -> "1".equals(SharedPreference.readStringFromSharedPreferences(context, "model")));
        // The expected value joins manufacturer and model in lower case, with spaces turned to
        // underscores, and appends version_35. The & surviving inside it shows the value was
        // URL-encoded, since the server's query parsing would otherwise cut it at "x".
        assertEquals("[acme_phone_x&1_version_35]", backend.models.toString());

        // A second launch finds "model" saved and must send no report; the fixed 300 ms wait gives
        // any stray request time to arrive before the count is checked.
        Robolectric.buildActivity(SplashBaslama.class).setup();
        Thread.sleep(300);
        assertEquals(1, backend.models.size());
    }

    @Test
    public void unreachableBackendSavesNothing() throws Exception {
        // Stopping the server first makes the report's connection fail.
        backend.stop();
        SplashBaslama splash = Robolectric.buildActivity(SplashBaslama.class).setup().get();
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        // A failed request must leave "model" unset, so a later launch reports again.
        assertNull(SharedPreference.readStringFromSharedPreferences(context, "model"));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        // The failed request must not block the timed move to MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void startAppOnOpensMainScreenOnce() throws Exception {
        // Saving "model" first skips the device report, so only the start-app request reaches the
        // server.
        SharedPreference.saveStringToSharedPreferences(context, "model", "1");
        backend.startApp = "1";
        SplashBaslama splash = Robolectric.buildActivity(SplashBaslama.class).setup().get();
        splash.startAppCheck();
        await(splash::isFinishing);
        // A "1" answer sets startAppKontrol to 1 and starts MainActivity at once.
        assertEquals(1, MainActivity.startAppKontrol);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        // After the timer's 2500 ms nothing more is started, so MainActivity opens only once.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void startAppOffOrUnknownLeavesTheTimer() throws Exception {
        SharedPreference.saveStringToSharedPreferences(context, "model", "1");
        // Both "0" and an unrecognised answer must count as off.
        for (String answer : new String[]{"0", "x"}) {
            backend.startApp = answer;
            // Preset to 1 so await can see the check reset it to 0, which marks the answer as
            // handled.
            MainActivity.startAppKontrol = 1;
            SplashBaslama splash = Robolectric.buildActivity(SplashBaslama.class).setup().get();
            splash.startAppCheck();
            await(() -> MainActivity.startAppKontrol == 0);
            // Off leaves the splash screen open, and its timer still starts MainActivity after
            // 2500 ms.
            assertFalse(splash.isFinishing());

            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
            Intent main = shadowOf(splash).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        }
    }

    /**
     * Polls up to 500 times, 10 ms apart (about 5 seconds), idling the main looper each round so
     * callbacks posted from background threads run; fails if the condition is still false at the
     * end.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
