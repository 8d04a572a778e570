/*
 * Shared helpers for the collage screens: screen metrics and dp conversion, sampled bitmap
 * decoding, colour pickers, saving and sharing the finished picture, the image-option and
 * post-save popups, building the collage frames, and the scroll-lock toggle. Much of it passes
 * data through static fields in Cons. setScreenSize fills the screen size that the bitmap builders
 * read. saveBitmapToMemory sets the last saved path that sharePhoto and MyImageViewActivity read.
 * The option popup finds its frame through Cons.CURRENT_CLICKED_CUSTOM_IV_ID. So setScreenSize
 * must run before any screen-sized bitmap is built, a save must come before a share, and the
 * clicked id must be set before the popup opens.
 */
package com.bravono.photocollegelove.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.bravono.ipaulpro.afilechooser.utils.FileUtils;
import com.bravono.photocollegelove.MyImageViewActivity;
import com.bravono.photocollegelove.R;
import com.bravono.photocollegelove.cons.Cons;
import com.bravono.photocollegelove.model.ImageModels;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class Util {

    private static final String TAG = "Util";

    /**
     * setImageScrolling and getImageScrolling share this key, so renaming it would lose the choice
     * already stored on a device.
     */
    private static String KEY_IMAGE_SCROLL_LOCK = "scrollLock";
    /**
     * Computed once when the class loads, from system metrics; this works only because dpToPx
     * needs no context. At density 3 it is 45 px.
     */
    private static int _m15 = Util.dpToPx(15);

    /**
     * Index-aligned with COLORS: the picker hands back a row index into COLOR_NAMES, and the same
     * index selects the colour. Both arrays must keep the same order and length.
     */
    private static final String[] COLOR_NAMES = {"Black", "White", "Red", "Green", "Blue",
            "Yellow", "Pink", "Purple", "Orange", "Gray"};
    private static final int[] COLORS = {Color.BLACK, Color.WHITE, Color.RED, Color.GREEN,
            Color.BLUE, Color.YELLOW, 0xFFFF69B4, 0xFF800080, 0xFFFFA500, Color.GRAY};

    /**
     * Fills Cons.SCREEN_WIDTH and Cons.SCREEN_HEIGHT from the display.
     */
    public static void setScreenSize() {
        // Resources.getSystem() describes the whole display, independent of any activity; the
        // values follow the orientation at the time of the call.
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        Cons.SCREEN_WIDTH = metrics.widthPixels;
        Cons.SCREEN_HEIGHT = metrics.heightPixels;
    }

    /**
     * Needs no context, so it can run while a class loads.
     */
    public static int dpToPx(int dp) {
        // Rounds to the nearest pixel: 15 dp at density 2.625 is 39.375, which gives 39.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static Bitmap decodeSampledBitmapFromResource(Resources res, int resId, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // The bounds-only decode fills outWidth and outHeight without allocating pixels. The
        // second decode then reads the real image at the chosen sample size.
        BitmapFactory.decodeResource(res, resId, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(res, resId, options);
    }

    /**
     * The largest power of two that keeps both sides of the decoded image at or above the
     * requested size.
     */
    static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Starts at 1 and doubles while halving once more still meets both targets. For a 3000 x
        // 2000 image and a 1000 x 1000 request, 2 gives 1500 x 1000, which fits, and 4 gives 750 x
        // 500, which does not, so the result is 2. An image smaller than the request keeps 1.
        int inSampleSize = 1;
        while (options.outWidth / (inSampleSize * 2) >= reqWidth
                && options.outHeight / (inSampleSize * 2) >= reqHeight) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }

    /**
     * A Yes/No dialog; both buttons reach the listener, as BUTTON_POSITIVE and BUTTON_NEGATIVE.
     */
    public static void showMyDialog(Context context, String message, DialogInterface.OnClickListener listener) {
        // The listener must branch on its which argument to tell Yes from No. The dialog closes
        // itself after either button.
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(R.string.yes, listener)
                .setNegativeButton(R.string.no, listener)
                .show();
    }

    /**
     * Opens the colour list. The chosen colour becomes both the shared background colour and this
     * view's background.
     */
    public static void setBGColor(Activity activity, final View view) {
        pickColor(activity, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Kept in Cons.BG_COLOR as well as painted onto the view.
                Cons.BG_COLOR = COLORS[which];
                view.setBackgroundColor(Cons.BG_COLOR);
            }
        });
    }

    /**
     * Opens the colour list. The chosen colour is kept in Cons.MY_TEXT_COLOR and applied to the
     * field's text.
     */
    public static void setMyTextColor(Activity activity, final EditText editText) {
        pickColor(activity, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Cons.MY_TEXT_COLOR = COLORS[which];
                editText.setTextColor(Cons.MY_TEXT_COLOR);
            }
        });
    }

    /**
     * Lists the colours by name; the listener gets the index of the one picked.
     */
    private static void pickColor(Activity activity, DialogInterface.OnClickListener listener) {
        // setItems closes the dialog on a pick and passes the row index as which, which indexes
        // COLORS directly. Dismissing without a pick calls nothing.
        new AlertDialog.Builder(activity)
                .setTitle("Pick a colour")
                .setItems(COLOR_NAMES, listener)
                .show();
    }

    /**
     * Writes the bitmap as a PNG into the app's folder on external storage and remembers its path in
     * Cons.LAST_SAVED_PHOTO_PATH. Returns false when the file can't be written.
     */
    public static boolean saveBitmapToMemory(Bitmap bitmap, Context context) {
        // The file is named by the current millisecond, so each save makes a new file rather than
        // overwriting the last one.
        File dir = new File(Environment.getExternalStorageDirectory(), Cons._App_DIR);
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".png");
        // mkdirs returns false when the folder already exists, and its result is ignored. A folder
        // that cannot be made shows up as an IOException from the stream, and the method returns
        // false.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                return false;
            }
        } catch (IOException e) {
            return false;
        }
        // Set only after a complete write, so a failed save leaves the previous picture's path in
        // place.
        Cons.LAST_SAVED_PHOTO_PATH = file.getAbsolutePath();
        // Lets the gallery list the new picture.
        MediaScannerConnection.scanFile(context, new String[]{Cons.LAST_SAVED_PHOTO_PATH}, null, null);
        return true;
    }

    /**
     * Runs before setContentView: the screen has its own header, so it goes full screen with no
     * title bar.
     */
    public static void configStartApp(Activity activity) {
        ((AppCompatActivity) activity).supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        // With the cast above, the activity must be an AppCompatActivity, or a ClassCastException
        // is thrown. The fullscreen flag hides the status bar.
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * The view appears at twice its size and shrinks to its own.
     */
    public static void startZoomOutAnimation(Context context, View view) {
        // Both axes go from 2 to 1 about the view's centre (0.5 of its own size), so the view
        // shrinks in place. The length is the platform's medium animation time.
        Animation animation = new ScaleAnimation(2f, 1f, 2f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(context.getResources().getInteger(android.R.integer.config_mediumAnimTime));
        view.startAnimation(animation);
    }

    public static Bitmap viewToBitmap(View view) {
        // The view must be laid out, since a width or height of 0 makes createBitmap throw. draw
        // renders the view and its visible children as they currently appear.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * The view's rectangle on the screen, or null when there is no view.
     */
    public static Rect locateView(View view) {
        if (view == null) {
            return null;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Right and bottom are left plus width and top plus height, the exclusive edges Rect uses.
        return new Rect(location[0], location[1],
                location[0] + view.getWidth(), location[1] + view.getHeight());
    }

    /**
     * Offers the picture at Cons.LAST_SAVED_PHOTO_PATH to the apps that can send it.
     */
    public static void sharePhoto(Activity activity) {
        // The authority must match a FileProvider declared as the package name plus .fileprovider,
        // and the file must lie under one of its configured paths, or getUriForFile throws
        // IllegalArgumentException. A null LAST_SAVED_PHOTO_PATH makes the File constructor throw
        // NullPointerException, which is why initSavedImageDialog checks it first.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider",
                new File(Cons.LAST_SAVED_PHOTO_PATH));
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");
        share.putExtra(Intent.EXTRA_STREAM, uri);
        share.putExtra(Intent.EXTRA_TEXT, Cons.SHARE_APP_MSG);
        // The read grant lets the receiving app open the content Uri without a storage permission
        // of its own.
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(share, "Share via"));
    }

    /**
     * Shows the change/delete/cancel popup for the view whose id is
     * Cons.CURRENT_CLICKED_CUSTOM_IV_ID. The context must be an Activity. Any failure while
     * building the popup is swallowed, so no popup appears.
     */
    public static void initImageOptionsDialog(Context context, final int activityCodePickImage) {
        // A non-Activity context throws ClassCastException here, before the try, so the caller
        // sees it.
        final Activity activity = (Activity) context;
        try {
            LayoutInflater layoutInflater
                    = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // When the activity has no view with that id, the root is null and the inflated popup
            // layout itself is returned.
            View popupView = layoutInflater.inflate(R.layout.image_options_popup, (ViewGroup) activity.findViewById(R.id.dash_options_popup));
            // The final true makes the popup focusable, so it takes key presses and Back closes
            // it.
            final PopupWindow imageOptionPopupWindow = new PopupWindow(
                    popupView,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    true);

            imageOptionPopupWindow.setAnimationStyle(R.style.PopUpAnimation);
            imageOptionPopupWindow.setOutsideTouchable(true);

            // A non-null background lets touches outside the popup close it.
            imageOptionPopupWindow.setBackgroundDrawable(new BitmapDrawable());
            // The clicked frame is looked up by the id stored before this call, so
            // Cons.CURRENT_CLICKED_CUSTOM_IV_ID must already be set.
            Rect location = locateView(activity.findViewById(Cons.CURRENT_CLICKED_CUSTOM_IV_ID));
            // If locateView returned null, centerX() throws here, and the popup is shown at the
            // screen centre instead.
            try {
                // The popup's top-left goes to the frame's centre in screen pixels: a 300 x 300
                // frame at (100, 400) places it at (250, 550).
                imageOptionPopupWindow.showAtLocation(popupView, Gravity.NO_GRAVITY, location.centerX(), location.centerY());
            } catch (Exception e) {
                imageOptionPopupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);
            }

            View changeButton = popupView.findViewById(R.id.change);
            changeButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {
                        // The chosen image comes back through the activity's onActivityResult
                        // under activityCodePickImage. If the chooser cannot start, the error is
                        // dropped and the popup still closes.
                        Intent getContentIntent = FileUtils.createGetContentIntent();
                        // Replaces the wildcard type from createGetContentIntent, so the chooser
                        // offers images only.
                        getContentIntent.setType("image/*");
                        getContentIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        Intent intent = Intent.createChooser(getContentIntent, "Select files");
                        activity.startActivityForResult(intent, activityCodePickImage);
                    } catch (Exception e) {
                    }
                    imageOptionPopupWindow.dismiss();
                }
            });

            View deleteButton = popupView.findViewById(R.id.delete);
            deleteButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Delete puts the view back to how createCollegeImageModels creates it: placeholder drawable,
                    // wrap-content size, centred, zoom reset.
                    TouchImageView currentClickedTouchImageView = (TouchImageView) activity.findViewById(Cons.CURRENT_CLICKED_CUSTOM_IV_ID);
                    // Runs after initImageOptionsDialog has returned, so the outer try no longer
                    // covers it. The stored id must still name a TouchImageView in this activity.
                    currentClickedTouchImageView.setImageBitmap(BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_img_option));

                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    lp.gravity = Gravity.CENTER;
                    // Wrap-content params make the view's base matrix the identity again, so the
                    // placeholder shows at its own size.
                    currentClickedTouchImageView.setLayoutParams(lp);
                    currentClickedTouchImageView.resetZoom();
                    imageOptionPopupWindow.dismiss();
                }
            });

            View cancelButton = popupView.findViewById(R.id.cancel);
            cancelButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    imageOptionPopupWindow.dismiss();
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Shows the post-save popup. Share runs only when Cons.LAST_SAVED_PHOTO_PATH is set. The popup
     * closes itself after 10 seconds.
     */
    public static void initSavedImageDialog(Context context) {
        // As in initImageOptionsDialog, the context must be an Activity. Here nothing catches a
        // failure while building the popup, so it reaches the caller.
        final Activity activity = (Activity) context;
        LayoutInflater layoutInflater
                = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.image_saved_popup, (ViewGroup) activity.findViewById(R.id.image_saved_dialog));
        final PopupWindow imageSavedPopupWindow = new PopupWindow(
                popupView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                true);
        imageSavedPopupWindow.setAnimationStyle(R.style.PopUpAnimation);
        imageSavedPopupWindow.setOutsideTouchable(true);

        imageSavedPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        // With CENTER gravity a positive y moves the popup down from the middle. On a 1920 px tall
        // screen it sits 480 px below centre.
        imageSavedPopupWindow.showAtLocation(popupView, Gravity.CENTER, 0, Cons.SCREEN_HEIGHT / 4);

        View shareButton = popupView.findViewById(R.id.buttonShare);
        shareButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (Cons.LAST_SAVED_PHOTO_PATH != null) {
                    sharePhoto(activity);
                }
                imageSavedPopupWindow.dismiss();
            }
        });

        View openButton = popupView.findViewById(R.id.buttonOpen);
        openButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Started with no share extra, so the viewer only shows the picture.
                activity.startActivity(new Intent(activity, MyImageViewActivity.class));
                imageSavedPopupWindow.dismiss();
            }
        });

        View cancelButton = popupView.findViewById(R.id.buttonCancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                imageSavedPopupWindow.dismiss();
            }
        });
        // Dismiss the popup automatically after 10 seconds
        try {
            // A fresh timer for each popup. Its thread is not a daemon, so it stays alive until
            // cancel runs at the end of the task.
            final Timer timer = new Timer();
            TimerTask task = new TimerTask() {

                @Override
                public void run() {
                    // The TimerTask runs on the timer's own thread, so dismissal is posted to the
                    // UI thread. The catch covers a popup or activity already gone by then.
                    activity.runOnUiThread(new Runnable() {
                        public void run() {
                            try {
                                // dismiss on a popup that a button has already closed does nothing
                                // further.
                                imageSavedPopupWindow.dismiss();
                            } catch (Exception e) {
                            }
                        }
                    });
                    // The one task is done, so the timer's thread ends.
                    timer.cancel();
                }
            };
            // Delay is in milliseconds, so this is 10 seconds.
            timer.schedule(task, Cons.POPUP_DISPLAY_TIME);
        } catch (Exception e) {
        }
    }

    /**
     * Builds totalImageModes framed TouchImageViews and adds each frame to container in index
     * order. Returns the models in that same order. Zero or less adds nothing and returns an empty
     * list.
     */
    public static ArrayList<ImageModels> createCollegeImageModels(final Context context, LinearLayout container, int totalImageModes) {
        ArrayList<ImageModels> imageModelses = new ArrayList<ImageModels>();
        LinearLayout.LayoutParams imgLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        imgLayoutParams.gravity = Gravity.CENTER;
        // One params object is shared by every frame, each getting a 15 dp margin on all sides.
        imgLayoutParams.setMargins(_m15, _m15, _m15, _m15);

        for (int i = 0; i < totalImageModes; i++) {

            // Each model pairs a new frame layout with its TouchImageView. The attribute set is
            // null because the views are built in code, not inflated.
            imageModelses.add(new ImageModels(new LinearLayout(context), new TouchImageView(context, null)));
            // Because every frame holds this one params object, changing it later alters the
            // margins of all frames at once.
            imageModelses.get(i).getImgLayout().setLayoutParams(imgLayoutParams);
            imageModelses.get(i).getImgLayout().setGravity(Gravity.CENTER);
            imageModelses.get(i).getImgLayout().setBackgroundColor(Color.BLACK);
            imageModelses.get(i).getImgLayout().setOrientation(LinearLayout.VERTICAL);
            // Ids are offset by index: the view at index 2 gets 6791.
            imageModelses.get(i).getTouchImageView().setId(i + Cons.IMAGE_MODELS_IV_ID);
            imageModelses.get(i).getTouchImageView().setTag("Hi");
            // Each image gets its own wrap-content params. With the frame also wrapping, the
            // placeholder sets the frame's size until ImageEditUtil.setNormalBitmap switches the
            // image to MATCH_PARENT.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.CENTER;
            imageModelses.get(i).getTouchImageView().setLayoutParams(lp);

            // The image view goes into its frame before the frame goes into the container.
            imageModelses.get(i).getImgLayout().addView(imageModelses.get(i).getTouchImageView());
            container.addView(imageModelses.get(i).getImgLayout());

            // TouchImageView's override of setAdjustViewBounds puts back the MATRIX scale type
            // that this call would otherwise change.
            imageModelses.get(i).getTouchImageView().setAdjustViewBounds(true);
            // The same placeholder that the delete option restores.
            imageModelses.get(i).getTouchImageView().setImageResource(R.drawable.ic_img_option);
            final int finalI = i;
            // This listener only shows the frame's index in a toast; setting another
            // OnClickListener later replaces it.
            imageModelses.get(i).getTouchImageView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Toast.makeText(context, String.valueOf(finalI), Toast.LENGTH_SHORT).show();
                }
            });
        }
        return imageModelses;
    }


    /**
     * Toggles the stored flag and applies it to the scroll view. A stored true means scrolling is
     * enabled and shows the unlocked icon. When unset it reads false.
     */
    public static void updateScrollLocking(Activity activity, View view, CustomScrollView scrollView) {
        ImageView imageView = (ImageView) view;
        // Reads the current flag and stores its opposite: a stored true (scrolling on) becomes
        // false and shows the locked icon.
        boolean scrolling = getImageScrolling(activity);

        if (scrolling) {
            imageView.setImageResource(R.mipmap.locked);
            setImageScrolling(activity, false);
            Toast.makeText(activity, "Scrolling locked, If required", Toast.LENGTH_LONG).show();
        } else {
            imageView.setImageResource(R.mipmap.unlocked);
            setImageScrolling(activity, true);
            Toast.makeText(activity, "Scrolling Unlocked, If required", Toast.LENGTH_SHORT).show();
        }
        // apply() updates the in-memory preferences at once, so this read already sees the toggled
        // value.
        scrollView.setEnableScrolling(getImageScrolling(activity));
    }

    public static void setImageScrolling(Activity activity, boolean isEnabled) {
        SharedPreferences.Editor editor = activity.getSharedPreferences(Cons.SHARED_PREF, Context.MODE_PRIVATE).edit();
        editor.putBoolean(KEY_IMAGE_SCROLL_LOCK, isEnabled);
        editor.apply();
    }

    public static boolean getImageScrolling(Activity activity) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences(Cons.SHARED_PREF, Context.MODE_PRIVATE);
        // The false default matches CustomScrollView's field, which also starts with scrolling
        // off.
        return sharedPreferences.getBoolean(KEY_IMAGE_SCROLL_LOCK, false);
    }

    // Tiles the header pattern across a screen-wide bitmap
    public static Bitmap getHeaderStyleBitmap(Context context){
        Bitmap resultBitmap;
        // The header strip is 30 px tall whatever the density. The tile is decoded at a sample
        // size that keeps it at least 30 x 30.
        int CHECK_STYLE_SIZE = 30;
        resultBitmap = Bitmap.createBitmap(Cons.SCREEN_WIDTH, CHECK_STYLE_SIZE, Bitmap.Config.ARGB_8888);
        Bitmap frameUnitBitmap = Util.decodeSampledBitmapFromResource(context.getResources(), R.drawable.header_style_, CHECK_STYLE_SIZE,CHECK_STYLE_SIZE);
        Canvas c = new Canvas(resultBitmap);
        int SizeCounter = 0, SizeCounterInner = 0;
        // Tiles step by the decoded tile's width in both directions. With a 1080 px screen and 40
        // px tile each row holds 27 tiles.
        while (Cons.SCREEN_WIDTH > SizeCounter) {
            while (Cons.SCREEN_WIDTH > SizeCounterInner) {
                Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
                c.drawBitmap(frameUnitBitmap, SizeCounterInner, SizeCounter, paint);
                SizeCounterInner += frameUnitBitmap.getWidth();
            }
            SizeCounterInner = 0;
            SizeCounter += frameUnitBitmap.getWidth();
        }
        return resultBitmap;
    }
}
