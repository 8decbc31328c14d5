/*
 * Shows a remote page in a WebView and gives the user a close button. The button simply finishes
 * the activity, which returns the user to whatever started it.
 */
package com.jaltator.playerfloating;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

public class ReklamGosterimi extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.reklam_gosterimi_layout);

        WebView webView = findViewById(R.id.web_view_yeni_uygulama);
        webView.loadUrl("http://www.appbackend.example/yeniuygulama19052019/reklamgosterimi.php");

        Button closeButton = findViewById(R.id.close_button);
        // The listener refers to ReklamGosterimi.this because a bare this inside the anonymous
        // class would be the listener itself.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReklamGosterimi.this.finish();
            }
        });
    }
}
