/*
 * Fills the previews row with one ImageView per frame resource listed by FrameSelectionPage and
 * gives each the pop-up-on-click behaviour.
 */
package com.valvator.heartinstasabta.sandps;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Previews of the ten frames. Tapping one pops it up enlarged.
 */
public class PreviewScreen extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_screen);

        LinearLayout previews = findViewById(R.id.previews);
        // The count of previews follows the photoframes array of a fresh FrameSelectionPage, which
        // is never started as a screen here.
        for (int frame : new FrameSelectionPage().photoframes) {
            ImageView imageView = new ImageView(this);
            imageView.setImageResource(frame);
            // Lets the view take the picture's aspect ratio in the row instead of a fixed box.
            imageView.setAdjustViewBounds(true);
            previews.addView(imageView);
            ImageViewPopUpHelper.enablePopUpOnClick(this, imageView);
        }
    }
}
