/*
 * Lets the user build a photo collage on a square canvas: a background design, a set of photo
 * frames, and movable image and text stickers, which can then be saved or shared. onCreate reads
 * the collage style and group from the launching intent and finishes if the style is missing. It
 * then wires the views, builds the frames and opens the collage tool strip by simulating a tap.
 * The bottom tool strip is rebuilt by bindToolsLayoutData, and both what it shows and what a tap
 * does depend on the current text of toolsHintTV, which the showTools methods set as the mode.
 * Design size, the current design resource and the tapped frame id live in static fields of Cons,
 * shared with the helper classes.
 */
package com.bravono.photocollegelove;

import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bravono.ipaulpro.afilechooser.utils.FileUtils;
import com.bravono.photocollegelove.cons.Cons;
import com.bravono.photocollegelove.model.ImageModels;
import com.bravono.photocollegelove.other.MyCollege;
import com.bravono.photocollegelove.other.MyTextActivity;
import com.bravono.photocollegelove.utils.CustomScrollView;
import com.bravono.photocollegelove.utils.DeviceUtil;
import com.bravono.photocollegelove.utils.ImageEditUtil;
import com.bravono.photocollegelove.utils.StickerImageView;
import com.bravono.photocollegelove.utils.StickerTextView;
import com.bravono.photocollegelove.utils.TouchImageView;
import com.bravono.photocollegelove.utils.Util;

import java.io.File;
import java.util.ArrayList;

/**
 * Handles every bottom-bar tap through onClick, dispatching on the view id.
 */
