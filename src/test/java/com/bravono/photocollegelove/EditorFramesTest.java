/*
 * Exercises the editor's photo frames: picking one or several photos from a file or a content URI,
 * deleting a photo, and dragging, pinching and tapping a frame. setUp writes a blank 600 by 400
 * PNG that every pick returns, and the Media provider serves its path for content URIs. Helpers
 * tap a frame and a popup item, feed a chooser result back and build multi-touch events.
 * Background work is posted to the main looper and runs only when idle() drains it.
 */
package com.bravono.photocollegelove;

import static android.view.MotionEvent.*;
import static android.graphics.Matrix.*;
import static android.view.ViewGroup.LayoutParams.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.content.pm.PackageManager;
import android.database.*;
import android.graphics.*;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.*;
import android.view.*;
import android.widget.PopupWindow;
import com.bravono.photocollegelove.cons.Cons;
import com.bravono.photocollegelove.utils.TouchImageView;
import java.io.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class EditorFramesTest {
    /**
     * The field is static so the provider, which Robolectric creates, can read the file written in
     * setUp.
     */
    static File png;

    public static class Media extends ContentProvider {
        public boolean onCreate() { return true; }
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[]{"_data"});
            c.addRow(new Object[]{png.getPath()});
            return c;
        }
        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void setUp() throws Exception {
        // AsyncTask work is posted to the main looper instead of running at once, so it happens
        // only on idle().
        ShadowPausedAsyncTask.overrideExecutor(r -> new Handler(Looper.getMainLooper()).post(r));
        png = File.createTempFile("photo", ".png");
        png.deleteOnExit();
        try (OutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    static PopupWindow popup() { return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow(); }

    /**
     * Returns one of the nine image-matrix values, indexed by constants such as MTRANS_X or
     * MSCALE_X.
     */
    static float m(TouchImageView v, int i) {
        float[] f = new float[9];
        v.getImageMatrix().getValues(f);
        return f[i];
    }

    Activity editor(String style, int group) {
        return MyEditorActivityTest.editor(style, group);
    }

    void option(TouchImageView v, int id) {
        // Tapping a frame opens its popup, and idle() then runs whatever the chosen option posted.
        v.performClick();
        popup().getContentView().findViewById(id).performClick();
        idle();
    }

    void pick(Activity a, TouchImageView v, Uri uri) {
        option(v, R.id.change);
        Intent chooser = shadowOf(a).getNextStartedActivityForResult().intent, get = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER + Intent.ACTION_GET_CONTENT + "image/*", chooser.getAction() + get.getAction() + get.getType());
        shadowOf(a).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(uri));
        idle();
    }

    void touch(View v, int action, float... xy) {
        PointerCoords[] pc = new PointerCoords[xy.length / 2];
        for (int i = 0; i < pc.length; i++) {
            pc[i] = new PointerCoords();
            pc[i].x = xy[2 * i];
            pc[i].y = xy[2 * i + 1];
        }
        // Pointer ids 0 and 1 are listed, but only the first pc.length of them are used, so one
        // coordinate pair makes a single-finger event.
        v.dispatchTouchEvent(obtain(0, 0, action, pc.length, new int[]{0, 1}, pc, 0, 1, 1, 0, 0, 0, 0));
    }

    // Fingers 2*from apart move in 10% steps to 2*to apart.
    void pinch(View v, float from, float to) {
        touch(v, ACTION_DOWN, 100 - from, 99);
        // Shifting 1 left by 8 puts pointer index 1 into the action, which marks the second
        // finger.
        touch(v, ACTION_POINTER_DOWN | 1 << 8, 100 - from, 99, 100 + from, 99);
        // Each step scales d by 1.1 and clamps it at to, so the loop ends exactly there. From 100
        // to 200 the moves land at 110, 121, … about 194.9 and then 200, eight in all, each sent
        // after d changes.
        for (float d = from; d != to; touch(v, ACTION_MOVE, 100 - d, 99, 100 + d, 99))
            d = to > from ? Math.min(to, d * 1.1f) : Math.max(to, d / 1.1f);
        touch(v, ACTION_POINTER_UP | 1 << 8, 100 - to, 99, 100 + to, 99);
        touch(v, ACTION_UP, 100 - to, 99);
    }

    // In proportion, filling the frame.
    static void assertPhoto(TouchImageView v) {
        Bitmap b = ((BitmapDrawable) v.getDrawable()).getBitmap();
        // The values are cross-multiplied so the 3:2 ratio is checked without float division.
        assertEquals(600 * b.getHeight(), 400 * b.getWidth());
        // A filled frame is stretched to its parent, while empty frames stay WRAP_CONTENT.
        assertEquals(MATCH_PARENT, v.getLayoutParams().width);
        RectF r = new RectF(0, 0, b.getWidth(), b.getHeight());
        v.getImageMatrix().mapRect(r);
        // The mapped bitmap must cover the laid-out view, inset by one pixel to allow for rounding
        // at the edges.
        assertTrue(v.getWidth() > 1 && r.contains(1, 1, v.getWidth() - 1, v.getHeight() - 1));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void fileOrMediaStorePhotoFillsTappedFrame() {
        Robolectric.setupContentProvider(Media.class, "media.test");
        Activity a = editor("2_3", 2);
        // Group 2 frames take ids 2323 to 2325, and f2 stays empty until its own pick.
        TouchImageView f1 = a.findViewById(2324), f2 = a.findViewById(2325);
        pick(a, f1, Uri.fromFile(png));
        assertPhoto(f1);
        assertEquals(WRAP_CONTENT, f2.getLayoutParams().width);
        pick(a, f2, Uri.parse("content://media.test/images/1"));
        assertPhoto(f2);
    }

    // Several photos fill the tapped frame and the ones after it.
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void severalPickedPhotosFillFramesFromTappedOne() {
        Activity a = editor("2_3", 2);
        TouchImageView f0 = a.findViewById(2323), f1 = a.findViewById(2324), f2 = a.findViewById(2325);
        option(f1, R.id.change);
        ClipData clip = ClipData.newRawUri(null, Uri.fromFile(png));
        // When the pick starts on the middle frame, two items fill it and the frame after it, and
        // the frame before keeps its placeholder.
        clip.addItem(new ClipData.Item(Uri.fromFile(png)));
        Intent data = new Intent();
        data.setClipData(clip);
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK, data);
        idle();
        assertPhoto(f1);
        assertPhoto(f2);
        assertEquals(WRAP_CONTENT, f0.getLayoutParams().width);
    }

    @Test
    public void deleteRestoresPlaceholderAndZoom() {
        Activity a = editor("1_2", 1);
        TouchImageView f = a.findViewById(6790);
        // The matrix is copied now so the final comparison is against the state before the pick.
        Matrix m0 = new Matrix(f.getImageMatrix());
        int w0 = f.getDrawable().getIntrinsicWidth();
        pick(a, f, Uri.fromFile(png));
        // Zooming first means delete has to reset the matrix, not only the drawable.
        pinch(f, 100, 200);
        option(f, R.id.delete);
        assertEquals(WRAP_CONTENT, f.getLayoutParams().width);
        assertEquals(w0, f.getDrawable().getIntrinsicWidth());
        assertEquals(m0, f.getImageMatrix());
    }

    @Test
    public void dragMovesPinchZoomsTapOpensPopup() {
        Activity a = editor("1_2", 1);
        TouchImageView f = a.findViewById(6789);
        pick(a, f, Uri.fromFile(png));
        float x = m(f, MTRANS_X), y = m(f, MTRANS_Y), s = m(f, MSCALE_X);
        touch(f, ACTION_DOWN, 50, 50);
        touch(f, ACTION_MOVE, 90, 80);
        touch(f, ACTION_UP, 90, 80);
        assertEquals(x + 40, m(f, MTRANS_X), 0.01);
        assertEquals(y + 30, m(f, MTRANS_Y), 0.01);
        pinch(f, 100, 200);
        // Doubling the finger distance should scale the image well past 1.5 times.
        assertTrue(m(f, MSCALE_X) > s * 1.5);
        PopupWindow p = popup();
        // The id is cleared so the check below shows that the tap itself records this frame.
        Cons.CURRENT_CLICKED_CUSTOM_IV_ID = 0;
        // A down and an up at one point, with no movement between them, counts as a tap and opens
        // a new popup.
        touch(f, ACTION_DOWN, 30, 30);
        touch(f, ACTION_UP, 30, 30);
        assertTrue(popup() != p && popup().isShowing());
        assertEquals(6789, Cons.CURRENT_CLICKED_CUSTOM_IV_ID);
    }

    // The chooser opened on the storage grant returns with no frame tapped.
    @Test
    public void photoPickedBeforeAnyFrameTapDoesNotCrash() {
        // The id is reset because the static field could otherwise keep a frame id from an earlier
        // test.
        Cons.CURRENT_CLICKED_CUSTOM_IV_ID = 0;
        Activity a = editor("1_2", 1);
        a.onRequestPermissionsResult(Cons.CODE_MULTIPLE_PERMISSIONS, Cons.APP_PERMISSIONS, new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        assertFalse(a.isFinishing());
    }
}
