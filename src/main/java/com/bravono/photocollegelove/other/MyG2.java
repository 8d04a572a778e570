/*
 * Builds and rearranges a two-part photo collage inside a container LinearLayout. Part A holds one
 * image cell and part B holds two. createCollegeImageModels must run first: it creates the cells,
 * puts the first in A and the next two in B, and adds A and then B to the container.
 * updateCollegeImageLayout then picks an arrangement by index. Its case or a setCustomLayout
 * helper writes the shared static fields and may swap A and B, and the method applies those fields
 * as layout params. The fields are static, so their values persist between calls and across
 * containers.
 */
package com.bravono.photocollegelove.other;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bravono.photocollegelove.MyEditorActivity;
import com.bravono.photocollegelove.R;
import com.bravono.photocollegelove.model.ImageModels;
import com.bravono.photocollegelove.utils.TouchImageView;
import com.bravono.photocollegelove.utils.Util;

import java.util.ArrayList;

public class MyG2 {
    private static final String TAG = "MyG2";

    /**
     * Pixel margin computed once at class load by Util.dpToPx(15); it is used on every side of
     * each image cell.
     */
    private static int margin15 = Util.dpToPx(15);
    private static int margin5 = Util.dpToPx(5);

    /**
     * Container child positions of the parts: abIndex[0] is where A sits and abIndex[1] is where B
     * sits. It must match what swapIt has done, so {1, 0} after a swap puts B first.
     */
    private static int[] abIndex = new int[]{0, 1};
    /**
     * Weights of A and B along the container's orientation. With 50 and 50 each part gets half;
     * with 70 and 30, A gets 70% of the space.
     */
    private static float aLayoutWeight = 50;
    private static float bLayoutWeight = 50;

    /**
     * A size of 0 lets the weight set it along the parent's orientation.
     */
    private static int aLayoutWidth = ViewGroup.LayoutParams.MATCH_PARENT;
    private static int aLayoutHeight = ViewGroup.LayoutParams.MATCH_PARENT;
    private static int bLayoutWidth = ViewGroup.LayoutParams.MATCH_PARENT;
    private static int bLayoutHeight = ViewGroup.LayoutParams.MATCH_PARENT;
    /**
     * Size of each of B's two children; the side set to 0 is divided by bChildWeight.
     */
    private static int bChildWidth = ViewGroup.LayoutParams.MATCH_PARENT;
    private static int bChildHeight = ViewGroup.LayoutParams.MATCH_PARENT;
    /**
     * Weights of B's first and second child, in child order; the array must hold two values to
     * match the loop that applies it.
     */
    private static float[] bChildWeight = new float[]{50, 50};
    /**
     * Orientation given to B, which decides whether its two images sit side by side or stacked.
     */
    private static int bLayoutOrientation = LinearLayout.VERTICAL;


