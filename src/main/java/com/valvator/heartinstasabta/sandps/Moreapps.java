/*
 * Shows a Play Store developer page in a WebView from the activity_moreapps layout. Back finishes
 * this screen and brings Buttonspage forward, reusing an existing instance in the task.
 */
package com.valvator.heartinstasabta.sandps;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

public class Moreapps extends AppCompatActivity {
   WebView webView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_moreapps);
        webView= findViewById(R.id.privphoto1);

        webView.loadUrl("https://play.google.com/store/apps/developer?id=Example+Apps+Studio");

    }

    @Override
    public void onBackPressed() {
        // Finishes this activity first, then starts Buttonspage with CLEAR_TOP and SINGLE_TOP.
        super.onBackPressed();
        startActivity(new Intent(getApplicationContext(), Buttonspage.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));


    }
}
