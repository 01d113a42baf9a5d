package com.valvator.heartinstasabta.sandps;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Small helpers the screens share: flags kept in "MyPref", the store links and the album folder.
 */
public class Use {

    /**
     * Name of the album folder under external storage. FrameSavePage writes into it and Album
     * lists it.
     */
    public String storname = "PhotoFrames";

    public void firstshare(Activity activity, String keyName, boolean keyValue) {
        activity.getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit().putBoolean(keyName, keyValue).commit();
    }

    /**
     * Returns false when nothing has been stored under keyName.
     */
    public boolean lastshare(Activity activity, String keyName) {
        return activity.getSharedPreferences("MyPref", Context.MODE_PRIVATE).getBoolean(keyName, false);
    }

    public void share(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, "Make your own photo frames: " + storeAddress(activity));
        activity.startActivity(Intent.createChooser(intent, "Share via"));
    }

    public void rateMe(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storeAddress(activity))));
    }

    public String MyPackageName(Context context) {
        return context.getPackageName();
    }

    private String storeAddress(Context context) {
        return "https://play.google.com/store/apps/details?id=" + MyPackageName(context);
    }
}
