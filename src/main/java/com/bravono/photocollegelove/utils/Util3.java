package com.bravono.photocollegelove.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.bravono.ipaulpro.afilechooser.utils.FileUtils;
import com.bravono.photocollegelove.MyImageViewActivity;
import com.bravono.photocollegelove.R;
import com.bravono.photocollegelove.cons.Cons;

import java.util.Timer;
import java.util.TimerTask;

public class Util3 {

    /**
     * Shows the change/delete/cancel popup for the view whose id is
     * Cons.CURRENT_CLICKED_CUSTOM_IV_ID. The context must be an Activity. Any failure while
     * building the popup is swallowed, so no popup appears.
     */
    public static void initImageOptionsDialog(Context context, final int activityCodePickImage) {
        final Activity activity = (Activity) context;
        try {
            LayoutInflater layoutInflater
                    = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View popupView = layoutInflater.inflate(R.layout.image_options_popup, (ViewGroup) activity.findViewById(R.id.dash_options_popup));
            final PopupWindow imageOptionPopupWindow = new PopupWindow(
                    popupView,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    true);

            imageOptionPopupWindow.setAnimationStyle(R.style.PopUpAnimation);
            imageOptionPopupWindow.setOutsideTouchable(true);

            // A non-null background lets touches outside the popup close it.
            imageOptionPopupWindow.setBackgroundDrawable(new BitmapDrawable());
            Rect location = Util2.locateView(activity.findViewById(Cons.CURRENT_CLICKED_CUSTOM_IV_ID));
            // If locateView returned null, centerX() throws here, and the popup is shown at the
            // screen centre instead.
            try {
                imageOptionPopupWindow.showAtLocation(popupView, Gravity.NO_GRAVITY, location.centerX(), location.centerY());
            } catch (Exception e) {
                imageOptionPopupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);
            }

            View btnDismiss = popupView.findViewById(R.id.change);
            btnDismiss.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {
                        // The chosen image comes back through the activity's onActivityResult
                        // under activityCodePickImage. If the chooser cannot start, the error is
                        // dropped and the popup still closes.
                        Intent getContentIntent = FileUtils.createGetContentIntent();
                        getContentIntent.setType("image/*");
                        getContentIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        Intent intent = Intent.createChooser(getContentIntent, "Select files");
                        activity.startActivityForResult(intent, activityCodePickImage);
                    } catch (Exception e) {
                    }
                    imageOptionPopupWindow.dismiss();
                }
            });

            View deleteBtn = popupView.findViewById(R.id.delete);
            deleteBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Delete puts the view back to how Util4 creates it: placeholder drawable,
                    // wrap-content size, centred, zoom reset.
                    TouchImageView currentClickedTouchImageView = (TouchImageView) activity.findViewById(Cons.CURRENT_CLICKED_CUSTOM_IV_ID);
                    currentClickedTouchImageView.setImageBitmap(BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_img_option));

                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    lp.gravity = Gravity.CENTER;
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

        View btnDismiss = popupView.findViewById(R.id.buttonShare);
        btnDismiss.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (Cons.LAST_SAVED_PHOTO_PATH != null) {
                    Util2.sharePhoto(activity);
                }
                imageSavedPopupWindow.dismiss();
            }
        });

        View deleteBtn = popupView.findViewById(R.id.buttonOpen);
        deleteBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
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
            final Timer timer = new Timer();
            TimerTask task = new TimerTask() {

                @Override
                public void run() {
                    // The TimerTask runs on the timer's own thread, so dismissal is posted to the
                    // UI thread. The catch covers a popup or activity already gone by then.
                    activity.runOnUiThread(new Runnable() {
                        public void run() {
                            try {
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
            timer.schedule(task, 10000);
        } catch (Exception e) {
        }
    }

}
