package com.bravono.photocollegelove.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.EditText;

import com.bravono.photocollegelove.R;
import com.bravono.photocollegelove.cons.Cons;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class Util {

    private static final String[] COLOR_NAMES = {"Black", "White", "Red", "Green", "Blue",
            "Yellow", "Pink", "Purple", "Orange", "Gray"};
    private static final int[] COLORS = {Color.BLACK, Color.WHITE, Color.RED, Color.GREEN,
            Color.BLUE, Color.YELLOW, 0xFFFF69B4, 0xFF800080, 0xFFFFA500, Color.GRAY};

    /**
     * Fills Cons.SCREEN_WIDTH and Cons.SCREEN_HEIGHT from the display.
     */
    public static void setScreenSize() {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        Cons.SCREEN_WIDTH = metrics.widthPixels;
        Cons.SCREEN_HEIGHT = metrics.heightPixels;
    }

    /**
     * Needs no context, so it can run while a class loads.
     */
    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static Bitmap decodeSampledBitmapFromResource(Resources res, int resId, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(res, resId, options);
    }

    /**
     * The largest power of two that keeps both sides of the decoded image at or above the
     * requested size.
     */
    static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        while (options.outWidth / (inSampleSize * 2) >= reqWidth
                && options.outHeight / (inSampleSize * 2) >= reqHeight) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }

    /**
     * A Yes/No dialog; both buttons reach the listener, as BUTTON_POSITIVE and BUTTON_NEGATIVE.
     */
    public static void showMyDialog(Context context, String message, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(R.string.yes, listener)
                .setNegativeButton(R.string.no, listener)
                .show();
    }

    public static void setBGColor(Activity activity, final View view) {
        pickColor(activity, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Cons.BG_COLOR = COLORS[which];
                view.setBackgroundColor(Cons.BG_COLOR);
            }
        });
    }

    public static void setMyTextColor(Activity activity, final EditText editText) {
        pickColor(activity, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Cons.MY_TEXT_COLOR = COLORS[which];
                editText.setTextColor(Cons.MY_TEXT_COLOR);
            }
        });
    }

    /**
     * Lists the colours by name; the listener gets the index of the one picked.
     */
    private static void pickColor(Activity activity, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(activity)
                .setTitle("Pick a colour")
                .setItems(COLOR_NAMES, listener)
                .show();
    }

    /**
     * Writes the bitmap as a PNG into the app's folder on external storage and remembers its path in
     * Cons.LAST_SAVED_PHOTO_PATH. Returns false when the file can't be written.
     */
    public static boolean saveBitmapToMemory(Bitmap bitmap, Context context) {
        File dir = new File(Environment.getExternalStorageDirectory(), Cons._App_DIR);
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".png");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                return false;
            }
        } catch (IOException e) {
            return false;
        }
        Cons.LAST_SAVED_PHOTO_PATH = file.getAbsolutePath();
        // Lets the gallery list the new picture.
        MediaScannerConnection.scanFile(context, new String[]{Cons.LAST_SAVED_PHOTO_PATH}, null, null);
        return true;
    }
}
