/*
 * Displays a remote page in the WebView from its layout. Unlike ReklamGosterimi it wires no close
 * button, so the user leaves through normal back navigation.
 */
package com.jaltator.playerfloating;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

public class YeniUygulama extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.yeni_uygulama_layout);

        WebView webView = findViewById(R.id.web_view_yeni_uygulama);
        webView.loadUrl("http://www.appbackend.example/yeniuygulama19052019/yeniuygulama.php");

    }
}
