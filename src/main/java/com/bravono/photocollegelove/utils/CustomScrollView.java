/*
 * Lets the collage screen stop touch scrolling, so that vertical drags reach the pan-and-zoom
 * frames inside instead. Util.updateScrollLocking flips the flag through setEnableScrolling.
 */
package com.bravono.photocollegelove.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/** A ScrollView whose touch scrolling can be switched off; off at start, like the stored preference. */
public class CustomScrollView extends ScrollView {

    private boolean enableScrolling;

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEnableScrolling(boolean enableScrolling) {
        this.enableScrolling = enableScrolling;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false here without calling super leaves the whole gesture with the child
        // views, such as a TouchImageView being panned.
        return enableScrolling && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // When disabled the event is reported unhandled, so it passes back up to the parent.
        return enableScrolling && super.onTouchEvent(ev);
    }
}
