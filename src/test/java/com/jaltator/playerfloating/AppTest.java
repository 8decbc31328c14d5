/*
 * Robolectric tests that walk the app's screens. The launcher intent resolves to the splash
 * screen, which starts MainActivity and finishes within 2500 ms of simulated time. MainActivity
 * starts FloatServis, the service's notification tap opens ServisDurdurma, which stops the service
 * and finishes, and the two web screens load their fixed pages. Each test builds its own activity
 * or service, so only static fields can carry state over.
 */
package com.jaltator.playerfloating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /** The README's start command: the manifest's launcher, then the main screen. */
    @Test
    public void launch() throws Exception {
        // Resolving the launcher through the package manager tests the manifest's launcher entry
        // instead of naming SplashBaslama, so a manifest change shows up here.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.jaltator.playerfloating");
        Activity splash = Robolectric.buildActivity(
                Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup().get();
        assertTrue(splash instanceof SplashBaslama);
        View pBar = splash.findViewById(R.id.pBar);
        assertEquals(View.VISIBLE, pBar.getVisibility());

        // idleFor advances the paused main looper's clock and runs the splash screen's delayed
        // posts that fall within 2500 ms; the progress bar must be visible before this and gone
        // after.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        Intent main = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(View.GONE, pBar.getVisibility());
        assertTrue(splash.isFinishing());
        // Building MainActivity from the captured intent checks that the main screen sets up as it
        // would when started that way.
        Robolectric.buildActivity(MainActivity.class, main).setup();
    }

    @Test
    public void reklamGosterLoadsAnInterstitial() {
        // Passes as long as reklamGoster returns without throwing; nothing about the ad is
        // asserted.
        Robolectric.buildActivity(SplashBaslama.class).setup().get().reklamGoster();
    }

    @Test
    public void mainScreenStartsFloatServis() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(FloatServis.class.getName(), shadowOf(main).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void notificationTapStopsFloatServis() {
        // create() runs only onCreate, which is enough to set FloatServis.floatServis and post the
        // notification.
        ServiceController<FloatServis> servis = Robolectric.buildService(FloatServis.class).create();
        assertSame(servis.get(), FloatServis.floatServis);
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        Notification bildirim = shadowOf(manager).getAllNotifications().get(0);
        // getSavedIntent reads back the intent wrapped in the notification's PendingIntent without
        // sending it.
        Intent tap = shadowOf(bildirim.contentIntent).getSavedIntent();
        assertEquals(ServisDurdurma.class.getName(), tap.getComponent().getClassName());

        // Only create() is run, so ServisDurdurma must stop the service and finish itself during
        // onCreate for the next two asserts to hold.
        ServisDurdurma durdurma = Robolectric.buildActivity(ServisDurdurma.class, tap).create().get();
        assertTrue(shadowOf(servis.get()).isStoppedBySelf());
        assertTrue(durdurma.isFinishing());
    }

    @Test
    public void reklamGosterimiLoadsItsPageAndCloses() {
        ReklamGosterimi reklam = Robolectric.buildActivity(ReklamGosterimi.class).setup().get();
        WebView webView = reklam.findViewById(R.id.web_view_yeni_uygulama);
        // The shadow records the last URL passed to loadUrl without fetching it, so the exact
        // string is compared.
        assertEquals("http://www.appbackend.example/yeniuygulama19052019/reklamgosterimi.php", shadowOf(webView).getLastLoadedUrl());
        reklam.findViewById(R.id.close_button).performClick();
        assertTrue(reklam.isFinishing());
    }

    @Test
    public void yeniUygulamaLoadsItsPage() {
        YeniUygulama yeni = Robolectric.buildActivity(YeniUygulama.class).setup().get();
        WebView webView = yeni.findViewById(R.id.web_view_yeni_uygulama);
        assertEquals("http://www.appbackend.example/yeniuygulama19052019/yeniuygulama.php", shadowOf(webView).getLastLoadedUrl());
    }
}
