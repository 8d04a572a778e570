/*
 * The image form of StickerView. Resizing sets the inner ImageView's width and height together
 * from the scale, so it stays square.
 */
package com.bravono.photocollegelove.utils;

import android.content.Context;
import android.widget.ImageView;

/** An image sticker, 120 dp square at its starting size. */
public class StickerImageView extends StickerView<ImageView> {

    public StickerImageView(Context context) {
        super(context, new ImageView(context));
    }

    @Override
    protected void applyScale(float scale) {
        // At scale 1.5 on a density-2 screen the side is 120 x 1.5 x 2 = 360 px. The params exist
        // already because the StickerView constructor adds content before it calls applyScale.
        content.getLayoutParams().width = content.getLayoutParams().height
                = Math.round(120 * scale * getResources().getDisplayMetrics().density);
        content.requestLayout();
    }

    public void setImageResource(int resId) {
        content.setImageResource(resId);
    }
}