    /**
     * Chooses one of sixteen arrangements (0 to 15), then applies A's and B's params, margins and
     * weights to the existing views. It finds views only by position, so the container must
     * already hold A and B as built by createCollegeImageModels: LinearLayouts, A with one child
     * and B with two.
     */
    static void updateCollegeImageLayout(Context context, final int collegeInnerIndex, ArrayList<ImageModels> imageModelses, LinearLayout containerLayout) {


        // There is no default branch, so an index outside 0 to 15 leaves abIndex and all size
        // fields as the previous call set them, and the prior arrangement is applied again.
        switch (collegeInnerIndex) {

            case 0:
                // Puts A back at index 0 so that abIndex {0, 1} points at the right views.
                if (isLayoutSwapped(containerLayout)) {
                    swapIt(containerLayout);
                }

                //assign layout values
                abIndex = new int[]{0, 1};
                // A weight of 33.33 against 66.66 gives A a third of the width, and B's two 50/50
                // children split the rest. The result is three equal columns: a 900 px container
                // gives A about 300 px and each B child about 300 px, margins aside.
                aLayoutWeight = 33.33f;
                bLayoutWeight = 66.66f;
                aLayoutWidth = 0;
                bLayoutWidth = 0;
                aLayoutHeight = ViewGroup.LayoutParams.MATCH_PARENT;
                bLayoutHeight = ViewGroup.LayoutParams.MATCH_PARENT;

                bChildWidth = 0;
                bChildHeight = ViewGroup.LayoutParams.MATCH_PARENT;
                bChildWeight = new float[]{50, 50};
                // B is horizontal like the container, so all three images run in one row instead
                // of A sitting beside a stack.
                bLayoutOrientation = LinearLayout.HORIZONTAL;
                containerLayout.setOrientation(LinearLayout.HORIZONTAL);

                break;


            case 1:
                if (isLayoutSwapped(containerLayout)) {
                    swapIt(containerLayout);
                }

                //assign layout values
                abIndex = new int[]{0, 1};
                aLayoutWeight = 33.33f;
                bLayoutWeight = 66.66f;
                aLayoutWidth = ViewGroup.LayoutParams.MATCH_PARENT;
                bLayoutWidth = ViewGroup.LayoutParams.MATCH_PARENT;
                // Same split as case 0 turned on end: heights of 0 with the same weights give
                // three equal rows in a vertical container.
                aLayoutHeight = 0;
                bLayoutHeight = 0;
                bChildWidth = ViewGroup.LayoutParams.MATCH_PARENT;
                bChildHeight = 0;
                bChildWeight = new float[]{50, 50};
                bLayoutOrientation = LinearLayout.VERTICAL;
                containerLayout.setOrientation(LinearLayout.VERTICAL);
                break;

            // Cases 2, 4 and 6 place A on the left and B on the right, with B's children stacked
            // and weighted 50/50, 70/30 or 30/70 from top to bottom. In case 4, a B that is 1000
            // px tall gets a top image of about 700 px and a bottom image of about 300 px.
            case 2:
                setCustomLayout__R(containerLayout, 50, 50);

                abIndex = new int[]{0, 1};
                break;

            // Cases 3, 5 and 7 swap so that B is on top with its images side by side and A is
            // below. abIndex is {1, 0} because A is now child 1.
            case 3:
                setCustomLayout__U(containerLayout, 50, 50);

                abIndex = new int[]{1, 0};

                break;

            case 4:
                setCustomLayout__R(containerLayout, 70, 30);

                abIndex = new int[]{0, 1};
                break;

            case 5:
                setCustomLayout__U(containerLayout, 70, 30);

                abIndex = new int[]{1, 0};
                break;


            case 6:
                setCustomLayout__R(containerLayout, 30, 70);

                abIndex = new int[]{0, 1};
                break;

            case 7:
                setCustomLayout__U(containerLayout, 30, 70);

                abIndex = new int[]{1, 0};
                break;


            // Cases 8, 10 and 12 put B on the left with its images stacked and A on the right.
            case 8:
                setCustomLayout__L(containerLayout, 50, 50);

                abIndex = new int[]{1, 0};
                break;

            // Cases 9, 11 and 13 put A on top and B below, with B's images side by side.
            case 9:
                setCustomLayout__D(containerLayout, 70, 30);

                abIndex = new int[]{0, 1};
                break;


            case 10:
                setCustomLayout__L(containerLayout, 70, 30);

                abIndex = new int[]{1, 0};
                break;


            case 11:
                setCustomLayout__D(containerLayout, 30, 70);

                abIndex = new int[]{0, 1};
                break;


            case 12:
                setCustomLayout__L(containerLayout, 30, 70);

                abIndex = new int[]{1, 0};
                break;


            case 13:
                setCustomLayout__D(containerLayout, 50, 50);

                abIndex = new int[]{0, 1};
                break;


            // Cases 14 and 15 repeat the __R and __U arrangements but give A 70 and B 30 of the
            // container instead of half each.
            case 14:
                setCustomLayout__R2(containerLayout, 50, 50);

                abIndex = new int[]{0, 1};
                break;

            case 15:
                setCustomLayout__U2(containerLayout, 50, 50);

                abIndex = new int[]{1, 0};

                break;


        }

        // Params are built fresh on each call from the fields, so nothing from the shared params
        // object used in createCollegeImageModels carries over.
        LinearLayout.LayoutParams aLayoutParams = new LinearLayout.LayoutParams(aLayoutWidth, aLayoutHeight);
        aLayoutParams.gravity = Gravity.CENTER;
        aLayoutParams.weight = aLayoutWeight;
        // If abIndex points past the container's children, getChildAt returns null and
        // setLayoutParams throws.
        final LinearLayout layoutA = (LinearLayout) containerLayout.getChildAt(abIndex[0]);
        layoutA.setLayoutParams(aLayoutParams);

        LinearLayout.LayoutParams aChildParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        aChildParams.gravity = Gravity.CENTER;
        aChildParams.setMargins(margin15, margin15, margin15, margin15);
        // A's only image cell fills A, less margin15 on each side.
        layoutA.getChildAt(0).setLayoutParams(aChildParams);


        LinearLayout.LayoutParams bLayoutParams = new LinearLayout.LayoutParams(bLayoutWidth, bLayoutHeight);
        bLayoutParams.gravity = Gravity.CENTER;
        bLayoutParams.weight = bLayoutWeight;
        final LinearLayout layoutB = (LinearLayout) containerLayout.getChildAt(abIndex[1]);
        layoutB.setLayoutParams(bLayoutParams);
        // Except in cases 0 and 1, this orientation is the opposite of the container's, so B's two
        // images split B along the other axis.
        layoutB.setOrientation(bLayoutOrientation);

        // Builds exactly two params, one for each B child; B must hold at least two children or
        // getChildAt returns null.
        LinearLayout.LayoutParams[] bChildParams = new LinearLayout.LayoutParams[2];
        for (int i = 0; i < bChildParams.length; i++) {
            bChildParams[i] = new LinearLayout.LayoutParams(bChildWidth, bChildHeight);
            bChildParams[i].gravity = Gravity.CENTER;
            bChildParams[i].weight = bChildWeight[i];
            bChildParams[i].setMargins(margin15, margin15, margin15, margin15);
            layoutB.getChildAt(i).setLayoutParams(bChildParams[i]);

        }
    }


