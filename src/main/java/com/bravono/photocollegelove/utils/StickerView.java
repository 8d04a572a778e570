/*
 * Base for overlays that can be moved, resized and deleted. The constructor stacks the content, a
 * delete label and a resize handle, then has the subclass size the content through applyScale.
 * Touches on the body drag the sticker; touches on the handle go to resize. Both gestures reuse
 * downX, and each sets it on its own ACTION_DOWN. Subclasses supply only applyScale and their own
 * content setters.
 */
package com.bravono.photocollegelove.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/** A sticker: content with a border, a delete control top left, a resize handle bottom right; drag moves it. */
public abstract class StickerView<T extends View> extends FrameLayout {

    /**
     * Assigned before applyScale is first called in the constructor, so subclasses may use it
     * there.
     */
    protected final T content;
    private final View[] controls;
    private final GradientDrawable border = new GradientDrawable();
    /**
     * scale is the current multiple of the starting size. The down and start values are snapshots
     * taken at ACTION_DOWN for the gesture in progress.
     */
    private float downX, downY, startX, startY, startScale, startWidth, scale = 1;
    private boolean dragged;

    protected StickerView(Context context, T content) {
        super(context);
        this.content = content;
        // Controls are 24 dp squares. The content is inset by half a handle on each side, so each
        // control overlaps a corner of the border by half its size.
        int handle = Util.dpToPx(24);
        border.setStroke(Util.dpToPx(1), Color.GRAY);
        TextView delete = new TextView(context);
        delete.setText("X");
        delete.setGravity(Gravity.CENTER);
        delete.setBackgroundColor(Color.RED);
        // Removes the whole sticker, not just its content, from the parent it was added to.
        delete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ViewGroup) getParent()).removeView(StickerView.this);
            }
        });
        View resize = new View(context);
        resize.setBackgroundColor(Color.BLUE);
        resize.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent e) {
                // The handle consumes its own touches, so a resize never also reaches onTouchEvent
                // and moves the sticker.
                return resize(e);
            }
        });
        // Held in one array so setControlItemsHidden can switch them together.
        controls = new View[]{delete, resize};
        LayoutParams contentParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        contentParams.setMargins(handle / 2, handle / 2, handle / 2, handle / 2);
        addView(content, contentParams);
        addView(delete, new LayoutParams(handle, handle));
        addView(resize, new LayoutParams(handle, handle, Gravity.BOTTOM | Gravity.RIGHT));
        // Runs the subclass's applyScale before that subclass's constructor body and field
        // initialisers have run, so an override may use only content here.
        applyScale(scale);
        // Stickers start with the border and controls showing; passing true later leaves only the
        // content visible.
        setControlItemsHidden(false);
    }

    /** Sizes the content at scale times its starting size. */
    protected abstract void applyScale(float scale);

    public void setControlItemsHidden(boolean hidden) {
        content.setBackground(hidden ? null : border);
        for (View control : controls) {
            control.setVisibility(hidden ? GONE : VISIBLE);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Computed before the ACTION_DOWN branch resets downX and downY, so on a DOWN these hold
        // stale values that go unused.
        float dx = e.getRawX() - downX, dy = e.getRawY() - downY;
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = e.getRawX();
            downY = e.getRawY();
            startX = getX();
            startY = getY();
            dragged = false;
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE && (dragged
                || Math.hypot(dx, dy) > ViewConfiguration.get(getContext()).getScaledTouchSlop())) {
            dragged = true;
            setX(startX + dx);
            setY(startY + dy);
        } else if (e.getActionMasked() == MotionEvent.ACTION_UP && !dragged) {
            // A release with no drag counts as a tap and fires any OnClickListener set on the
            // sticker.
            performClick();
        }
        // Returning true for every action keeps MOVE and UP events coming after DOWN.
        return true;
    }

    /** Scales the content by the handle's move right against the content's width at the drag start. */
    private boolean resize(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = e.getRawX();
            startScale = scale;
            startWidth = content.getWidth();
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // Moving the handle right by the content's own width doubles the scale. With
            // startScale 1, startWidth 200 and a 100 px move, the new scale is 1.5. Moving left
            // shrinks it, but never below a third of the starting size.
            scale = Math.max(1 / 3f, startScale * (startWidth + e.getRawX() - downX) / startWidth);
            applyScale(scale);
        }
        return true;
    }
}
