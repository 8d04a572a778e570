package com.bravono.photocollegelove.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.bravono.photocollegelove.R;
import com.bravono.photocollegelove.cons.Cons;
import com.bravono.photocollegelove.model.ImageModels;

import java.util.ArrayList;

public class Util4 {

    private static final String TAG = "Util4";

    private static String KEY_IMAGE_SCROLL_LOCK = "scrollLock";
    private static int _m15 = Util.dpToPx(15);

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

            imageModelses.add(new ImageModels(new LinearLayout(context), new TouchImageView(context, null)));
            imageModelses.get(i).getImgLayout().setLayoutParams(imgLayoutParams);
            imageModelses.get(i).getImgLayout().setGravity(Gravity.CENTER);
            imageModelses.get(i).getImgLayout().setBackgroundColor(Color.argb(255, 0, 0, 0));
            imageModelses.get(i).getImgLayout().setOrientation(LinearLayout.VERTICAL);
            // Ids are offset by index: the view at index 2 gets 6791.
            imageModelses.get(i).getTouchImageView().setId(i + 6789);
            imageModelses.get(i).getTouchImageView().setTag("Hi");
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.CENTER;
            imageModelses.get(i).getTouchImageView().setLayoutParams(lp);

            // The image view goes into its frame before the frame goes into the container.
            imageModelses.get(i).getImgLayout().addView(imageModelses.get(i).getTouchImageView());
            container.addView(imageModelses.get(i).getImgLayout());

            imageModelses.get(i).getTouchImageView().setAdjustViewBounds(true);
            imageModelses.get(i).getTouchImageView().setImageResource(R.drawable.ic_img_option);
            final int finalI = i;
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
        scrollView.setEnableScrolling(Util4.getImageScrolling(activity));
    }

    public static void setImageScrolling(Activity activity, boolean isLocked) {
        SharedPreferences.Editor editor = activity.getSharedPreferences("PhotoCollegeLove_PREF", Context.MODE_PRIVATE).edit();
        editor.putBoolean(KEY_IMAGE_SCROLL_LOCK, isLocked);
        editor.apply();
    }

    public static boolean getImageScrolling(Activity activity) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences("PhotoCollegeLove_PREF", Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(KEY_IMAGE_SCROLL_LOCK, false);
    }

    // Tiles the header pattern across a screen-wide bitmap
    public static Bitmap getHeaderStyleBitmap(Context context){
        Bitmap resultBitmap;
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
