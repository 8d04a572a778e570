/*
 * Dispatches collage work by college group: createCollegeImageModels builds the cells for a group,
 * and updateCollegeImageLayout arranges them in the container for one style within that group.
 */
package com.bravono.photocollegelove.other;

import android.content.Context;
import android.widget.LinearLayout;

import com.bravono.photocollegelove.model.ImageModels;
import com.bravono.photocollegelove.utils.Util;

import java.util.ArrayList;

public class MyCollege {

    /**
     * Updates the image layouts of the given college group.
     */
    public static void updateCollegeImageLayout(Context context, int pCollegeGroup,
                                                int collegeInnerIndex
            , ArrayList<ImageModels> imageModelses
            , LinearLayout container) {
        // Only groups 1 and 2 are arranged here; any other group, 0 included, leaves the container
        // untouched.
        switch (pCollegeGroup) {
            case 1:// G1
                MyG1.updateCollegeImageLayout(collegeInnerIndex, imageModelses, container);
                break;
            case 2:// G2
                MyG2.updateCollegeImageLayout(context, collegeInnerIndex, imageModelses, container);
                break;
        }
    }

    public static ArrayList<ImageModels> createCollegeImageModels
            (Context context, int pCollegeGroup, LinearLayout container, int totalImageModes) {
        // For a group with no case, such as COLLEGE_INDEX_UNLIMITED (3), this empty list is
        // returned rather than null.
        ArrayList<ImageModels> imageModels = new ArrayList<>();
        switch (pCollegeGroup) {
            case 0:
                // Group 0 gets one cell and group 1 two; totalImageModes is only used for group 2.
                imageModels = Util.createCollegeImageModels(context, container, 1);
                break;

            case 1:// G1
                imageModels = Util.createCollegeImageModels(context, container, 2);
                break;
            case 2:// G2
                imageModels = MyG2.createCollegeImageModels(context, container, totalImageModes);
                break;
        }

        return imageModels;
    }
}
