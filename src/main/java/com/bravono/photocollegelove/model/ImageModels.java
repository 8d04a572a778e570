/*
 * Pairs the LinearLayout that holds one collage cell with the TouchImageView placed in it, as a
 * mutable holder; MyG1 sizes each cell through getImgLayout.
 */
package com.bravono.photocollegelove.model;

import android.widget.LinearLayout;

import com.bravono.photocollegelove.utils.TouchImageView;

public class ImageModels {

    private LinearLayout imgLayout;
    private TouchImageView touchImageView;

    /**
     * Neither argument is checked for null.
     */
    public ImageModels(LinearLayout imgLayout, TouchImageView touchImageView) {
        this.imgLayout = imgLayout;
        this.touchImageView = touchImageView;
    }

    public LinearLayout getImgLayout() {
        return imgLayout;
    }

    public void setImgLayout(LinearLayout imgLayout) {
        this.imgLayout = imgLayout;
    }

    public TouchImageView getTouchImageView() {
        return touchImageView;
    }

    public void setTouchImageView(TouchImageView touchImageView) {
        this.touchImageView = touchImageView;
    }
}
