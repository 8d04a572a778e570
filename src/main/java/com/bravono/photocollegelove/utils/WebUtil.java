/*
 * Starts a view intent for the parsed address, so the system picks the app that shows it.
 */
package com.bravono.photocollegelove.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class WebUtil {

    /**
     * Opens the address in a browser.
     */
    public static void openUrlWeb(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