    /**
     * A above B: undoes any swap, sets a vertical container with A and B each taking half the
     * height, and makes B horizontal with child widths weighted childXWeight to childYWeight.
     */
    private static void setCustomLayout__D(LinearLayout containerLayout, final int childXWeight, final int childYWeight) {
        if (isLayoutSwapped(containerLayout)) {
            swapIt(containerLayout);
        }

        //assign layout values
        aLayoutWeight = 50;
        bLayoutWeight = 50;
        aLayoutWidth = ViewGroup.LayoutParams.MATCH_PARENT;
        bLayoutWidth = ViewGroup.LayoutParams.MATCH_PARENT;
        aLayoutHeight = 0;
        bLayoutHeight = 0;
        bChildWidth = 0;
        bChildHeight = ViewGroup.LayoutParams.MATCH_PARENT;
        bChildWeight = new float[]{childXWeight, childYWeight};
        bLayoutOrientation = LinearLayout.HORIZONTAL;
        containerLayout.setOrientation(LinearLayout.VERTICAL);

    }


    /**
     * B left of A: ensures the swap, sets a horizontal container with half widths each, and makes
     * B vertical with child heights weighted.
     */
    private static void setCustomLayout__L(LinearLayout containerLayout, final int childXWeight, final int childYWeight) {
        if (!isLayoutSwapped(containerLayout)) {
            swapIt(containerLayout);
        }

        //assign layout values
        aLayoutWeight = 50;
        bLayoutWeight = 50;
        aLayoutWidth = 0;
        bLayoutWidth = 0;
        aLayoutHeight = ViewGroup.LayoutParams.MATCH_PARENT;
        bLayoutHeight = ViewGroup.LayoutParams.MATCH_PARENT;
        bChildWidth = ViewGroup.LayoutParams.MATCH_PARENT;
        bChildHeight = 0;
        bChildWeight = new float[]{childXWeight, childYWeight};
        bLayoutOrientation = LinearLayout.VERTICAL;
        containerLayout.setOrientation(LinearLayout.HORIZONTAL);
    }


