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


        layout_ad = (LinearLayout) findViewById(R.id.recyclerr);


        // The app wall strip is added only when online. Offline, recyclerr stays empty.
        if (AppStatus.getInstance(this).isOnline()) {
            this.layout_ad = (LinearLayout) findViewById(R.id.recyclerr);
            this.mobmatrixAppWall.MobMatrixStartAppWall(this, this.utils.MyPackageName(this));
            this.strip_ad = this.mobmatrixAppWall.layout_recycle(this);
            this.layout_ad.addView(this.strip_ad);
        }
        findViewById(R.id.ystart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 67108864 is FLAG_ACTIVITY_CLEAR_TOP and 536870912 is FLAG_ACTIVITY_SINGLE_TOP. A
                // Buttonspage already on the stack is reused and everything above it cleared.
                startActivity(new Intent(Start.this.getApplicationContext(), Buttonspage.class).addFlags(67108864).addFlags(536870912));
                Start.this.finish();
            }
        });
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super finishes this screen first. The same flag pair then reuses an existing
        // MainActivity.
        startActivity(new Intent(getApplicationContext(), MainActivity.class).addFlags(67108864).addFlags(536870912));
    }
}
