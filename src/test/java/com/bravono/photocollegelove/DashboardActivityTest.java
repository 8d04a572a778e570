/*
 * Drives the start screen: its three rows of collage thumbnails, the thumbnail tap that opens the
 * editor, the menu popup and its options, and the unlimited-styles link. Each test builds the
 * activity afresh in setUp. Started intents are read back through the shadow activity, where each
 * getNextStartedActivity call consumes one intent.
 */
package com.bravono.photocollegelove;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.bravono.photocollegelove.cons.Cons;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DashboardActivityTest {
    /**
     * Row r holds the thumbnails of Cons.COLLEGE[r], in the same order.
     */
    private static final int[] ROWS = {R.id.style_1_layout, R.id.style_2_layout, R.id.style_3_layout};
    private DashboardActivity dash;

    @Before
    public void setUp() {
        dash = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        // Runs whatever the activity posted to the main looper while starting, so views filled by
        // posted work are ready before any assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Passes only if the next started intent views exactly this address.
     */
    private void assertOpened(String url) {
        Intent i = shadowOf(dash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals(Uri.parse(url), i.getData());
    }

    @Test
    public void homeShowsBackgroundHeaderAndThreeRowsOfThumbnails() {
        for (int r = 0; r < 3; r++) {
            LinearLayout row = dash.findViewById(ROWS[r]);
            // There is one child per style entry, and the entry itself is the failure message
            // below, naming any thumbnail without a drawable.
            assertEquals(Cons.COLLEGE[r].length, row.getChildCount());
            for (int p = 0; p < row.getChildCount(); p++)
                assertNotNull(Cons.COLLEGE[r][p], ((ImageView) row.getChildAt(p)).getDrawable());
        }
        assertNotNull(((ImageView) dash.findViewById(R.id.rootImageView)).getDrawable());
        assertNotNull(((ImageView) dash.findViewById(R.id.headerStyleImageView)).getDrawable());
    }

    @Test
    public void thumbnailOpensEditorWithStyleAndGroup() {
        ((LinearLayout) dash.findViewById(R.id.style_3_layout)).getChildAt(2).performClick();
        // This is the third thumbnail of the third row: the row index becomes the group and the
        // entry becomes the style.
        Intent i = shadowOf(dash).getNextStartedActivity();
        assertEquals(MyEditorActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(Cons.COLLEGE[2][2], i.getStringExtra(Cons.TAG_COLLEGE_STYLE));
        assertEquals(2, i.getIntExtra(Cons.TAG_COLLEGE_GROUP, -1));
    }

    @Test
    public void menuOptionsActAndClosePopup() {
        int[] options = {R.id.rate_us, R.id.more_apps, R.id.about, R.id.cancel};
        // Every option dismisses the popup, so the menu is reopened for each one.
        for (int option : options) {
            dash.findViewById(R.id.menuLayout).performClick();
            // The latest popup is the one the menu tap just showed.
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertTrue(popup.isShowing());
            popup.getContentView().findViewById(option).performClick();
            assertFalse(popup.isShowing());
            if (option == R.id.rate_us) assertOpened(Cons.APP_URL);
            if (option == R.id.more_apps) assertOpened(Cons.ALL_APP_URL);
            if (option == R.id.about) assertEquals(AboutActivity.class.getName(),
                    shadowOf(dash).getNextStartedActivity().getComponent().getClassName());
            // Cancel only closes the popup and starts nothing.
            if (option == R.id.cancel) assertNull(shadowOf(dash).getNextStartedActivity());
        }
    }

    @Test
    public void unlimitedStylesOpensTheirPage() {
        dash.findViewById(R.id.style_unlimited_layout).performClick();
        assertOpened(Cons.APP_URL_UPC);
    }

    @Test
    public void aboutShowsAboutText() {
        // About is built on its own, because the menu test only checks which activity would start.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        String text = ((TextView) about.findViewById(R.id.aboutTextView)).getText().toString();
        assertTrue(text, text.contains(about.getString(R.string.app_name)));
    }
}
