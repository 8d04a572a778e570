/*
 * Checks how MyCollege.updateCollegeImageLayout lays out a collage container for a group and a
 * style index. Group 1 runs on frames made by Util.createCollegeImageModels inside a bare
 * LinearLayout. Group 0 must leave the frames' layout params untouched. Group 2 runs on the
 * container of a real editor, whose two rows it reorders, turns and weighs.
 */
package com.bravono.photocollegelove;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import com.bravono.photocollegelove.model.ImageModels;
import com.bravono.photocollegelove.other.MyCollege;
import com.bravono.photocollegelove.utils.Util;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class CollegeLayoutTest {
    /**
     * Robolectric's application context is enough to build plain views without an activity.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Every frame and row here sits in a LinearLayout, so the cast reaches the weight.
     */
    private static LinearLayout.LayoutParams lp(View v) {
        return (LinearLayout.LayoutParams) v.getLayoutParams();
    }

    @Test
    public void group1SplitsTwoCellsByStyle() {
        LinearLayout c = new LinearLayout(app);
        ArrayList<ImageModels> m = Util.createCollegeImageModels(app, c, 2);
        // Style 0 of group 1 splits the width evenly, giving each frame zero width and an equal
        // weight of 50.
        MyCollege.updateCollegeImageLayout(app, 1, 0, m, c);
        assertEquals(LinearLayout.HORIZONTAL, c.getOrientation());
        for (ImageModels im : m) {
            assertEquals(0, lp(im.getImgLayout()).width);
            assertEquals(50f, lp(im.getImgLayout()).weight, 0f);
        }
        // Style 5 of the same group turns the container vertical and splits the height 70 to 30,
        // with the first frame taking 70.
        MyCollege.updateCollegeImageLayout(app, 1, 5, m, c);
        assertEquals(LinearLayout.VERTICAL, c.getOrientation());
        assertEquals(70f, lp(m.get(0).getImgLayout()).weight, 0f);
        assertEquals(30f, lp(m.get(1).getImgLayout()).weight, 0f);
        assertEquals(0, lp(m.get(0).getImgLayout()).height);
        assertEquals(0, lp(m.get(1).getImgLayout()).height);
    }

    @Test
    public void group0LeavesLayoutAlone() {
        LinearLayout c = new LinearLayout(app);
        ArrayList<ImageModels> m = Util.createCollegeImageModels(app, c, 1);
        ViewGroup.LayoutParams before = m.get(0).getImgLayout().getLayoutParams();
        // With group 0 the frame must keep the very same params object, not just an equal one.
        MyCollege.updateCollegeImageLayout(app, 0, 0, m, c);
        assertSame(before, m.get(0).getImgLayout().getLayoutParams());
    }

    @Test
    public void group2SwapsAndWeighsTheSingleAndDoubleRows() {
        // Background work runs inline, so the editor's views are complete when editor() returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        MyEditorActivity ed = MyEditorActivityTest.editor("2_0", 2);
        LinearLayout c = ed.findViewById(R.id.container);
        LinearLayout a = (LinearLayout) c.getChildAt(0), b = (LinearLayout) c.getChildAt(1);
        assertEquals(1, a.getChildCount());
        assertEquals(2, b.getChildCount());

        // No models are passed for group 2, because the call works on the container's two rows.
        MyCollege.updateCollegeImageLayout(ed, 2, 3, null, c);   // "U": B on top
        assertSame(b, c.getChildAt(0));
        assertEquals(LinearLayout.VERTICAL, c.getOrientation());

        MyCollege.updateCollegeImageLayout(ed, 2, 0, null, c);   // A back in front, 1/3 : 2/3
        assertSame(a, c.getChildAt(0));
        assertEquals(LinearLayout.HORIZONTAL, c.getOrientation());
        // Rows of one and two frames split 1/3 to 2/3, so the weights are about 33.33 and 66.66.
        assertEquals(33.33f, lp(a).weight, 0.01f);
        assertEquals(66.66f, lp(b).weight, 0.01f);

        MyCollege.updateCollegeImageLayout(ed, 2, 8, null, c);   // "L": B left, stacked
        assertSame(b, c.getChildAt(0));
        assertEquals(LinearLayout.HORIZONTAL, c.getOrientation());
        assertEquals(LinearLayout.VERTICAL, b.getOrientation());

        MyCollege.updateCollegeImageLayout(ed, 2, 15, null, c);  // "U2": A 70, B 30
        assertSame(b, c.getChildAt(0));
        assertEquals(70f, lp(a).weight, 0f);
        assertEquals(30f, lp(b).weight, 0f);
    }
}
