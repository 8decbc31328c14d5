/*
 * Main screen that, on creation, only starts FloatServis; the static startAppKontrol is set by the
 * splash screen's start-app check, to 1 or 0 in the tests.
 */
package com.jaltator.playerfloating;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {

    public static int startAppKontrol;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        startService(new Intent(this, FloatServis.class));
    }
}
