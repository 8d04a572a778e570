/*
 * Shows the collage-style picker: a faded background, a header image, and three rows of thumbnails
 * built from Cons.COLLEGE, one row per college group. Tapping a thumbnail opens MyEditorActivity
 * with the entry string and the group index as extras. onCreate runs setUIRef before init because
 * init fills the views and row layouts that setUIRef looks up. A menu tap opens a popup below the
 * header with store links and the about screen.
 */
package com.bravono.photocollegelove;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.bravono.photocollegelove.cons.Cons;
import com.bravono.photocollegelove.utils.ImageEditUtil;
import com.bravono.photocollegelove.utils.Util;
import com.bravono.photocollegelove.utils.WebUtil;

import java.util.ArrayList;

public class DashboardActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = "DashboardActivity";
    private static final int ID_RES_STYLE_IMAGEVIEW = 4545;
    private static final int BG_RES = R.drawable.lv_img31;
    /**
     * 600 / 20 gives a unit of 30, which is passed to drawBG along with the screen size.
     */
    private static final int BG_UNIT_SIZE = Cons.CUSTOM_SCREEN_SIZE / 20;
    private ImageView rootBgIV, headerStyleImageView;
    private RelativeLayout header;
    /**
     * Filled by setUIRef in row order, so index r here is group r of Cons.COLLEGE.
     */
    ArrayList<LinearLayout> linearLayouts = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Util.configStartApp(this);
        setContentView(R.layout.activity_dashboard);
        setUIRef();
        init();
    }

    private void setUIRef() {
        linearLayouts.add((LinearLayout) findViewById(R.id.style_1_layout));
        linearLayouts.add((LinearLayout) findViewById(R.id.style_2_layout));
        linearLayouts.add((LinearLayout) findViewById(R.id.style_3_layout));

        headerStyleImageView = (ImageView) findViewById(R.id.headerStyleImageView);
        rootBgIV = (ImageView)findViewById(R.id.rootImageView);
        header = (RelativeLayout) findViewById(R.id.layout82);
        final ScrollView scrollView = (ScrollView) findViewById(R.id.scrollViewGrid);
        // Posting queues the scroll until the view has been laid out, so fullScroll sees measured
        // content and the grid opens scrolled to its bottom.
        scrollView.post(new Runnable() {
            public void run() {
                scrollView.fullScroll(ScrollView.FOCUS_DOWN);
            }
        });
    }

    private void init() {
        // Util.setScreenSize runs before Cons.SCREEN_WIDTH and SCREEN_HEIGHT are read; those
        // fields are plain statics that stay 0 until assigned.
        Util.setScreenSize();
        rootBgIV.setImageBitmap(ImageEditUtil.drawBG(
                this
                , Cons.SCREEN_WIDTH, Cons.SCREEN_HEIGHT, BG_RES, BG_UNIT_SIZE));
        // At alpha 0.2 the background shows only faintly behind the rows.
        rootBgIV.setAlpha(0.2f);

        headerStyleImageView.setImageBitmap(Util.getHeaderStyleBitmap(this));
        // One wrap-content params object is shared by every thumbnail.
        LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Row r reads Cons.COLLEGE[r], so COLLEGE needs at least three rows or this throws
        // ArrayIndexOutOfBoundsException.
        for (int r=0; r<linearLayouts.size(); r++) {
            // Clearing first keeps a row from doubling if init runs again on the same views.
            linearLayouts.get(r).removeAllViews();
            for (int p=0; p<Cons.COLLEGE[r].length; p++) {

                // Row 1 entry "1_3" gives the name res_style_1_3; getIdentifier returns 0 when no
                // drawable has that name.
                final int resID = getResources().getIdentifier(Cons.TAG_RES_COLLEGE +
                                Cons.COLLEGE[r][p], "drawable", getPackageName());

                ImageView imageView = new ImageView(this);
                imageView.setLayoutParams(lParams);
                imageView.setImageResource(resID);
                // The listener set a few lines below replaces this one, so thumbnail taps go
                // straight to the editor.
                imageView.setOnClickListener(this);
                imageView.setBackgroundResource(R.drawable.layout_selector_bg_3);
                // Copies of the loop counters, since the anonymous listener can only capture
                // effectively final locals.
                final int finalR = r;
                final int finalP = p;
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(DashboardActivity.this,
                                MyEditorActivity.class);
                        // The style goes as a String such as "2_7" and the group as an int such as
                        // 2, to be read with getStringExtra and getIntExtra.
                        intent.putExtra(Cons.TAG_COLLEGE_STYLE, ""+
                                Cons.COLLEGE[finalR][finalP]);
                        intent.putExtra(Cons.TAG_COLLEGE_GROUP, finalR);
                        startActivity(intent);
                    }
                });
                linearLayouts.get(r).addView(imageView);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Views with any other id do nothing.
        switch (v.getId()) {
            case R.id.menuLayout:
                showMainOptions();
                break;
            case R.id.style_unlimited_layout:
                // Opens the store page of the separate unlimited-styles app.
                WebUtil.openUrlWeb(DashboardActivity.this, Cons.APP_URL_UPC);
                break;
        }
    }

    private void showMainOptions() {
        //instantiate the dash_options layout
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View layout = layoutInflater.inflate(R.layout.dash_options,
                (ViewGroup) findViewById(R.id.dash_options_popup));


        //instantiate popup window
        final  PopupWindow mainOptionPopupWindow = new PopupWindow(layout, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        mainOptionPopupWindow.setAnimationStyle(R.style.PopUpAnimation2);
        mainOptionPopupWindow.setOutsideTouchable(true);
        // An outside touch dismisses the popup; older platform versions honor setOutsideTouchable
        // only when a background drawable is set, hence the empty BitmapDrawable.
        mainOptionPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        //display the popup window below the header
        mainOptionPopupWindow.showAtLocation(layout, Gravity.TOP|Gravity.LEFT,0, header.getHeight());

        // Each option below does its action and then dismisses the popup; cancel only dismisses.
        layout.findViewById(R.id.rate_us).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebUtil.openUrlWeb(DashboardActivity.this, Cons.APP_URL);
                mainOptionPopupWindow.dismiss();
            }
        });
        layout.findViewById(R.id.more_apps).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebUtil.openUrlWeb(DashboardActivity.this, Cons.ALL_APP_URL);
                mainOptionPopupWindow.dismiss();
            }
        });
        layout.findViewById(R.id.about).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(DashboardActivity.this, AboutActivity.class));
                mainOptionPopupWindow.dismiss();
            }
        });
        layout.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainOptionPopupWindow.dismiss();
            }
        });
    }
}
