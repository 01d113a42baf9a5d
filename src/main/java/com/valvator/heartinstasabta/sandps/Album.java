/*
 * Shows the images saved in one storage folder as a two-column grid and opens a tapped image in
 * ImageShow. Each resume rescans the folder in getImagepath and stores the absolute paths in the
 * static imageFilePath array. It then builds a new RecyclerViewAdapter over that array, so files
 * added or removed while the screen was away show up. A tap passes the cell's position as the
 * ImagePOS extra, and that position matches an index into imageFilePath. Back returns to
 * Buttonspage.
 */
package com.valvator.heartinstasabta.sandps;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.io.File;

public class Album extends AppCompatActivity {

    RecyclerView imagesRecyclerView;
    RecyclerViewAdapter rcAdapter;
    private GridLayoutManager manager;
    RecyclerView.LayoutManager layoutManager;
    File file;
    public File[] imageListFile;
    /**
     * Static, so it is reachable as Album.imageFilePath without an Album instance; each scan of a
     * listable folder replaces it.
     */
    public static String[] imageFilePath;
    TextView empty , home ;
    UnifiedNativeAd nativeAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album);
        home = findViewById(R.id.back);
        empty = findViewById(R.id.empty);
        imagesRecyclerView = findViewById(R.id.recyclerView);
        onClicks();

        MobileAds.initialize(this, AdFullpage.AppId);
        NativeBannerIntegrations nativeBannerIntegrations = new NativeBannerIntegrations();
        // Fills the R.id.big_banner container with a native ad in the medium banner layout; the
        // grid gets its adapter later, in onResume, which runs after onCreate.
        nativeBannerIntegrations.nativeAdMobCalled(Album.this, "YOUR_NATIVE_AD_UNIT_ID", R.id.big_banner, R.layout.native_medium_banner, true);

        // Two columns; setHasFixedSize tells RecyclerView that changes to the items do not change
        // the list's own size.
        manager = new GridLayoutManager(this, 2);
        imagesRecyclerView.setHasFixedSize(true);
        imagesRecyclerView.setLayoutManager(manager);
    }

    private void onClicks() {

        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

    }

    /**
     * Builds the folder path from the external storage root plus Use's storname, for example root
     * + "/X/" when storname is "X", and creates the folder if it is absent (mkdir does nothing
     * when it exists). It then fills imageListFile and imageFilePath with the folder's entries in
     * listFiles order.
     */
    private void getImagepath() {
        String ExternalStorageDirectoryPath;


        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File folder = Environment.getExternalStorageDirectory();
            ExternalStorageDirectoryPath = folder.getAbsolutePath() + "/"+new Use().storname+"/" ;
            File targetDirector = new File(ExternalStorageDirectoryPath);
            targetDirector.mkdir();
            file = new File(ExternalStorageDirectoryPath);

        } else {
            // Only a toast is shown here; file keeps any value set by an earlier call, so the
            // listing below can still run on that earlier folder.
            Toast.makeText(Album.this, "Error! No SDCARD Found!", Toast.LENGTH_LONG).show();
        }

        // The isDirectory check skips listing when no folder was ever set or the path names a
        // plain file.
        if (file != null && file.isDirectory()) {
            imageListFile = file.listFiles();
            imageFilePath = new String[imageListFile.length];

            // An empty folder swaps the grid for the empty message; imageFilePath is still
            // replaced with a zero-length array, so the adapter has no cells.
            if (imageListFile.length==0){
                empty.setVisibility(View.VISIBLE);
                imagesRecyclerView.setVisibility(View.INVISIBLE);
                Toast.makeText(this, "Folder Empty", Toast.LENGTH_SHORT).show();
            }

            // Paths keep the order of imageListFile, so grid position k is the file
            // imageListFile[k].
            for (int k = 0; k < imageListFile.length; k++) {
                imageFilePath[k] = imageListFile[k].getAbsolutePath();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The scan must run before the adapter is built, because the adapter keeps the array held
        // in imageFilePath at this moment.
        getImagepath();

        rcAdapter = new RecyclerViewAdapter(Album.this, imageFilePath);
        imagesRecyclerView.setAdapter(rcAdapter);
    }

    public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewHolders> {

        private String[] imageFilepath;
        private Context context;

        public RecyclerViewAdapter(Context context, String[] imageFilePath) {
            this.context = context;
            this.imageFilepath = imageFilePath;
        }

        @Override
        public RecyclerViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemLayout;
            itemLayout = LayoutInflater.from(parent.getContext()).inflate(R.layout.savedlistview, null);

            return new RecyclerViewHolders(itemLayout);
        }

        @Override
        public void onBindViewHolder(RecyclerViewHolders viewHolder, final int position) {

            try {
                // Decodes the whole file at full size for every bind; decodeFile returns null for
                // a file it cannot decode, which leaves the cell blank instead of throwing.
                Bitmap myBitmap = BitmapFactory.decodeFile(imageFilepath[position]);
                viewHolder.adapter_imageview.setImageBitmap(myBitmap);
            } catch (Exception exception) {
                Toast.makeText(context.getApplicationContext(), "Try Again", Toast.LENGTH_LONG).show();
            }

        }

        @Override
        public int getItemCount() {
            // Null when no scan has produced a list yet, such as when storage was never mounted;
            // the grid then shows no cells.
            return imageFilepath == null ? 0 : imageFilepath.length;
        }
    }

    public class RecyclerViewHolders extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ImageView adapter_imageview;

        public RecyclerViewHolders(View itemView) {
            super(itemView);
            // The whole cell is the click target and is handled by this holder's onClick.
            itemView.setOnClickListener(this);
            adapter_imageview = itemView.findViewById(R.id.image_view);
        }

        @Override
        public void onClick(View v) {
            // getPosition gives this holder's position in the adapter, sent as the ImagePOS extra.
            Album.this.startActivity(new Intent(v.getContext(), ImageShow.class).
                    putExtra("ImagePOS", getPosition()));
        }
    }

    @Override
    public void onBackPressed() {
        // super finishes this activity; CLEAR_TOP with SINGLE_TOP then brings forward an existing
        // Buttonspage in the task and removes anything above it, instead of stacking a new copy.
        super.onBackPressed();
        startActivity(new Intent(getApplicationContext(), Buttonspage.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }
}
