/*
 * Displays the image at Cons.LAST_SAVED_PHOTO_PATH, which Util.saveBitmapToMemory sets, and can
 * open the share chooser at once. BitmapFactory.decodeFile returns null for an unreadable path,
 * leaving the view empty.
 */
package com.bravono.photocollegelove;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import com.bravono.photocollegelove.cons.Cons;
import com.bravono.photocollegelove.utils.Util;

/**
 * Shows the picture saved last. Started with the "share" extra true, it also offers it for
 * sharing.
 */
public class MyImageViewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_image_view);
        ((ImageView) findViewById(R.id.savedImageView))
                .setImageBitmap(BitmapFactory.decodeFile(Cons.LAST_SAVED_PHOTO_PATH));
        // The extra defaults to false, and the post-save popup's Open button sends none, so that
        // route only shows the picture.
        if (getIntent().getBooleanExtra(Cons.KEY_SHARE, false)) {
            Util.sharePhoto(this);
        }
    }
}