    /**
     * B above A: the same field values as setCustomLayout__D, but with the views swapped so that B
     * comes first in the vertical container.
     */
    private static void setCustomLayout__U(LinearLayout containerLayout, final int childXWeight, final int childYWeight) {
        if (!isLayoutSwapped(containerLayout)) {
            swapIt(containerLayout);
        }

        //assign layout values
        aLayoutWeight = 50;
        bLayoutWeight = 50;

        aLayoutWidth = ViewGroup.LayoutParams.MATCH_PARENT;
        bLayoutWidth = ViewGroup.LayoutParams.MATCH_PARENT;

        aLayoutHeight = 0;
        bLayoutHeight = 0;

        bChildWidth = 0;
        bChildHeight = ViewGroup.LayoutParams.MATCH_PARENT;
        bChildWeight = new float[]{childXWeight, childYWeight};
        bLayoutOrientation = LinearLayout.HORIZONTAL;
        containerLayout.setOrientation(LinearLayout.VERTICAL);

    }


    /**
     * A left of B: undoes any swap, sets a horizontal container with half widths each, and makes B
     * vertical with child heights weighted x to y.
     */
    private static void setCustomLayout__R(LinearLayout containerLayout, final float childXWeight, final float childYWeight) {
        if (isLayoutSwapped(containerLayout)) {
            swapIt(containerLayout);
        }

        //assign layout values
        aLayoutWeight = 50;
        bLayoutWeight = 50;

        aLayoutWidth = 0;
        bLayoutWidth = 0;

        aLayoutHeight = ViewGroup.LayoutParams.MATCH_PARENT;
        bLayoutHeight = ViewGroup.LayoutParams.MATCH_PARENT;

        bChildWidth = ViewGroup.LayoutParams.MATCH_PARENT;
        bChildHeight = 0;
        bChildWeight = new float[]{childXWeight, childYWeight};
        bLayoutOrientation = LinearLayout.VERTICAL;
        containerLayout.setOrientation(LinearLayout.HORIZONTAL);

    }

    /**
     * Like setCustomLayout__R but A takes 70 and B 30 of the width. Case 14 passes 50/50, so two
     * equal images stack in the narrower right part.
     */
    private static void setCustomLayout__R2(LinearLayout containerLayout, final float childXWeight, final float childYWeight) {
        if (isLayoutSwapped(containerLayout)) {
            swapIt(containerLayout);
        }

        //assign layout values
        aLayoutWeight = 70;
        bLayoutWeight = 30;

        aLayoutWidth = 0;
        bLayoutWidth = 0;

        aLayoutHeight = ViewGroup.LayoutParams.MATCH_PARENT;
        bLayoutHeight = ViewGroup.LayoutParams.MATCH_PARENT;

        bChildWidth = ViewGroup.LayoutParams.MATCH_PARENT;
        bChildHeight = 0;
        bChildWeight = new float[]{childXWeight, childYWeight};
        bLayoutOrientation = LinearLayout.VERTICAL;
        containerLayout.setOrientation(LinearLayout.HORIZONTAL);

    }


    /**
     * Like setCustomLayout__U but with weights 70 for A and 30 for B, so B on top gets 30% of the
     * height.
     */
    private static void setCustomLayout__U2(LinearLayout containerLayout, final int childXWeight, final int childYWeight) {
        if (!isLayoutSwapped(containerLayout)) {
            swapIt(containerLayout);
        }

        //assign layout values
        aLayoutWeight = 70;
        bLayoutWeight = 30;

        aLayoutWidth = ViewGroup.LayoutParams.MATCH_PARENT;
        bLayoutWidth = ViewGroup.LayoutParams.MATCH_PARENT;

        aLayoutHeight = 0;
        bLayoutHeight = 0;

        bChildWidth = 0;
        bChildHeight = ViewGroup.LayoutParams.MATCH_PARENT;
        bChildWeight = new float[]{childXWeight, childYWeight};
        bLayoutOrientation = LinearLayout.HORIZONTAL;
        containerLayout.setOrientation(LinearLayout.VERTICAL);

    }


    // The layouts count as swapped when the first child does not hold exactly one image layout
    private static boolean isLayoutSwapped(LinearLayout containerLayout) {
        boolean isSwapped = false;
        // An empty container counts as unswapped; the helpers may then call swapIt, which also
        // does nothing when the container is empty.
        if (containerLayout.getChildCount() > 0) {
            LinearLayout aTemp = (LinearLayout) containerLayout.getChildAt(0);
            // The test works because A has one child and B two: after a swap, B with its two
            // children sits at index 0.
            if (aTemp.getChildCount() != 1) {
                isSwapped = true;
            }
        }
        return isSwapped;
    }

