/*
 * The text form of StickerView. It resizes by font size rather than by view bounds, so the
 * TextView measures itself around the larger text.
 */
package com.bravono.photocollegelove.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.TextView;

/** A text sticker, 30 sp text at its starting size. */
public class StickerTextView extends StickerView<TextView> {

    public StickerTextView(Context context) {
        super(context, new TextView(context));
    }

    @Override
    protected void applyScale(float scale) {
        // Scale 2 gives 60 sp. A size in sp also follows the user's font-scale setting.
        content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30 * scale);
    }

    public void setText(String text) {
        content.setText(text);
    }

    public void setTextColor(int color) {
        content.setTextColor(color);
    }

    public void setTypeFace(boolean bold, boolean italic) {
        // The style flags combine by bit OR: bold and italic together give BOLD_ITALIC, and
        // neither gives NORMAL (0).
        content.setTypeface(Typeface.DEFAULT, (bold ? Typeface.BOLD : 0) | (italic ? Typeface.ITALIC : 0));
    }
}
