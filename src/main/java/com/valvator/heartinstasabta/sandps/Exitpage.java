/*
 * Shows an exit screen whose main layout starts hidden. When the device is online, a strip view
 * from the MobMatrix app wall is added to a separate container. When it is offline, the layout is
 * shown at once. Two seconds after creation, a posted task slides the layout up and makes it
 * visible in either case. The home button goes back to MainActivity, the exit button moves on to
 * Exitpage2, and back only reveals the layout.
 */
package com.valvator.heartinstasabta.sandps;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;

import com.mobmatrix.mobmatrixappwall.AppWall.MobMatrixAppWall;
import com.mobmatrix.mobmatrixappwall.rest.AppStatus;

public class Exitpage extends Activity {



    LinearLayout main_activity_layout;

    LinearLayout strip_ad;
    LinearLayout layout_ad;

    MobMatrixAppWall mobmatrixAppWall = new MobMatrixAppWall();
    Use utils = new Use();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exitpage);
        main_activity_layout= findViewById(R.id.main_activity_layout);
        // Hidden first so that the delayed slide-in or a back press can reveal it; only the
        // offline branch shows it straight away.
        main_activity_layout.setVisibility(View.GONE);
        if (AppStatus.getInstance(this).isOnline()){
            mobmatrixAppWall.MobMatrixExitAppWall(this,utils.MyPackageName(Exitpage.this));

            layout_ad= findViewById(R.id.recyclerView_layout);
            // The view returned by layout_recycle is placed into the recyclerView_layout
            // container, not into main_activity_layout.
            strip_ad = mobmatrixAppWall.layout_recycle(this);

            layout_ad.addView(strip_ad);
        }else{
            main_activity_layout.setVisibility(View.VISIBLE);
        }

        // Runs after 2000 ms on the main thread. It animates translationY from 150 to 1 over 1000
        // ms and sets the layout visible. Offline, the layout is already visible, so the slide
        // replays.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                ObjectAnimator anim;

                anim = ObjectAnimator.ofFloat(main_activity_layout, "translationY", 150, 1);
                anim.setDuration(1000);
                anim.setInterpolator(new LinearInterpolator());

                anim.start();
                main_activity_layout.setVisibility(View.VISIBLE);


            }
        }, 2000);
        findViewById(R.id.home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity in the task: the
                // activities above it are removed instead of a new copy being stacked.
                startActivity(new Intent(getApplicationContext(),MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
            }
        });
        findViewById(R.id.exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(),Exitpage2.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));

            }
        });



    }

    @Override
    public void onBackPressed() {
        // Back never finishes this screen. It only reveals a still-hidden layout with a faster 500
        // ms slide; once the layout is visible, back does nothing.
        if (main_activity_layout.getVisibility() != View.VISIBLE) {
            ObjectAnimator anim;
            anim = ObjectAnimator.ofFloat(main_activity_layout, "translationY", 150, 1);
            anim.setDuration(500);
            anim.setInterpolator(new LinearInterpolator());
            anim.start();
            main_activity_layout.setVisibility(View.VISIBLE);
        }

    }

}
