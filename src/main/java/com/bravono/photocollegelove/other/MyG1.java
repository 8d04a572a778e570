/*
 * Arranges the two cells of college group 1 inside a LinearLayout for one of its six styles.
 * updateCollegeImageLayout picks the orientation and per-cell weights from the style index, builds
 * one LayoutParams per cell, and applies them to the cells' layouts in list order.
 */
package com.bravono.photocollegelove.other;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bravono.photocollegelove.model.ImageModels;
import com.bravono.photocollegelove.utils.Util;

import java.util.ArrayList;

public class MyG1 {

    private static final String TAG = "MyG1";

    /**
     * Computed once at class load and used as the margin on all four sides of each cell.
     */
    private static int _m15 = Util.dpToPx(15);

    public static void updateCollegeImageLayout(
            int styleInnerIndex
            , ArrayList<ImageModels> imageModels
            , LinearLayout container) {
        int cWidth = ViewGroup.LayoutParams.MATCH_PARENT,
                cHeight = ViewGroup.LayoutParams.MATCH_PARENT;
        // These stay in force when the style index has no case.
        float weight[] = new float[]{50, 50};

        // With a weight sum of 100 the weights read as percentages, and a zero size along the
        // orientation lets weight alone split that axis: style 2 gives the first cell 30% of the
        // width and the second 70%.
        container.setWeightSum(100);
        switch (styleInnerIndex) {
            case 0:
                container.setOrientation(LinearLayout.HORIZONTAL);
                cWidth = 0; // use weight
                cHeight = ViewGroup.LayoutParams.MATCH_PARENT;
                weight = new float[]{50, 50};
                break;
            case 1:
                container.setOrientation(LinearLayout.VERTICAL);
                cWidth = ViewGroup.LayoutParams.MATCH_PARENT;
                cHeight = 0; // use weight
                weight = new float[]{50, 50};
                break;
            case 2:
                container.setOrientation(LinearLayout.HORIZONTAL);
                cWidth = 0; // use weight
                cHeight = ViewGroup.LayoutParams.MATCH_PARENT;
                weight = new float[]{30, 70};
                break;
            case 3:
                container.setOrientation(LinearLayout.HORIZONTAL);
                cWidth = 0; // use weight
                cHeight = ViewGroup.LayoutParams.MATCH_PARENT;
                weight = new float[]{70, 30};
                break;
            // Styles 4 and 5 are the vertical forms of 2 and 3: top 30 and bottom 70, then the
            // reverse.
            case 4:
                container.setOrientation(LinearLayout.VERTICAL);
                cWidth = ViewGroup.LayoutParams.MATCH_PARENT;
                cHeight = 0; // use weight
                weight = new float[]{30, 70};
                break;
            case 5:
                container.setOrientation(LinearLayout.VERTICAL);
                cWidth = ViewGroup.LayoutParams.MATCH_PARENT;
                cHeight = 0; // use weight
                weight = new float[]{70, 30};
                break;

            // An unknown index keeps both sizes MATCH_PARENT and the 50/50 weights, laid out side
            // by side.
            default:
                container.setOrientation(LinearLayout.HORIZONTAL);
        }


        // Exactly two params, one per cell of group 1.
        LinearLayout.LayoutParams imgLayoutParams[] = new LinearLayout.LayoutParams[2];
        for (int i = 0; i < imgLayoutParams.length; i++) {
            imgLayoutParams[i] = new LinearLayout.LayoutParams(cWidth, cHeight);
            imgLayoutParams[i].gravity = Gravity.CENTER;
            imgLayoutParams[i].weight = weight[i];
            imgLayoutParams[i].setMargins(_m15, _m15, _m15, _m15);
        }

        // A null list is skipped; the list may hold fewer than two models, but a third would index
        // past imgLayoutParams and throw.
        if (imageModels != null) {
            for (int i = 0; i < imageModels.size(); i++) {
                imageModels.get(i).getImgLayout().setLayoutParams(imgLayoutParams[i]);
            }
        }
    }

}
