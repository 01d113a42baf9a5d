/*
 * Loads a fixed web page into the layout's WebView when the screen opens; Back closes this screen
 * and brings Buttonspage forward.
 */
package com.valvator.heartinstasabta.sandps;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

/**
 * Shows the privacy policy page inside a WebView.
 */
public class PrivacyPolicy extends AppCompatActivity {
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        webView = findViewById(R.id.privphoto1);

        webView.loadUrl("https://sites.google.com/view/example-apps-studio/privacy-policy");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // With both flags, a Buttonspage already in the task is reused and the screens above it
        // closed, instead of stacking a second copy.
        startActivity(new Intent(getApplicationContext(), Buttonspage.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }
}
