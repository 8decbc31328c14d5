/*
 * Shows a splash screen with a progress bar and opens MainActivity 2500 ms later through a
 * runnable posted on handler1. While the "model" preference is unset, it sends the device name to
 * a server on a background thread. It stores "model" as "1" when the reply begins with '0' or '1',
 * so the request stops repeating. startAppCheck sets the static MainActivity.startAppKontrol flag
 * from its reply, and a reply beginning with '1' cancels the pending timer and opens MainActivity
 * at once. Network replies are read off the main thread and handled through runOnUiThread.
 */
package com.jaltator.playerfloating;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLEncoder;

public class SplashBaslama extends AppCompatActivity {

    private InterstitialAd interstitialAd;

    /**
     * Created while the activity is constructed on the main thread, so runnables posted here run
     * on the UI thread. Removing its callbacks cancels the delayed launch.
     */
    Handler handler1 = new Handler();
    ProgressBar pBar;
    /**
     * Set in onCreate before model_icin_ziyaret starts, because that thread reads this field to
     * build its query.
     */
    String devicename;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.splash_new);

        SharedPreference.readStringFromSharedPreferences(getApplicationContext(), "ilk_defa_yukleme");

        String model = SharedPreference.readStringFromSharedPreferences(getApplicationContext(), "model");
        if(model==null){
            // Spaces become underscores before the name is sent, e.g. "Google Pixel 3_version_29"
            // turns into "Google_Pixel_3_version_29".
            devicename = getDeviceName().replace(" ","_");
            model_icin_ziyaret();
        }

        ana_aktivite_timer();

        pBar = findViewById(R.id.pBar);
        pBar.setVisibility(View.VISIBLE);

        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", false);
        StartAppAd.disableSplash();
    }

    public void ana_aktivite_timer(){
        final Intent anaAktivite = new Intent(this, MainActivity.class);
        final Runnable launchMainRunnable = new Runnable() {
            @Override
            public void run() {

                startActivity(anaAktivite);
                pBar.setVisibility(View.GONE);
                // Finishing keeps the splash out of the back stack, so pressing back in
                // MainActivity does not return here.
                finish();
            }
        };
        handler1.postDelayed(launchMainRunnable, 2500);
    }

    //region Reklam Göster
    public void reklamGoster() {
        // Loads an interstitial, but its onAdLoaded callback is empty, so this method by itself
        // puts nothing on screen.
        MobileAds.initialize(this, "");

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("");
        interstitialAd.loadAd(new AdRequest.Builder().build());

        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {}
        });
    }
    //endregion

    public void startAppCheck() {
        // The request runs on a new thread because Android refuses network access on the main
        // thread. Only the first byte of the reply decides the outcome.
        new Thread() {
            public void run() {
                URL url;
                try {
                    url = new URL("http://www.appbackend.example/yeniuygulama19052019/startapp.php");
                    HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                    urlConnection.setRequestMethod("GET");
                    urlConnection.connect();

                    InputStream in = urlConnection.getInputStream();
                    final ByteArrayOutputStream out = new ByteArrayOutputStream();

                    byte[] buffer = new byte[1024];
                    // A single read of up to 1024 bytes, after which the whole buffer is copied.
                    // Index 0 therefore exists even for an empty reply; it then holds 0, which
                    // falls to the default case.
                    in.read(buffer); // read bytes from response into buffer
                    out.write(buffer); // write bytes from buffer to bytearrayoutputstream
                    in.close();
                    urlConnection.disconnect();

                    final byte firstByte = out.toByteArray()[0];

                    SplashBaslama.this.runOnUiThread(new Runnable() {
                        public void run() {

                            switch (firstByte) {
                                case '0':
                                    MainActivity.startAppKontrol = 0;
                                    break;
                                case '1':
                                    MainActivity.startAppKontrol = 1;

                                    // Dropping handler1's pending callbacks stops
                                    // ana_aktivite_timer from opening a second MainActivity after
                                    // this one.
                                    handler1.removeCallbacksAndMessages(null);
                                    Intent i = new Intent(getApplicationContext(), MainActivity.class);
                                    startActivity(i);
                                    pBar.setVisibility(View.GONE);
                                    finish();

                                    break;
                                default:
                                    MainActivity.startAppKontrol = 0;
                                    break;
                            }

                            try {
                                out.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    });

                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (ProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * When the model already starts with the manufacturer (case-sensitive), only the capitalized
     * model is returned, without the SDK level. For example "HTC"/"HTC One" gives "HTC One", while
     * "Google"/"Pixel 3" on SDK 29 gives "Google Pixel 3_version_29".
     */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        int version = Build.VERSION.SDK_INT;

        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model + "_version_" + version;
        }
    }


    /**
     * Upper-cases the first letter at the start and after any whitespace, leaving the rest as is.
     * Non-letters keep the flag set, so "1plus one" becomes "1Plus One". Null or empty input comes
     * back unchanged.
     */
    private static String capitalize(String s) {
        if (TextUtils.isEmpty(s)) {
            return s;
        }
        char[] arr = s.toCharArray();
        boolean capitalizeNext = true;

        StringBuilder phrase = new StringBuilder();
        for (char c : arr) {
            if (capitalizeNext && Character.isLetter(c)) {
                phrase.append(Character.toUpperCase(c));
                capitalizeNext = false;
                continue;
            } else if (Character.isWhitespace(c)) {
                capitalizeNext = true;
            }
            phrase.append(c);
        }

        return phrase.toString();
    }

    /**
     * Sends the lower-cased, URL-encoded devicename as the model query parameter from a background
     * thread. The reply is read the same way as in startAppCheck.
     */
    public void model_icin_ziyaret() {
        new Thread() {
            public void run() {
                URL url;
                try {
                    String adres = "http://www.appbackend.example/yeniuygulama19052019/device.php?model=" + URLEncoder.encode(devicename.toLowerCase(), "UTF-8");
                    url = new URL(adres);
                    HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                    urlConnection.setRequestMethod("GET");
                    urlConnection.connect();

                    InputStream in = urlConnection.getInputStream();
                    final ByteArrayOutputStream out = new ByteArrayOutputStream();

                    byte[] buffer = new byte[1024];
                    in.read(buffer); // read bytes from response into buffer
                    out.write(buffer); // write bytes from buffer to bytearrayoutputstream
                    in.close();
                    urlConnection.disconnect();

                    final byte firstByte = out.toByteArray()[0];

                    SplashBaslama.this.runOnUiThread(new Runnable() {
                        public void run() {

                            // '0' falls through to '1', so either reply marks the model as
                            // reported. Any other reply, or a failed request, leaves the
                            // preference null, and the request is sent again on the next launch.
                            switch (firstByte) {
                                case '0':
                                case '1':
                                    SharedPreference.saveStringToSharedPreferences(getApplicationContext(), "model", "1");
                                    break;
                            }

                            try {
                                out.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    });

                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (ProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }
}