public class MyEditorActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Square canvas that is turned into the saved bitmap; stickers and text are added to it
     * directly, so setAllStkControlItemHidden finds them among its direct children.
     */
    private RelativeLayout rootImageCanvas;
    private ImageView bgIV, frameIV, headerIV;
    private TextView toolsHintTV, toolsDesignHintTV, waitTV;
    private LinearLayout toolsLayout, bgToolContainer;
    private HorizontalScrollView toolsRootLayout;
    private LinearLayout container;
    private LinearLayout headerCanvas;
    private RadioGroup sizeRadioGroup;
    private SeekBar bgSeekBar;

    private static final String TAG = MyEditorActivity.class.getSimpleName();
    /**
     * Request codes that keep the results of the picker, the settings screen and the back dialog
     * apart; the picker code is also passed to Util.initImageOptionsDialog.
     */
    private static final int ACTIVITY_CODE_PICK_IMAGE = 3002;
    private static final int CODE_APP_SETTING = 3001;
    private static final int CODE_DIALOG_BACK = 3000;

    // Keeps track of college
    private String collegeStyle;
    /**
     * Picks which frame builder runs (0, 1 or 2) and the resource-name prefix of the collage
     * thumbnails; COLLEGE_INDEX_UNLIMITED turns off layout switching.
     */
    private int mCollegeGroup;
    private int mCollegeSubIndex;

    /**
     * One entry per photo frame, each pairing a black LinearLayout with the TouchImageView inside
     * it, in frame order; filled once from setUIRef and handed to
     * MyCollege.updateCollegeImageLayout.
     */
    private ArrayList<ImageModels> imageModels = new ArrayList<>();

    /**
     * Non-cancelable dialog with an indeterminate progress bar, shown while SaveImageTask writes
     * the image.
     */
    private AlertDialog mOverlayDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_editor);

        // init may call finish(), but onCreate still continues after that, so the isFinishing
        // check skips the setup that parses collegeStyle when it was never set.
        init();
        if (isFinishing()) {
            return;
        }
        // setUIRef must run before setDef, because the simulated tap in setDef uses the tool views
        // looked up here.
        setUIRef();
        setDef();
        requestPermsAndPickImage();
    }

    private void init() {
        if (!getCollegeData()) {
            Toast.makeText(this, "Something went wrong. Please try again.", Toast.LENGTH_LONG).show();
            finish();
        }
    }

    private void setUIRef() {

        // Runs before the layout params below, which size the canvas and the frame container from
        // Cons.SCREEN_WIDTH.
        Util.setScreenSize();
        rootImageCanvas = (RelativeLayout) findViewById(R.id.imageCanvas);
        bgIV = (ImageView) findViewById(R.id.bgIV);
        frameIV = (ImageView) findViewById(R.id.ImageViewFrame);
        toolsHintTV = (TextView) findViewById(R.id.TextViewToolsHint);
        toolsDesignHintTV = (TextView) findViewById(R.id.design_hint);
        container = (LinearLayout) findViewById(R.id.container);
        headerCanvas = (LinearLayout) findViewById(R.id.headerCanvas);
        headerIV = (ImageView) findViewById(R.id.headerImageView);
        sizeRadioGroup = (RadioGroup) findViewById(R.id.SizeRadioGroup);
        waitTV = (TextView) findViewById(R.id.textViewWait);
        toolsRootLayout = (HorizontalScrollView) findViewById(R.id.HZSV_Tools);
        toolsLayout = (LinearLayout) findViewById(R.id.Tools_Layout);
        bgToolContainer = (LinearLayout) findViewById(R.id.bgToolContainer);

        // The progress dialog is built once here and reused for every save; the inflated layout
        // has no parent, hence the null root.
        View dialogLayout = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.overlay_dialog, null);
        ProgressBar p = (ProgressBar) dialogLayout.findViewById(R.id.alertProgressBar);
        p.setIndeterminate(true);
        mOverlayDialog = new AlertDialog.Builder(this).create();
        mOverlayDialog.setView(dialogLayout);
        mOverlayDialog.setCancelable(false);

        // Width is used for both sides, so the canvas is square at full screen width.
        LinearLayout.LayoutParams rootParams = new LinearLayout.LayoutParams(Cons.SCREEN_WIDTH, Cons.SCREEN_WIDTH);
        rootImageCanvas.setLayoutParams(rootParams);
        rootImageCanvas.setBackgroundColor(Cons.BG_COLOR);

        sizeRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // The position of the checked button, not its id, picks the size: 0 large, 1
                // medium, 2 small. An id that is not a child gives -1, which leaves DESIGN_SIZE as
                // it was, and the background is then redrawn at the same size.
                int index = sizeRadioGroup.indexOfChild(findViewById(i));
                switch (index) {
                    case 0:
                        Cons.DESIGN_SIZE = Cons.DESIGN_SIZE_LARGE;
                        break;
                    case 1:
                        Cons.DESIGN_SIZE = Cons.DESIGN_SIZE_MEDIUM;
                        break;
                    case 2:
                        Cons.DESIGN_SIZE = Cons.DESIGN_SIZE_SMALL;
                        break;
                }
                bgIV.setImageBitmap(ImageEditUtil.drawBG(MyEditorActivity.this, Cons.CURRENT_DESIGN_RES_ID, Cons.DESIGN_SIZE));
            }
        });

        RelativeLayout.LayoutParams picContainerParams = new RelativeLayout.LayoutParams(Cons.SCREEN_WIDTH, Cons.SCREEN_WIDTH);
        container.setLayoutParams(picContainerParams);

        // Place the college layouts
        createCollegeImageModels();
        // For a fixed group, the part of the style string after the first underscore is the layout
        // index; for example "s_2" gives 2. With no underscore, indexOf returns -1, so the whole
        // string must parse as an integer.
        if (mCollegeGroup != Cons.COLLEGE_INDEX_UNLIMITED) {
            MyCollege.updateCollegeImageLayout(this, mCollegeGroup,
                    Integer.parseInt(collegeStyle.substring(collegeStyle.indexOf("_") + 1)), imageModels, container);
        }

        bgSeekBar = (AppCompatSeekBar) findViewById(R.id.seekBarBGVisibility);
        bgSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Progress is divided by 10 to get the alpha; for example, progress 7 gives 0.7,
                // so a bar maximum of 10 maps the full bar to opaque.
                float alpha = (float) i / 10;
                updateBGVisibility(alpha);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        setDefaultUIParams();
    }

    /**
     * Syncs the radio group with the static Cons.DESIGN_SIZE. Because the change listener is
     * attached earlier, checking a different button here also redraws the background.
     */
    private void setDefaultUIParams() {
        frameIV.setImageBitmap(null);

        switch (Cons.DESIGN_SIZE) {
            case Cons.DESIGN_SIZE_SMALL:
                sizeRadioGroup.check(sizeRadioGroup.getChildAt(2).getId());
                break;
            case Cons.DESIGN_SIZE_MEDIUM:
                sizeRadioGroup.check(sizeRadioGroup.getChildAt(1).getId());
                break;
            case Cons.DESIGN_SIZE_LARGE:
                sizeRadioGroup.check(sizeRadioGroup.getChildAt(0).getId());
                break;
        }
        headerIV.setImageBitmap(ImageEditUtil.drawBG(this, Cons.SCREEN_WIDTH, 20, R.drawable.header_style_, 50));
    }

    /**
     * Simulates a tap on the collage tool, so the editor opens with the frame-layout thumbnails
     * shown through onClick and showToolsCollege.
     */
    private void setDef() {
        findViewById(R.id.layoutCollege).performClick();

    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // MyTextActivity is launched with this code in onClick. The extra keys must
        // match what that activity returns.
        if (requestCode == Cons.REQUEST_CODE_ADD_TEXT) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    if (rootImageCanvas != null) {
                        final StickerTextView tv_sticker = new StickerTextView(this);
                        // Text, bold and italic come from the extras returned by MyTextActivity.
                        tv_sticker.setText(data.getExtras().getString(Cons.LBL_ADD_TEXT_TEXTS));
                        tv_sticker.setTextColor(Cons.MY_TEXT_COLOR);
                        tv_sticker.setTypeFace(data.getExtras().getBoolean(Cons.LBL_ADD_TEXT_BOLD),
                                data.getExtras().getBoolean(Cons.LBL_ADD_TEXT_ITALIC));

                        // Added to the canvas, so it is captured in the saved bitmap and found by
                        // setAllStkControlItemHidden.
                        rootImageCanvas.addView(tv_sticker);
                        tv_sticker.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View view) {
                                // Saving hides the sticker controls, so a tap on the text brings
                                // them back.
                                tv_sticker.setControlItemsHidden(false);
                            }
                        });
                        Util.startZoomOutAnimation(this, tv_sticker);
                    }
                }
            }
        } else if (requestCode == ACTIVITY_CODE_PICK_IMAGE) {
            if (resultCode == RESULT_OK) {
                if (data != null) {

                    // A multiple selection arrives as ClipData; otherwise only the single URI in
                    // getData is used.
                    ClipData clipData = data.getClipData();
                    if (clipData != null) {
                        for (int i = 0; i < clipData.getItemCount(); i++) {

                            // The photos go into the tapped frame and the frames after it, whose
                            // ids follow on; one past the last frame finds no view.
                            File file = FileUtils.getFile(this, clipData.getItemAt(i).getUri());
                            // Items that do not resolve to a local file are skipped without a
                            // message.
                            if (file != null && FileUtils.isLocal(file.getPath())) {
                                TouchImageView tmp = (TouchImageView) findViewById(Cons.CURRENT_CLICKED_CUSTOM_IV_ID + i);
                                ImageEditUtil.setNormalBitmap(this, tmp, file.getPath());
                            }
                        }
                    } else {
                        // Single-selection path: the photo always goes into the tapped frame only.
                        Uri uri = data.getData();
                        if (uri != null) {
                            String f_path = FileUtils.getPath(this, uri);
                            if (f_path != null && FileUtils.isLocal(f_path)) {
                                Log.i(TAG, "onActivityResult: " + f_path);
                                TouchImageView tmp = (TouchImageView) findViewById(Cons.CURRENT_CLICKED_CUSTOM_IV_ID);
                                ImageEditUtil.setNormalBitmap(this, tmp, f_path);
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * Rebuilds the tool strip with size thumbnails. The mode is read from toolsHintTV's text and
     * compared case-insensitively with string resources, and each resource name is a prefix plus
     * the index. For example, in collage mode with group 1, index 3 looks up TAG_RES_COLLEGE +
     * "1_3" among mipmaps. Text that matches no mode leaves the name empty.
     */
    public void bindToolsLayoutData(int size) {

        int _5px = Util.dpToPx(5);
        int _2px = Util.dpToPx(2);

        // Clears the previous mode's thumbnails so switching modes does not append to them.
        toolsLayout.removeAllViews();
        for (int i = 0; i < size; i++) {

            float alpha = 1.0f;
            String defType = "drawable";
            String strName = "";

            if (toolsHintTV.getText().toString().equalsIgnoreCase(getResources().getString(R.string.design))) {

                alpha = 1.0f;
                defType = "drawable";
                strName = Cons._RES_STYLE_ + i;
            } else if(toolsHintTV.getText().toString().equalsIgnoreCase(getResources().getString(R.string.sticker))) {

                alpha = 1.0f;
                defType = "drawable";
                strName = Cons._RES_STICKER + i;
            } else if (toolsHintTV.getText().toString().equalsIgnoreCase(getResources().getString(R.string.college))) {

                alpha = 0.8f;
                defType = "mipmap";
                // The unlimited group has no layout variants and shows a single add-style
                // thumbnail.
                if (mCollegeGroup == Cons.COLLEGE_INDEX_UNLIMITED) {
                    strName = "res_style_add";
                } else {
                    strName = Cons.TAG_RES_COLLEGE + mCollegeGroup + "_" + i;
                }
            }

            // getIdentifier returns 0 when no resource with that name and type exists.
            final int resId = getResources().getIdentifier(strName, defType, this.getPackageName());
            ImageView imageView = new ImageView(getApplicationContext());

            // The thumbnail size is 80 raw pixels, while the margin and padding are converted from
            // dp.
            final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(80, 80);
            layoutParams.setMargins(_5px, 0, _5px, 0);
            imageView.setPadding(_2px, _2px, _2px, _2px);
            imageView.setLayoutParams(layoutParams);
            // Thumbnail ids are consecutive from Cons._TOOL_ID, so index 2 gets _TOOL_ID + 2.
            imageView.setId(i + Cons._TOOL_ID);
            imageView.setAlpha(alpha);
            final int finalI = i;
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The mode is checked again at tap time, so the action follows the hint text
                    // as it is when tapped.
                    if (toolsHintTV.getText().toString().equalsIgnoreCase(getResources().getString(R.string.sticker))) {

                        final StickerImageView iv_sticker = new StickerImageView(MyEditorActivity.this);
                        iv_sticker.setImageResource(resId);
                        rootImageCanvas.addView(iv_sticker);
                        Util.startZoomOutAnimation(MyEditorActivity.this, iv_sticker);

                    } else if (toolsHintTV.getText().toString().equalsIgnoreCase(getResources().getString(R.string.design))) {

                        bgIV.setImageBitmap(ImageEditUtil.drawBG(MyEditorActivity.this, resId, Cons.DESIGN_SIZE));
                        // Stored so that a later size change in the radio group redraws the same
                        // design.
                        Cons.CURRENT_DESIGN_RES_ID = resId;

                    } else if (toolsHintTV.getText().toString().equalsIgnoreCase(getResources().getString(R.string.college)) &&
                            mCollegeGroup != Cons.COLLEGE_INDEX_UNLIMITED) {

                        // finalI is the layout variant index, so thumbnail i switches the frames
                        // to layout i of this group.
                        MyCollege.updateCollegeImageLayout(MyEditorActivity.this, mCollegeGroup, finalI, imageModels, container);

                    }
                }
            });
            imageView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {

                    // A long press on a design places it on the canvas as a movable sticker
                    // instead of a background.
                    if (toolsHintTV.getText().toString().equalsIgnoreCase(getResources().getString(R.string.design))) {

                        final StickerImageView iv_sticker = new StickerImageView(MyEditorActivity.this);
                        iv_sticker.setImageResource(resId);
                        rootImageCanvas.addView(iv_sticker);
                        Util.startZoomOutAnimation(MyEditorActivity.this, iv_sticker);
                    }
                    // Returning true consumes the long press, so the click action does not also
                    // run.
                    return true;
                }
            });

            // Decoded at thumbnail size to limit the memory each of the many strip images uses.
            imageView.setImageBitmap(Util.decodeSampledBitmapFromResource(getResources(), resId, 80, 80));

            toolsLayout.addView(imageView);
        }

        final Animation animation = AnimationUtils.loadAnimation(this, R.anim.popup_show2);
        toolsRootLayout.startAnimation(animation);

        toolsHintTV.setVisibility(View.VISIBLE);
        toolsLayout.setVisibility(View.VISIBLE);

    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.bg_visibility_off:
                updateBGVisibility(0.0f);
                // Keeps the slider in step with the button; setProgress also fires
                // onProgressChanged, which sets the same alpha again.
                bgSeekBar.setProgress(0);
                break;
            case R.id.bg_visibility_on:
                updateBGVisibility(1.0f);
                bgSeekBar.setProgress(bgSeekBar.getMax());
                break;
            case R.id.layoutCollege:
                showToolsCollege();
                break;
            case R.id.layoutColor:
                Util.setBGColor(this, rootImageCanvas);
                break;
            case R.id.layoutDesign:
                showToolsDesign();
                break;
            case R.id.layoutSave:
                savePic(false);
                break;
            case R.id.layoutScrollLock:
                Util.updateScrollLocking(this, findViewById(R.id.scrollLockImg),
                        (CustomScrollView) findViewById(R.id.imgScrollView));
                break;
            case R.id.layoutShare:
                savePic(true);
                break;
            case R.id.layoutSticker:
                showToolsSticker();
                break;
            case R.id.layoutText:

                // The entered text comes back in onActivityResult under REQUEST_CODE_ADD_TEXT and
                // becomes a text sticker.
                startActivityForResult(new Intent(MyEditorActivity.this, MyTextActivity.class),
                        Cons.REQUEST_CODE_ADD_TEXT);
                break;
            default:
                break;
        }
    }

    /**
     * Changes only the design layer's opacity, from 0 to 1; the canvas background color stays
     * visible beneath it.
     */
    private void updateBGVisibility(float f) {

        if (bgIV != null) {

            bgIV.setAlpha(f);
        }
    }

    /**
     * Acts as a toggle: a second tap while stickers are shown collapses the strip; otherwise the
     * strip is hidden and rebuilt.
     */
    private void showToolsSticker() {

        if (toolsHintTV.getText().toString().equalsIgnoreCase(getResources().getString(R.string.sticker))
                && toolsLayout.getChildCount() > 0) {

            toolsLayout.removeAllViews();
            toolsHintTV.setVisibility(View.GONE);
        } else {

            toolsLayout.setVisibility(View.GONE);
            // The task posts the rebuild to the UI thread from its background thread, so it cannot
            // run until this tap handler returns, by which time the hint text below already names
            // the mode that bindToolsLayoutData reads.
            new BindBGDataAsyncTask(Cons.TOTAL_STK).execute();

            toolsHintTV.setText(getResources().getString(R.string.sticker));
            toolsDesignHintTV.setVisibility(View.GONE);
            bgToolContainer.setVisibility(View.GONE);
        }
    }

    private void showToolsCollege() {

        if (toolsHintTV.getText().toString().equalsIgnoreCase(getResources().getString(R.string.college))
                && toolsLayout.getChildCount() > 0) {

            toolsLayout.removeAllViews();
            toolsHintTV.setVisibility(View.GONE);
        } else {

            toolsLayout.setVisibility(View.GONE);
            // The unlimited group gets one thumbnail; any other group gets one per entry in its
            // Cons.COLLEGE row.
            if (mCollegeGroup == Cons.COLLEGE_INDEX_UNLIMITED) {
                new BindBGDataAsyncTask(1).execute();
            } else {
                new BindBGDataAsyncTask(Cons.COLLEGE[mCollegeGroup].length).execute();
            }

            toolsHintTV.setText(getResources().getString(R.string.college));
            toolsDesignHintTV.setVisibility(View.GONE);
            bgToolContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Same toggle as the other tools, except that design mode also shows the design hint and the
     * background-visibility controls, which the other modes hide.
     */
    private void showToolsDesign() {

        if (toolsHintTV.getText().toString().equalsIgnoreCase(getResources().getString(R.string.design))
                && toolsLayout.getChildCount() > 0) {

            toolsLayout.removeAllViews();
            toolsHintTV.setVisibility(View.GONE);
            toolsDesignHintTV.setVisibility(View.GONE);
            bgToolContainer.setVisibility(View.GONE);
        } else {

            toolsLayout.setVisibility(View.GONE);
            new BindBGDataAsyncTask(Cons.TOTAL_DESIGN).execute();

            toolsHintTV.setText(getResources().getString(R.string.design));
            toolsDesignHintTV.setVisibility(View.VISIBLE);
            bgToolContainer.setVisibility(View.VISIBLE);
        }
    }

    private void savePic(boolean isSharing) {

        if (rootImageCanvas != null) {

            // Sticker handles are hidden before the canvas is drawn to a bitmap so they do not
            // appear in the saved image. The bitmap is taken on the UI thread and only the writing
            // happens in the background.
            setAllStkControlItemHidden(true);
            new SaveImageTask(isSharing).execute(Util.viewToBitmap(rootImageCanvas));
        }
    }

    /**
     * Matches children by their exact class name against the Cons constants, so only direct
     * children of the canvas whose runtime class is exactly that name are changed.
     */
    private void setAllStkControlItemHidden(boolean b) {

        int childCount = rootImageCanvas.getChildCount();

        for (int i = 0; i < childCount; i++) {

            View v = rootImageCanvas.getChildAt(i);
            if (v.getClass().getName().equalsIgnoreCase(Cons.STK_CLASS_NAME)) {
                ((StickerImageView) v).setControlItemsHidden(b);
            }
            if (v.getClass().getName().equalsIgnoreCase(Cons.TXT_CLASS_NAME)) {
                ((StickerTextView) v).setControlItemsHidden(b);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void requestPermsAndPickImage() {
        // Runtime permissions exist only from Android M; below that, install-time grants apply and
        // the picker path runs at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (DeviceUtil.checkAndRequestPermissions(this)) {
                pickImages();
            }
        } else {
            pickImages();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case Cons.CODE_MULTIPLE_PERMISSIONS: {
                boolean isReady = true;
                // Only a placeholder; it is read only after a denial has set it to that denial's
                // position.
                int index = -2;
                // An empty result array leaves isReady true, so the code goes on to choosePhoto.
                if (grantResults.length > 0) {
                    for (int i = 0; i < grantResults.length; i++) {
                        if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                            isReady = false;
                            index = i;
                            break;
                        }
                    }
                }
                if (!isReady) {
                    // When the system will still show a rationale, the user is offered a retry;
                    // otherwise the request can no longer be shown, so the app settings screen is
                    // offered instead.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[index])) {
                        Util.showMyDialog(MyEditorActivity.this,
                                "Permission required for this app. Do you want to try again?",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        switch (which) {
                                            case DialogInterface.BUTTON_POSITIVE:

                                                // The retry raises a new request, whose answer comes
                                                // back through this same method.
                                                DeviceUtil.checkAndRequestPermissions(MyEditorActivity.this);
                                                break;

                                            case DialogInterface.BUTTON_NEGATIVE:
                                                finish();
                                                break;
                                        }
                                    }
                                });
                    } else {
                        Util.showMyDialog(this,
                                "Do you want to open app settings to enable required permissions?",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        switch (which) {
                                            case DialogInterface.BUTTON_POSITIVE:
                                                Toast.makeText(
                                                        MyEditorActivity.this,
                                                        "Please enable permissions",
                                                        Toast.LENGTH_LONG).show();
                                                Intent i = new Intent(
                                                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                                // The package URI makes the settings screen open on
                                                // this app's own details page.
                                                Uri u = Uri.fromParts("package",
                                                        getPackageName(), null);
                                                i.setData(u);
                                                startActivityForResult(i, CODE_APP_SETTING);
                                                break;
                                            case DialogInterface.BUTTON_NEGATIVE:
                                                finish();
                                                break;
                                        }
                                    }
                                });
                    }
                } else {
                    // Every permission was granted, so the image picker opens.
                    choosePhoto();
                }
            }
            break;
        }
    }

    private void pickImages() {
    }

    /**
     * Launch Intent to pick image using get Content
     */
    private void choosePhoto() {

        Intent file_chooser = FileUtils.createGetContentIntent();

        // Limits the picker to images and lets the receiving app read the returned URIs.
        file_chooser.setType("image/*");
        file_chooser.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        Intent intent = Intent.createChooser(file_chooser, "Select files");

        // The chosen images come back in onActivityResult under ACTIVITY_CODE_PICK_IMAGE.
        startActivityForResult(intent, ACTIVITY_CODE_PICK_IMAGE);
    }

    /**
     * Returns true only when the intent carries a non-null style extra. A missing group extra
     * reads as 0, and a style whose suffix after the first underscore is not numeric throws
     * NumberFormatException from parseInt.
     */
    private boolean getCollegeData() {

        // Get the string extra
        Intent mainIntent = getIntent();

        if (mainIntent != null) {

            Bundle bundle = mainIntent.getExtras();

            if (bundle != null) {

                String style = bundle.getString(Cons.TAG_COLLEGE_STYLE, null);
                int group = bundle.getInt(Cons.TAG_COLLEGE_GROUP);

                if (style != null) {

                    collegeStyle = style;
                    mCollegeGroup = group;
                    mCollegeSubIndex = Integer.parseInt(collegeStyle.substring(collegeStyle.indexOf("_") + 1));

                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Group 0 builds one frame, group 1 two and group 2 three; any other group builds none, so
     * imageModels stays empty.
     */
    private void createCollegeImageModels() {

        switch (mCollegeGroup) {
            case 0:
                createCollegeImageModels_R12(1);
                break;
            case 1:
                createCollegeImageModels_R12(2);
                break;
            case 2:
                createCollegeImageModels_R3(mCollegeGroup + 1);
                break;
        }
    }

    /**
     * Builds frames in one column, each a black box with 15dp margins that centers a
     * TouchImageView showing a placeholder. The ids run consecutively from IMAGE_MODELS_IV_ID,
     * which lets a multi-photo pick fill the following frames. All boxes share the same outer
     * params object.
     */
    private void createCollegeImageModels_R12(int totalImageModels) {

        int _m15 = Util.dpToPx(15);

        final LinearLayout.LayoutParams imgLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        imgLayoutParams.gravity = Gravity.CENTER;
        imgLayoutParams.setMargins(_m15, _m15, _m15, _m15);

        for (int i = 0; i < totalImageModels; i++) {

            imageModels.add(new ImageModels(new LinearLayout(this), new TouchImageView(this, null)));

            // Setting the layout params
            imageModels.get(i).getImgLayout().setLayoutParams(imgLayoutParams);
            imageModels.get(i).getImgLayout().setGravity(Gravity.CENTER);
            imageModels.get(i).getImgLayout().setBackgroundColor(Color.BLACK);
            imageModels.get(i).getImgLayout().setOrientation(LinearLayout.VERTICAL);

            // Setting the imageView IDs
            imageModels.get(i).getTouchImageView().setId(Cons.IMAGE_MODELS_IV_ID + i);
            // Every frame image view gets the same tag.
            imageModels.get(i).getTouchImageView().setTag("Hi");
            LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

            imgParams.gravity = Gravity.CENTER;
            imageModels.get(i).getTouchImageView().setLayoutParams(imgParams);

            // Customize image views
            // Adding the imageView to corresponding layout
            imageModels.get(i).getImgLayout().addView(imageModels.get(i).getTouchImageView());

            // Adding college layouts to the container
            container.addView(imageModels.get(i).getImgLayout());

            imageModels.get(i).getTouchImageView().setAdjustViewBounds(true);
            imageModels.get(i).getTouchImageView().setImageResource(R.drawable.ic_img_option);

            final int finalI = i;
            imageModels.get(i).getTouchImageView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // A tap on the image is forwarded to its frame, so both react the same way.
                    imageModels.get(finalI).getImgLayout().performClick();
                }
            });

            imageModels.get(i).getImgLayout().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The frame's id is remembered before the options dialog opens, so the photo
                    // picked later lands in this frame.
                    Cons.CURRENT_CLICKED_CUSTOM_IV_ID = imageModels.get(finalI).getTouchImageView().getId();
                    Util.initImageOptionsDialog(MyEditorActivity.this, ACTIVITY_CODE_PICK_IMAGE);
                    setAllStkControlItemHidden(true);
                }
            });
        }
    }

    /**
     * Builds three frames in two rows, the first alone in parentA and the other two in parentB.
     * The two rows carry equal weights of 50 and share the container's space. The ids here start
     * at 2323, and the frames are added to their rows after the loop rather than straight to the
     * container.
     */
    private void createCollegeImageModels_R3(int totalImageModels) {

        int _m15 = Util.dpToPx(15);

        final LinearLayout.LayoutParams parentParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        parentParams.weight = 50.0f;
        parentParams.gravity = Gravity.CENTER;

        parentParams.setMargins(_m15, _m15, _m15, _m15);

        LinearLayout parentA = new LinearLayout(this);
        LinearLayout parentB = new LinearLayout(this);

        parentA.setLayoutParams(parentParams);
        parentB.setLayoutParams(parentParams);

        final LinearLayout.LayoutParams imgLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        imgLayoutParams.gravity = Gravity.CENTER;
        imgLayoutParams.setMargins(_m15, _m15, _m15, _m15);

        for (int i = 0; i < totalImageModels; i++) {

            // Initialize image models
            imageModels.add(new ImageModels(new LinearLayout(this), new TouchImageView(this, null)));

            // Setting the layout params
            imageModels.get(i).getImgLayout().setLayoutParams(imgLayoutParams);
            imageModels.get(i).getImgLayout().setGravity(Gravity.CENTER);
            imageModels.get(i).getImgLayout().setBackgroundColor(Color.BLACK);
            imageModels.get(i).getImgLayout().setOrientation(LinearLayout.VERTICAL);

            // Setting the imageView IDs
            imageModels.get(i).getTouchImageView().setId(2323 + i);
            imageModels.get(i).getTouchImageView().setTag("Hi");
            LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

            imgParams.gravity = Gravity.CENTER;
            imageModels.get(i).getTouchImageView().setLayoutParams(imgParams);

            // Customize image views
            // Adding the imageView to corresponding layout
            imageModels.get(i).getImgLayout().addView(imageModels.get(i).getTouchImageView());

            imageModels.get(i).getTouchImageView().setAdjustViewBounds(true);
            imageModels.get(i).getTouchImageView().setImageResource(R.drawable.ic_img_option);

            final int finalI = i;
            imageModels.get(i).getTouchImageView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    imageModels.get(finalI).getImgLayout().performClick();
                }
            });

            imageModels.get(i).getImgLayout().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Cons.CURRENT_CLICKED_CUSTOM_IV_ID = imageModels.get(finalI).getTouchImageView().getId();
                    Util.initImageOptionsDialog(MyEditorActivity.this, ACTIVITY_CODE_PICK_IMAGE);
                    setAllStkControlItemHidden(true);
                }
            });
        }

        // Reads models 0 to 2, so at least three must exist; the only caller passes group 2 + 1 =
        // 3.
        parentA.addView(imageModels.get(0).getImgLayout());
        parentB.addView(imageModels.get(1).getImgLayout());
        parentB.addView(imageModels.get(2).getImgLayout());

        container.addView(parentA);
        container.addView(parentB);
    }


    @Override
    public void onBackPressed() {

        // Asks for confirmation before leaving; Yes finishes the activity and No just closes the
        // dialog.
        showConfirmationDialog(getResources().getString(R.string.exit_editor),
                getResources().getString(R.string.are_you_sure), CODE_DIALOG_BACK);
    }

    private void showConfirmationDialog(String pTitle, String pMsg, int codeDialogRequest) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(pMsg);
        builder.setTitle(pTitle);
        builder.setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });

        builder.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                finish();
            }
        });

        builder.show();
    }

    void showMyPDialog() {
        // The isShowing checks keep a second show or dismiss from acting on the dialog twice.
        if (mOverlayDialog != null && !mOverlayDialog.isShowing())
            mOverlayDialog.show();
    }

    void hidePDialog() {
        if (mOverlayDialog != null && mOverlayDialog.isShowing())
            mOverlayDialog.dismiss();
    }


    /**
     * Shows the wait text while the tool strip is rebuilt, then hides it. Views can only be
     * changed on the UI thread, so doInBackground does no work of its own and posts
     * bindToolsLayoutData back there.
     */
    private class BindBGDataAsyncTask extends AsyncTask<Void, Void, Void> {

        /**
         * Number of thumbnails to build, fixed when the task is created.
         */
        private int size;

        BindBGDataAsyncTask(int i) {

            size = i;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            waitTV.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... voids) {

            runOnUiThread(new Runnable() {

                @Override
                public void run() {

                    bindToolsLayoutData(size);
                }
            });

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            waitTV.setVisibility(View.GONE);
        }
    }

    /**
     * Writes the captured canvas bitmap off the UI thread while the progress dialog blocks input.
     * On success it opens MyImageViewActivity, adding KEY_SHARE when the user tapped Share; on
     * failure it shows a toast.
     */
    private class SaveImageTask extends AsyncTask<Bitmap, Void, Boolean> {

        private boolean mIsSharing;

        SaveImageTask(boolean isSharing) {

            mIsSharing = isSharing;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showMyPDialog();
        }

        @Override
        protected Boolean doInBackground(Bitmap... bitmaps) {
            // bitmaps[0] is the single bitmap that savePic passes to execute.
            return Util.saveBitmapToMemory(bitmaps[0], MyEditorActivity.this);
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);

            // The dialog is dismissed before either outcome is handled, so it never stays on
            // screen after a save.
            hidePDialog();

            if (aBoolean) {

                Intent intent = new Intent(MyEditorActivity.this, MyImageViewActivity.class);

                if (mIsSharing) {

                    intent.putExtra(Cons.KEY_SHARE, true);
                }

                startActivity(intent);
            } else {

                Toast.makeText(MyEditorActivity.this, "An error occurred while saving the file", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
