/*
 * Entry screen that, when the device is online, fills the recyclerr container with the MobMatrix
 * app wall for this package and offers one button leading to Buttonspage. Both the button and the
 * back key move on to another activity. The button finishes this one explicitly, while back relies
 * on the default back handling.
 */
package com.valvator.heartinstasabta.sandps;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;

import com.mobmatrix.mobmatrixappwall.AppWall.MobMatrixAppWall;
import com.mobmatrix.mobmatrixappwall.rest.AppStatus;

public class Start extends AppCompatActivity {
    static int counter = 1;
    LinearLayout layout_ad;
    MobMatrixAppWall mobmatrixAppWall = new MobMatrixAppWall();
    Use utils = new Use();
    LinearLayout strip_ad;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_start);


        layout_ad = findViewById(R.id.recyclerr);


        // When offline, the container stays empty and no app wall is started.
        if (AppStatus.getInstance(this).isOnline()) {
            layout_ad = findViewById(R.id.recyclerr);
            mobmatrixAppWall.MobMatrixStartAppWall(this, utils.MyPackageName(this));
            strip_ad = mobmatrixAppWall.layout_recycle(this);
            layout_ad.addView(strip_ad);
        }
        findViewById(R.id.ystart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A Buttonspage already on the stack is reused and everything above it cleared.
                startActivity(new Intent(Start.this.getApplicationContext(), Buttonspage.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                Start.this.finish();
            }
        });
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Starts MainActivity after the default back handling finishes this screen, reusing an
        // existing MainActivity on the stack in the same way as the button above.
        startActivity(new Intent(getApplicationContext(), MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }
}
