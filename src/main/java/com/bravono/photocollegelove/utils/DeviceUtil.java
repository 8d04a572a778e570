/*
 * Checks all of the app's runtime permissions in one pass and asks only for those not yet granted.
 * A true result lets the caller go ahead at once. After false, the grant decision arrives later
 * through the activity callback.
 */
package com.bravono.photocollegelove.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.bravono.photocollegelove.cons.Cons;

import java.util.ArrayList;
import java.util.List;

public class DeviceUtil {

    /**
     * True when every Cons.APP_PERMISSIONS entry is granted. Otherwise requests the missing ones
     * under Cons.CODE_MULTIPLE_PERMISSIONS and returns false; the answer reaches the activity's
     * onRequestPermissionsResult.
     */
    public static boolean checkAndRequestPermissions(Activity activity) {
        List<String> missing = new ArrayList<>();
        for (String permission : Cons.APP_PERMISSIONS) {
            // Each permission is checked on its own, so a partial grant asks only for the rest:
            // with three listed and one granted, the request carries two.
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return true;
        }
        // The request is asynchronous. Returning false tells the caller the outcome is not yet
        // known.
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), Cons.CODE_MULTIPLE_PERMISSIONS);
        return false;
    }
}
