package com.valvator.heartinstasabta.sandps;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

/**
 * Shows the album picture at the position given by the "ImagePOS" extra, an index into the paths
 * Album listed last.
 */
public class ImageShow extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_show);

        int position = getIntent().getIntExtra("ImagePOS", 0);
        ((ImageView) findViewById(R.id.image_view)).setImageBitmap(BitmapFactory.decodeFile(Album.imageFilePath[position]));
    }
}
