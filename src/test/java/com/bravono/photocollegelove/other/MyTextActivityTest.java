/*
 * Checks the text screen on its own. The add button returns the typed text and style flags as an
 * OK result, and empty text is refused with a toast. The colour dialog sets the shared text
 * colour, and the check boxes restyle the edit field as they change. Cons.MY_TEXT_COLOR is static
 * state, so it is reset before and after each test.
 */
package com.bravono.photocollegelove.other;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListView;
import com.bravono.photocollegelove.R;
import com.bravono.photocollegelove.cons.Cons;
import com.bravono.photocollegelove.utils.Util;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyTextActivityTest {
    private MyTextActivity act;
    private EditText edit;

    @Before
    public void setUp() {
        Cons.MY_TEXT_COLOR = Color.BLACK;
        Util.setScreenSize(); // the editor does this before it starts the text screen
        act = Robolectric.buildActivity(MyTextActivity.class).setup().get();
        edit = act.findViewById(R.id.editTextTest);
    }

    @After
    public void tearDown() {
        Cons.MY_TEXT_COLOR = Color.BLACK;
    }

    @Test
    public void addReturnsTextBoldAndItalic() {
        edit.setText("Hello");
        act.findViewById(R.id.checkBoxBold).performClick();
        act.findViewById(R.id.checkBoxItalic).performClick();
        // Clicking Add with text present finishes the activity and sets the result that is read
        // back below.
        act.findViewById(R.id.buttonAdd).performClick();
        assertTrue(act.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(act).getResultCode());
        Intent data = shadowOf(act).getResultIntent();
        assertEquals("Hello", data.getStringExtra(Cons.LBL_ADD_TEXT_TEXTS));
        assertTrue(data.getBooleanExtra(Cons.LBL_ADD_TEXT_BOLD, false));
        assertTrue(data.getBooleanExtra(Cons.LBL_ADD_TEXT_ITALIC, false));
    }

    @Test
    public void emptyTextIsRefusedWithToast() {
        // No text has been typed, so Add must keep the screen open and set no result.
        act.findViewById(R.id.buttonAdd).performClick();
        assertFalse(act.isFinishing());
        assertNull(shadowOf(act).getResultIntent());
        assertEquals("Please Enter Text", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pickedColourBecomesTextColour() {
        act.findViewById(R.id.paintImageView).performClick();
        // Idling here makes sure the colour dialog is actually shown before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ListView list = ((AlertDialog) dialog).getListView();
        // Clicks the item at position 2 with id 2. The assertions require this choice to give red,
        // to apply it to both Cons and the edit field, and to close the dialog.
        list.performItemClick(null, 2, 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Color.RED, Cons.MY_TEXT_COLOR);
        assertEquals(Color.RED, edit.getCurrentTextColor());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void typefaceFollowsBoldAndItalicBoxes() {
        act.findViewById(R.id.checkBoxBold).performClick();
        act.findViewById(R.id.checkBoxItalic).performClick();
        assertEquals(Typeface.BOLD_ITALIC, edit.getTypeface().getStyle());
        // Unticking bold leaves italic in place, which shows the two boxes combine into one style.
        act.findViewById(R.id.checkBoxBold).performClick();
        assertEquals(Typeface.ITALIC, edit.getTypeface().getStyle());
        act.findViewById(R.id.checkBoxItalic).performClick();
        Typeface tf = edit.getTypeface();
        // With both boxes clear the typeface may be null, which is counted as NORMAL.
        assertEquals(Typeface.NORMAL, tf == null ? Typeface.NORMAL : tf.getStyle());
    }
}
