/*
 * Screen for entering a text: an EditText previews bold and italic chosen with two checkboxes, a
 * paint icon hands the EditText to Util.setMyTextColor, and an Add button returns the text with
 * its options. On Add, non-empty text goes into a result Intent with the bold and italic states
 * and colorIndex; the activity sets RESULT_OK and finishes. Empty text only shows a centered
 * toast, and the screen stays open.
 */
package com.bravono.photocollegelove.other;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.bravono.photocollegelove.R;
import com.bravono.photocollegelove.cons.Cons;
import com.bravono.photocollegelove.utils.Util;

public class MyTextActivity extends AppCompatActivity {

    private EditText textEditText;
    private static final String TAG = "Add Text";
    private CheckBox boldCheckBox, italicCheckBox;
    /**
     * Returned under Cons.LBL_ADD_TEXT_COLOR_INDEX along with the text.
     */
    private int colorIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_text);
        // Must follow setContentView, because setUIRef looks its views up in that layout.
        setUIRef();
    }

    private void setUIRef() {
        textEditText = (EditText) findViewById(R.id.editTextTest);
        boldCheckBox = (CheckBox) findViewById(R.id.checkBoxBold);
        italicCheckBox = (CheckBox) findViewById(R.id.checkBoxItalic);
        ((ImageView) findViewById(R.id.titleStyleImageView)).setImageBitmap(Util.getHeaderStyleBitmap(this));
        // The preview starts in Cons.MY_TEXT_COLOR.
        textEditText.setTextColor(Cons.MY_TEXT_COLOR);

        findViewById(R.id.paintImageView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Util.setMyTextColor(MyTextActivity.this, textEditText);
            }
        });
        findViewById(R.id.buttonAdd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String txt = textEditText.getText().toString();
                // Any non-empty string passes, including one made only of spaces.
                if (txt.length() > 0) {
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra(Cons.LBL_ADD_TEXT_TEXTS, txt);
                    returnIntent.putExtra(Cons.LBL_ADD_TEXT_BOLD, boldCheckBox.isChecked());
                    returnIntent.putExtra(Cons.LBL_ADD_TEXT_ITALIC, italicCheckBox.isChecked());
                    returnIntent.putExtra(Cons.LBL_ADD_TEXT_COLOR_INDEX, colorIndex);
                    // The result is set before finish so that it is delivered to the calling
                    // activity.
                    setResult(Activity.RESULT_OK, returnIntent);
                    MyTextActivity.this.finish();

                } else {
                    Toast toast = Toast.makeText(MyTextActivity.this, "Please Enter Text", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            }
        });


        // Both checkbox listeners derive the style from the current state of both boxes, so the
        // preview is right in whatever order they are clicked; for example, bold on and then
        // italic on gives BOLD_ITALIC.
        boldCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (boldCheckBox.isChecked()) {
                    if (italicCheckBox.isChecked()) {
                        textEditText.setTypeface(textEditText.getTypeface(), Typeface.BOLD_ITALIC);
                    } else {
                        textEditText.setTypeface(textEditText.getTypeface(), Typeface.BOLD);
                    }
                } else {
                    if (italicCheckBox.isChecked()) {
                        textEditText.setTypeface(textEditText.getTypeface(), Typeface.ITALIC);
                    } else {
                        // Passing null with NORMAL switches to the default typeface, which clears
                        // any bold or italic left on the current one.
                        textEditText.setTypeface(null, Typeface.NORMAL);
                    }
                }

            }
        });


        italicCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (italicCheckBox.isChecked()) {
                    if (boldCheckBox.isChecked()) {
                        textEditText.setTypeface(textEditText.getTypeface(), Typeface.BOLD_ITALIC);
                    } else {
                        textEditText.setTypeface(textEditText.getTypeface(), Typeface.ITALIC);
                    }
                } else {
                    if (boldCheckBox.isChecked()) {
                        textEditText.setTypeface(textEditText.getTypeface(), Typeface.BOLD);
                    } else {
                        textEditText.setTypeface(null, Typeface.NORMAL);
                    }
                }
            }
        });


    }

}
