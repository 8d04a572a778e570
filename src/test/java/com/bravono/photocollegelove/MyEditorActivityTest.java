/*
 * Covers the collage editor screen from end to end. This includes opening each group and style
 * from intent extras, the college, design, visibility, color and sticker tools, saving and sharing
 * through the image viewer, the scroll lock, the storage-permission flow and the back dialog.
 * Tests build the editor with editor(), which other test classes also call, and let posted work
 * finish with idle(). Dialogs are answered through answer(). Design size, design id, background
 * color and the last saved path live in static Cons fields, so tests set or reset the ones they
 * check.
 */
package com.bravono.photocollegelove;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bravono.photocollegelove.cons.Cons;
import com.bravono.photocollegelove.utils.CustomScrollView;
import com.bravono.photocollegelove.utils.ImageEditUtil;
import com.bravono.photocollegelove.utils.StickerImageView;
import com.bravono.photocollegelove.utils.TouchImageView;
import com.bravono.photocollegelove.utils.Util;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyEditorActivityTest {

    @Before
    public void setUp() {
        // Background work runs on a later pass of the main looper, as a real thread's would.
        ShadowPausedAsyncTask.overrideExecutor(r -> new Handler(Looper.getMainLooper()).post(r));
        // Tests such as the design one change these statics, so each test starts from the small
        // size and the default design.
        Cons.DESIGN_SIZE = Cons.DESIGN_SIZE_SMALL;
        Cons.CURRENT_DESIGN_RES_ID = Cons.DEFAULT_DESIGN_ID;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A null style or group leaves that extra out, so the defaults can be tested. Other test
     * classes call this statically, so their own setUp, not this one, decides how background work
     * runs.
     */
    static MyEditorActivity editor(String style, Integer group) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyEditorActivity.class);
        if (style != null) intent.putExtra(Cons.TAG_COLLEGE_STYLE, style);
        if (group != null) intent.putExtra(Cons.TAG_COLLEGE_GROUP, group);
        // setup() takes the activity through create, start and resume, and idle() then finishes
        // what it posted.
        MyEditorActivity activity = Robolectric.buildActivity(MyEditorActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    /**
     * Fails unless the latest dialog shows exactly this message, then presses the given button and
     * lets its action run.
     */
    private static AlertDialog answer(String message, int button) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(message, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(button).performClick();
        idle();
        return dialog;
    }

    private static LinearLayout.LayoutParams params(View v) {
        return (LinearLayout.LayoutParams) v.getLayoutParams();
    }

    @Test
    public void opensEachGroupWithItsFramesHeaderAndBackground() {
        // These are the frame ids per group: one frame, two frames, and three frames numbered from
        // 2323.
        int[][] frameIds = {{6789}, {6789, 6790}, {2323, 2324, 2325}};
        String[] styles = {"0_0", "1_2", "2_1"};
        for (int group = 0; group < 3; group++) {
            MyEditorActivity activity = editor(styles[group], group);
            LinearLayout container = activity.findViewById(R.id.container);
            for (int id : frameIds[group]) {
                assertTrue(container.findViewById(id) instanceof TouchImageView);
            }
            // The id after the last frame must be missing, which proves the group has no extra
            // frame.
            assertNull(container.findViewById(frameIds[group][frameIds[group].length - 1] + 1));
            assertNotNull(((ImageView) activity.findViewById(R.id.headerImageView)).getDrawable());
            assertNotNull(((ImageView) activity.findViewById(R.id.bgIV)).getDrawable());
        }
        // Group 1, style 2: MyG1 puts the two frames side by side, 30/70.
        LinearLayout container = editor("1_2", 1).findViewById(R.id.container);
        assertEquals(LinearLayout.HORIZONTAL, container.getOrientation());
        // The first frame takes the 30 share.
        assertEquals(30f, params(container.getChildAt(0)).weight, 0);
        // Group 2, style 1: MyG2 stacks A over B and lays B's two frames out side by side.
        container = editor("2_1", 2).findViewById(R.id.container);
        assertEquals(LinearLayout.VERTICAL, container.getOrientation());
        // The second row, B, holds two frames.
        assertEquals(2, ((LinearLayout) container.getChildAt(1)).getChildCount());
    }

    @Test
    public void readsTheStyleAfterTheFirstUnderscoreOrTheWholeEntry() {
        // "1_5" is read as style 5 of group 1, which stacks the frames vertically.
        assertEquals(LinearLayout.VERTICAL, ((LinearLayout) editor("1_5", 1).findViewById(R.id.container)).getOrientation());
        // With no underscore, the whole entry, 4, is the style index.
        LinearLayout container = editor("4", 1).findViewById(R.id.container);
        assertEquals(LinearLayout.VERTICAL, container.getOrientation());
        // As with style 2 the first frame takes 30, but here the frames are stacked.
        assertEquals(30f, params(container.getChildAt(0)).weight, 0);
        // Without a group extra the style opens as group 0: one frame.
        assertEquals(1, ((LinearLayout) editor("0_0", null).findViewById(R.id.container)).getChildCount());
    }

    @Test
    public void withoutAStyleShowsAToastAndFinishes() {
        // With no style extra, the editor gives up during creation.
        MyEditorActivity activity = editor(null, 1);
        assertTrue(activity.isFinishing());
        assertEquals("Something went wrong. Please try again.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void collegeToolRelaysTheFramesAndASecondTapClosesIt() {
        MyEditorActivity activity = editor("1_0", 1);
        LinearLayout tools = activity.findViewById(R.id.Tools_Layout);
        // Group 1 offers six styles, and the sixth applies style 5, the vertical 70/30 split.
        assertEquals(6, tools.getChildCount());
        tools.getChildAt(5).performClick();
        LinearLayout container = activity.findViewById(R.id.container);
        assertEquals(LinearLayout.VERTICAL, container.getOrientation());
        assertEquals(70f, params(container.getChildAt(0)).weight, 0);
        // Tapping the same tool again empties the tool strip.
        activity.findViewById(R.id.layoutCollege).performClick();
        assertEquals(0, tools.getChildCount());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void designToolTilesTheBackgroundInTheChosenSizeAndLongPressAddsASticker() {
        MyEditorActivity activity = editor("0_0", 0);
        // Opening the design tool lists Cons.TOTAL_DESIGN designs and shows bgToolContainer.
        activity.findViewById(R.id.layoutDesign).performClick();
        idle();
        LinearLayout tools = activity.findViewById(R.id.Tools_Layout);
        assertEquals(Cons.TOTAL_DESIGN, tools.getChildCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bgToolContainer).getVisibility());
        // The sixth design (index 5) is lv_img5, and the large radio button sets size 75.
        tools.getChildAt(5).performClick();
        activity.findViewById(R.id.radioLarge).performClick();
        assertEquals(R.drawable.lv_img5, Cons.CURRENT_DESIGN_RES_ID);
        assertEquals(75, Cons.DESIGN_SIZE);
        Bitmap shown = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.bgIV)).getDrawable()).getBitmap();
        // Native graphics make sameAs compare real pixels against a background drawn again with
        // the same design and size.
        assertTrue(shown.sameAs(ImageEditUtil.drawBG(activity, R.drawable.lv_img5, 75)));

        android.view.ViewGroup canvas = activity.findViewById(R.id.imageCanvas);
        int before = canvas.getChildCount();
        // A long press appends a StickerImageView to the canvas and leaves the chosen background
        // design as it was.
        tools.getChildAt(7).performLongClick();
        assertTrue(canvas.getChildAt(before) instanceof StickerImageView);
        assertEquals(R.drawable.lv_img5, Cons.CURRENT_DESIGN_RES_ID);
    }

    @Test
    public void visibilityControlsSetTheBackgroundAlpha() {
        MyEditorActivity activity = editor("0_0", 0);
        View bg = activity.findViewById(R.id.bgIV);
        SeekBar seekBar = activity.findViewById(R.id.seekBarBGVisibility);
        // Progress 4 gives alpha 0.4.
        seekBar.setProgress(4);
        assertEquals(0.4f, bg.getAlpha(), 0.001);
        // The off and on buttons set the two extremes and move the seek bar to match.
        activity.findViewById(R.id.bg_visibility_off).performClick();
        assertEquals(0f, bg.getAlpha(), 0);
        assertEquals(0, seekBar.getProgress());
        activity.findViewById(R.id.bg_visibility_on).performClick();
        assertEquals(1f, bg.getAlpha(), 0);
        assertEquals(seekBar.getMax(), seekBar.getProgress());
    }

    @Test
    public void colorToolPaintsTheCanvas() {
        MyEditorActivity activity = editor("0_0", 0);
        activity.findViewById(R.id.layoutColor).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 4 of the color list is Blue.
        assertEquals("Blue", dialog.getListView().getAdapter().getItem(4));
        shadowOf(dialog.getListView()).performItemClick(4);
        // Runs what the item posted before the stored color and the canvas background are checked.
        idle();
        assertEquals(Color.BLUE, Cons.BG_COLOR);
        assertEquals(Color.BLUE, ((ColorDrawable) activity.findViewById(R.id.imageCanvas).getBackground()).getColor());
    }

    @Test
    public void saveWritesTheCollageHidesStickerControlsAndOpensTheViewer() {
        MyEditorActivity activity = editor("1_0", 1);
        // A first sticker is added so the save can be checked for hiding its second child, the
        // controls.
        activity.findViewById(R.id.layoutSticker).performClick();
        idle();
        ((LinearLayout) activity.findViewById(R.id.Tools_Layout)).getChildAt(0).performClick();
        android.view.ViewGroup canvas = activity.findViewById(R.id.imageCanvas);
        StickerImageView sticker = (StickerImageView) canvas.getChildAt(canvas.getChildCount() - 1);
        // The path is cleared so the value read below must come from this save.
        Cons.LAST_SAVED_PHOTO_PATH = null;
        activity.findViewById(R.id.layoutSave).performClick();
        idle();
        assertEquals(View.GONE, sticker.getChildAt(1).getVisibility());
        File saved = new File(Cons.LAST_SAVED_PHOTO_PATH);
        assertTrue(saved.length() > 0);
        // The file lands in a folder named Cons._App_DIR.
        assertEquals(Cons._App_DIR, saved.getParentFile().getName());
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyImageViewActivity.class.getName(), viewer.getComponent().getClassName());
        // A plain save opens the viewer without the share flag.
        assertFalse(viewer.hasExtra(Cons.KEY_SHARE));
        MyImageViewActivity view = Robolectric.buildActivity(MyImageViewActivity.class, viewer).setup().get();
        assertNotNull(((ImageView) view.findViewById(R.id.savedImageView)).getDrawable());
    }

    @Test
    public void saveFailureShowsTheErrorToast() throws Exception {
        // Permissions are granted first, so the only obstacle left for the save is the blocked
        // folder.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Cons.APP_PERMISSIONS);
        MyEditorActivity activity = editor("0_0", 0);
        // A file where the app folder should be: the folder can't be made, so nothing is written.
        File dir = new File(Environment.getExternalStorageDirectory(), Cons._App_DIR);
        dir.getParentFile().mkdirs();
        assertTrue(dir.createNewFile());
        activity.findViewById(R.id.layoutSave).performClick();
        idle();
        assertEquals("An error occurred while saving the file", ShadowToast.getTextOfLatestToast());
        // A failed save opens no viewer.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void shareSavesThenSendsTheFile() {
        MyEditorActivity activity = editor("0_0", 0);
        activity.findViewById(R.id.layoutShare).performClick();
        idle();
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        // Sharing saves first and opens the viewer with the share flag set.
        assertTrue(viewer.getBooleanExtra(Cons.KEY_SHARE, false));
        MyImageViewActivity view = Robolectric.buildActivity(MyImageViewActivity.class, viewer).setup().get();
        // The viewer, started with that flag, passes the saved file on through a chooser.
        Intent chooser = shadowOf(view).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        android.net.Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(stream.getPath().endsWith(new File(Cons.LAST_SAVED_PHOTO_PATH).getName()));
    }

    @Test
    public void scrollLockTogglesScrollingIconAndPreference() {
        MyEditorActivity activity = editor("0_0", 0);
        CustomScrollView scrollView = activity.findViewById(R.id.imgScrollView);
        ImageView icon = activity.findViewById(R.id.scrollLockImg);
        MotionEvent down = MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 5, 5, 0);
        // Scrolling starts off, so the scroll view does not consume the touch.
        assertFalse(scrollView.onTouchEvent(down));
        // Each tap flips the stored preference, whether the view consumes touches, and the icon,
        // with unlocked meaning scrolling is on.
        activity.findViewById(R.id.layoutScrollLock).performClick();
        assertTrue(Util.getImageScrolling(activity));
        assertTrue(scrollView.onTouchEvent(down));
        assertEquals(R.mipmap.unlocked, shadowOf(icon.getDrawable()).getCreatedFromResId());
        activity.findViewById(R.id.layoutScrollLock).performClick();
        assertFalse(Util.getImageScrolling(activity));
        assertFalse(scrollView.onTouchEvent(down));
        assertEquals(R.mipmap.locked, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void asksForStoragePermissionAndOpensTheChooserOnceGranted() {
        MyEditorActivity activity = editor("0_0", 0);
        // Creating the editor already requests Cons.APP_PERMISSIONS with
        // Cons.CODE_MULTIPLE_PERMISSIONS.
        assertEquals(Cons.CODE_MULTIPLE_PERMISSIONS, shadowOf(activity).getLastRequestedPermission().requestCode);
        String[] permissions = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        assertArrayEquals(Cons.APP_PERMISSIONS, permissions);
        // A granted result opens the image chooser straight away.
        activity.onRequestPermissionsResult(500, permissions, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("image/*", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
    }

    @Test
    public void deniedPermissionAsksAgainOrLeadsToTheSettings() {
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        int[] denied = {PackageManager.PERMISSION_DENIED};
        MyEditorActivity activity = editor("0_0", 0);
        // When a rationale is to be shown, a denial offers to try again: yes asks once more and no
        // finishes the editor.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(permissions[0], true);
        activity.onRequestPermissionsResult(500, permissions, denied);
        answer("Permission required for this app. Do you want to try again?", DialogInterface.BUTTON_POSITIVE);
        assertEquals(Cons.CODE_MULTIPLE_PERMISSIONS, shadowOf(activity).getLastRequestedPermission().requestCode);
        activity.onRequestPermissionsResult(500, permissions, denied);
        answer("Permission required for this app. Do you want to try again?", DialogInterface.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());

        // The first editor is finishing, so a new one tests the case without a rationale, which
        // offers the app's settings page instead.
        activity = editor("0_0", 0);
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(permissions[0], false);
        activity.onRequestPermissionsResult(500, permissions, denied);
        answer("Do you want to open app settings to enable required permissions?", DialogInterface.BUTTON_POSITIVE);
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings intent names this package as a package: URI.
        assertEquals("package:" + activity.getPackageName(), settings.getDataString());
        activity.onRequestPermissionsResult(500, permissions, denied);
        answer("Do you want to open app settings to enable required permissions?", DialogInterface.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backAsksBeforeLeaving() {
        MyEditorActivity activity = editor("0_0", 0);
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // No keeps the editor open, while yes on the are_you_sure message finishes it.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        answer(activity.getString(R.string.are_you_sure), DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }
}
