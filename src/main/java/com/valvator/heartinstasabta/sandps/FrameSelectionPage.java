/*
 * Lets the user pick one of ten photo frames, shown in a two-column grid under a small native
 * banner. Tapping a cell saves its position under "FrameSelected" in the "MyPref" preferences and
 * opens EditingPage. The adapter is an inner class, so its click handler calls the activity's
 * preference writer and startActivity directly. Back finishes this screen and brings Buttonspage
 * forward.
 */
package com.valvator.heartinstasabta.sandps;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class FrameSelectionPage extends AppCompatActivity {
        UnifiedNativeAd nativeAd;

        private RecyclerView mRecyclerView;
        private RecyclerView.Adapter mAdapter;
        private GridLayoutManager gLayoutManager;

        /**
         * The array order defines the saved index: position 0 is frame_1 and position 9 is
         * frame_10, so reordering changes what stored selections mean.
         */
        int[] photoframes= {R.drawable.frame_1,R.drawable.frame_2,R.drawable.frame_3,R.drawable.frame_4,R.drawable.frame_5,R.drawable.frame_6,R.drawable.frame_7,R.drawable.frame_8,R.drawable.frame_9,R.drawable.frame_10};


        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_frames_selectionpage);


            MobileAds.initialize(this, AdFullpage.AppId);
            NativeBannerIntegrations nativeBannerIntegrations=new NativeBannerIntegrations();
            nativeBannerIntegrations.nativeAdMobCalled(this,"ca-app-pub-0000000000000000/0000000001",R.id.small_banner,R.layout.native_small_banner,false);
            findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });


            mRecyclerView = findViewById(R.id.recycler_view);
            // The item count comes from a fixed array, so fixed size holds.
            mRecyclerView.setHasFixedSize(true);
            // Two columns, so the ten frames fill five rows.
            gLayoutManager = new GridLayoutManager(this, 2);
            mRecyclerView.setLayoutManager(gLayoutManager);
            mAdapter = new MyAdapter(photoframes);
            mRecyclerView.setAdapter(mAdapter);
            findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });

        }

        /**
         * commit() writes synchronously.
         */
        public void sharedPrefepenceAceptingInteger(Activity activity, String keyName, int keyValue) {
            SharedPreferences sharedpreferences;
            // The writer and the reader both use the file "MyPref" in private mode, so they see
            // the same values.
            sharedpreferences = activity.getSharedPreferences("MyPref", MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedpreferences.edit();
            editor.putInt(keyName, keyValue);
            editor.commit();
        }

        public int sharedPrefepenceReturningInteger(Activity activity, String keyName) {
            SharedPreferences sharedpreferences;
            sharedpreferences = activity.getSharedPreferences("MyPref", MODE_PRIVATE);
            // A missing key returns 0, which is also the index of frame_1, so "no selection yet"
            // reads the same as the first frame.
            return (sharedpreferences.getInt(keyName, 0));

        }
        /**
         * Non-static inner class: it holds the enclosing activity, which the click handler needs
         * for the preference write and for startActivity.
         */
        public class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {

            private int[] ints;

            public MyAdapter(int[] ints) {
                this.ints = ints;

            }
            public class ViewHolder extends RecyclerView.ViewHolder{
                public ImageView imageView;

                public ViewHolder(View view) {
                    super(view);

                    imageView = view.findViewById(R.id.adapter_imageview);
                }
            }

            @Override
            public MyAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Inflating with a null parent means the root layout_ attributes of frmaelayout
                // are not turned into grid layout params by the inflater.
                View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.frmaelayout,null);
                MyAdapter.ViewHolder viewHolder = new ViewHolder(layoutView);
                return viewHolder;
            }



@Override
public void onBindViewHolder(FrameSelectionPage.MyAdapter.ViewHolder holder, int position) {
        // The frame is set as the background, not the image source.
        holder.imageView.setBackgroundResource(ints[position]);
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stores the bound adapter position. For example, tapping the third cell saves 2,
                // which indexes frame_3 in photoframes.
                sharedPrefepenceAceptingInteger(FrameSelectionPage.this,"FrameSelected",position);
                startActivity(new Intent(getApplicationContext(), EditingPage.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
            }
        });
}
            @Override
            public int getItemCount() {
                // Always 10 for the array passed in onCreate.
                return ints.length;
            }
        }

        @Override
        public void onBackPressed() {
            // super.onBackPressed finishes this activity. Buttonspage is then started with
            // CLEAR_TOP and SINGLE_TOP, which reuses an existing instance in the task.
            super.onBackPressed();
            startActivity(new Intent(getApplicationContext(), Buttonspage.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));

        }
    }
