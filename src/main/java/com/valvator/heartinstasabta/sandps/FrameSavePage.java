/*
 * On creation, shows the static EditingPage.localBitmap and at once writes it as a PNG into the
 * album folder named by Use, reporting the saved path or the failure in a toast.
 */
package com.valvator.heartinstasabta.sandps;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shows the picture EditingPage snapshotted into localBitmap and saves it, named by the time, into
 * the album folder that Album lists.
 */
public class FrameSavePage extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frame_save_page);
        ((ImageView) findViewById(R.id.image_view)).setImageBitmap(EditingPage.localBitmap);

        // The folder sits at the root of external storage, under the name Use.storname holds.
        File folder = new File(Environment.getExternalStorageDirectory(), new Use().storname);
        // The result is not checked; if the folder cannot be made, opening the file below throws
        // and the failure toast shows.
        folder.mkdirs();
        // The name is the current time in milliseconds, so saves made in different milliseconds
        // never overwrite each other.
        File file = new File(folder, System.currentTimeMillis() + ".png");
        // try-with-resources closes the stream on success and on failure.
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect on it.
            EditingPage.localBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            Toast.makeText(this, "Saved to " + file.getAbsolutePath(), Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "Failed!", Toast.LENGTH_SHORT).show();
        }
    }
}
