/*
 * Has no layout. On creation it calls serviceDurdur on the static FloatServis.floatServis instance
 * and then finishes at once.
 */
package com.jaltator.playerfloating;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class ServisDurdurma extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FloatServis.floatServis.serviceDurdur();

        finish();
    }
}