    /**
     * Reverses the container's two children by removing both and re-adding B, then A. Index 1 is
     * read without a check, so the container must hold both parts.
     */
    private static void swapIt(LinearLayout containerLayout) {
        if (containerLayout.getChildCount() > 0) {
            LinearLayout aTemp1 = (LinearLayout) containerLayout.getChildAt(0);
            LinearLayout bTemp1 = (LinearLayout) containerLayout.getChildAt(1);
            // Both views must be detached before addView, since a view that still has a parent
            // cannot be added again.
            containerLayout.removeAllViews();
            containerLayout.addView(bTemp1);
            containerLayout.addView(aTemp1);
        }
    }

    /**
     * Builds totalImages image cells and wires them into A and B. totalImages must be at least 3,
     * since cells 0, 1 and 2 are read after the loop, and context must be a MyEditorActivity for
     * the click-listener cast. Cells after the third are returned but not placed in any layout.
     * The list keeps creation order.
     */
    public static ArrayList<ImageModels> createCollegeImageModels(Context context, LinearLayout containerLayout, int totalImages) {
        ArrayList<ImageModels> imageModelsArrayList = new ArrayList<>();
        LinearLayout a, b;
        // A and B start with one shared params object (wrap content, weight 50, margin15 on each
        // side); updateCollegeImageLayout later replaces it.
        final LinearLayout.LayoutParams aParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        aParams.weight = 50;
        aParams.gravity = Gravity.CENTER;
        aParams.setMargins(margin15, margin15, margin15, margin15);
        a = new LinearLayout(context);
        b = new LinearLayout(context);

        a.setLayoutParams(aParams);
        b.setLayoutParams(aParams);

        // One params object is shared by the layouts of all image cells.
        final LinearLayout.LayoutParams imgLParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        imgLParams.gravity = Gravity.CENTER;
        imgLParams.setMargins(margin15, margin15, margin15, margin15);

        for (int i = 0; i < totalImages; i++) {


            // Each model pairs a fresh LinearLayout, made black, vertical and centered below, with
            // a TouchImageView placed inside it.
            imageModelsArrayList.add(new ImageModels(new LinearLayout(context), new TouchImageView(context, null)));
            imageModelsArrayList.get(i).getImgLayout().setLayoutParams(imgLParams);
            imageModelsArrayList.get(i).getImgLayout().setGravity(Gravity.CENTER);
            imageModelsArrayList.get(i).getImgLayout().setBackgroundColor(Color.BLACK);
            imageModelsArrayList.get(i).getImgLayout().setOrientation(LinearLayout.VERTICAL);
            imageModelsArrayList.get(i).getTouchImageView().setOnClickListener((MyEditorActivity) context);
            // IDs run 2323, 2324 and so on, so each image view's id follows from its index.
            imageModelsArrayList.get(i).getTouchImageView().setId(2323 + i);
            imageModelsArrayList.get(i).getTouchImageView().setTag("Hi");


            final LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            imgParams.gravity = Gravity.CENTER;
            imageModelsArrayList.get(i).getTouchImageView().setLayoutParams(imgParams);
            imageModelsArrayList.get(i).getImgLayout().addView(imageModelsArrayList.get(i).getTouchImageView());


            imageModelsArrayList.get(i).getTouchImageView().setAdjustViewBounds(true);
            // Each view starts on the R.drawable.ic_img_option image, and adjustViewBounds keeps
            // that image's aspect ratio when the view is sized.
            imageModelsArrayList.get(i).getTouchImageView().setImageResource(R.drawable.ic_img_option);
        }
        // Cell 0 goes into A and cells 1 and 2 into B, which matches the one-child test in
        // isLayoutSwapped.
        a.addView(imageModelsArrayList.get(0).getImgLayout());
        b.addView(imageModelsArrayList.get(1).getImgLayout());
        b.addView(imageModelsArrayList.get(2).getImgLayout());


        // A is added first, so a newly built container starts unswapped.
        containerLayout.addView(a);
        containerLayout.addView(b);
        return imageModelsArrayList;
    }


}
