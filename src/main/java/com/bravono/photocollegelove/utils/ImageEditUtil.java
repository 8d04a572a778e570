/*
 * Builds the editor's bitmaps: a background tiled from a drawable, and a photo placed into a
 * collage frame's TouchImageView. Both size against Cons.SCREEN_WIDTH, so Util.setScreenSize must
 * run first. With a width of 0, createBitmap throws.
 */
package com.bravono.photocollegelove.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.bravono.photocollegelove.cons.Cons;

public class ImageEditUtil {

    /**
     * A width x height bitmap tiled with the drawable scaled to unitSize x unitSize.
     */
    public static Bitmap drawBG(Context context, int width, int height, int resId, int unitSize) {
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The drawable is scaled once to a square tile, whatever its own aspect, and reused for
        // every draw.
        Bitmap unit = Bitmap.createScaledBitmap(
                BitmapFactory.decodeResource(context.getResources(), resId), unitSize, unitSize, true);
        Canvas canvas = new Canvas(result);
        // Tiles start at 0 and step by unitSize, and the bitmap edge clips the last row and
        // column. With width 1000 and unitSize 300, tiles start at 0, 300, 600 and 900, and the
        // last shows only 100 px.
        for (int y = 0; y < height; y += unitSize) {
            for (int x = 0; x < width; x += unitSize) {
                canvas.drawBitmap(unit, x, y, null);
            }
        }
        return result;
    }

    /**
     * The editor's square canvas, screen width on each side, tiled with the drawable.
     */
    public static Bitmap drawBG(Context context, int resId, int size) {
        return drawBG(context, Cons.SCREEN_WIDTH, Cons.SCREEN_WIDTH, resId, size);
    }

    /**
     * Shows the photo at path in the frame, decoded near the screen size, filling the frame and
     * unzoomed.
     */
    public static void setNormalBitmap(Context context, TouchImageView imageView, String path) {
        // The chooser opened on the storage grant comes back with no frame tapped: nothing to fill.
        if (imageView == null) {
            return;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first decode only reads the image's size into options, allocating no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // For a 4000 x 3000 photo on a 1080 px screen, halving once gives 2000 x 1500, which still
        // covers 1080, and halving again gives 1000, which does not. The sample size is 2,
        // decoding 2000 x 1500.
        options.inSampleSize = Util.calculateInSampleSize(options, Cons.SCREEN_WIDTH, Cons.SCREEN_WIDTH);
        options.inJustDecodeBounds = false;

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.CENTER;
        // MATCH_PARENT replaces the placeholder's wrap-content params, so the view's onLayout
        // centre-crops the photo across the whole frame.
        imageView.setLayoutParams(lp);
        imageView.setImageBitmap(BitmapFactory.decodeFile(path, options));
        // Clears any pan and zoom left over from the previous photo.
        imageView.resetZoom();
    }
}
