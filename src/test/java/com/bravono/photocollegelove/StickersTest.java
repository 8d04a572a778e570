/*
 * Drives stickers on the editor's image canvas with real clicks and touch events. Picture stickers
 * are picked from the tool strip, then dragged, resized, hidden and deleted; text stickers arrive
 * as the result of the text screen. The helpers share the activity and canvas set up before each
 * test, and every click that starts work is followed by idling the main looper so its effects are
 * visible.
 */
package com.bravono.photocollegelove;

import static android.view.MotionEvent.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.*;
import android.os.*;
import android.view.*;
import android.widget.*;
import com.bravono.photocollegelove.cons.Cons;
import com.bravono.photocollegelove.other.MyTextActivity;
import com.bravono.photocollegelove.utils.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class StickersTest {
    Activity a;
    ViewGroup canvas;

    @Before
    public void setUp() {
        // Background work reaches the main thread after the click, as on a device.
        ShadowPausedAsyncTask.overrideExecutor(r -> new Handler(Looper.getMainLooper()).post(r));
        a = MyEditorActivityTest.editor("1_2", 1);
        canvas = a.findViewById(R.id.imageCanvas);
    }

    static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    /**
     * Builds an event with zero down and event times at x, y in the view's own coordinates and
     * dispatches it straight to that view.
     */
    static void touch(View v, int action, float x, float y) { v.dispatchTouchEvent(obtain(0, 0, action, x, y, 0)); }

    /**
     * Child 1 is the delete control and child 2 the resize handle, as the first test uses them;
     * both must have the given visibility.
     */
    static void controls(StickerView<?> s, int visibility) {
        assertEquals(visibility, s.getChildAt(1).getVisibility());
        assertEquals(visibility, s.getChildAt(2).getVisibility());
    }

    View last() { return canvas.getChildAt(canvas.getChildCount() - 1); }

    StickerImageView addSticker(int i) {
        a.findViewById(R.id.layoutSticker).performClick();
        idle();
        ViewGroup tools = a.findViewById(R.id.Tools_Layout);
        // Fails early if the sticker strip did not fill with exactly 17 entries before an index is
        // picked.
        assertEquals(17, tools.getChildCount());
        tools.getChildAt(i).performClick();
        idle();
        return (StickerImageView) last();
    }

    @Test
    public void stickerIsAddedMovedResizedHiddenAndDeleted() {
        StickerImageView s = addSticker(3);
        ImageView content = (ImageView) s.getChildAt(0);
        assertEquals(R.drawable.stk_img3, shadowOf(content.getDrawable()).getCreatedFromResId());
        float x = s.getX(), y = s.getY();
        // Drag trace: down at (60,60) then a move to (100,90) shifts the sticker by 40 and 30 from
        // its start.
        touch(s, ACTION_DOWN, 60, 60);
        touch(s, ACTION_MOVE, 100, 90);
        touch(s, ACTION_UP, 100, 90);
        assertEquals(x + 40, s.getX(), 0.01);
        assertEquals(y + 30, s.getY(), 0.01);
        int w = content.getWidth();
        touch(s.getChildAt(2), ACTION_DOWN, 10, 10);
        // Dragging the handle right by half the width grows the width by that much, so a width of
        // 200 ends at 300.
        touch(s.getChildAt(2), ACTION_MOVE, 10 + w / 2, 10);
        assertEquals(w * 3 / 2, content.getLayoutParams().width);
        a.findViewById(6789).performClick();
        controls(s, View.GONE);
        // Clicking the delete control removes the sticker from the canvas, so indexOfChild returns
        // -1.
        s.getChildAt(1).performClick();
        assertEquals(-1, canvas.indexOfChild(s));
    }

    @Test
    public void textResultAddsStyledTextStickerClickShowsControls() {
        Cons.MY_TEXT_COLOR = Color.RED;
        a.findViewById(R.id.layoutText).performClick();
        ShadowActivity.IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(MyTextActivity.class.getName(), r.intent.getComponent().getClassName());
        assertEquals(1003, r.requestCode);
        // Bold is set and italic is not, so the style expected below is BOLD alone; the colour
        // comes from the Cons value set above.
        shadowOf(a).receiveResult(r.intent, Activity.RESULT_OK, new Intent().putExtra("ADD TEXT TEXTS", "Hello")
                .putExtra("ADD TEXT BOLD", true).putExtra("ADD TEXT ITALIC", false));
        idle();
        StickerTextView s = (StickerTextView) last();
        TextView tv = (TextView) s.getChildAt(0);
        assertEquals("Hello", tv.getText().toString());
        assertEquals(Color.RED, tv.getCurrentTextColor());
        assertEquals(Typeface.BOLD, tv.getTypeface().getStyle());
        a.findViewById(6789).performClick();
        controls(s, View.GONE);
        // A tap with no movement brings the hidden controls back.
        touch(s, ACTION_DOWN, 5, 5);
        touch(s, ACTION_UP, 5, 5);
        controls(s, View.VISIBLE);
    }
}
