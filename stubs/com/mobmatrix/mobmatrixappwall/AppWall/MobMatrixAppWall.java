// Stand-in for the MobMatrix app wall, an ad service that no registry here serves: it has no server
// to list other apps from, so its strip stays empty. Only the members that the app calls.
package com.mobmatrix.mobmatrixappwall.AppWall;

import android.app.Activity;
import android.widget.LinearLayout;

public class MobMatrixAppWall {

    public void MobMatrixStartAppWall(Activity activity, String packageName) {
    }

    public void MobMatrixExitAppWall(Activity activity, String packageName) {
    }

    /** The strip of other apps, empty here. */
    public LinearLayout layout_recycle(Activity activity) {
        return new LinearLayout(activity);
    }
}
