/*
 * A static screen that only inflates the about layout; it reads no extras and keeps no state.
 */
package com.bravono.photocollegelove;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Names the app and its version and says what it does.
 */
public class AboutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
    }
}
