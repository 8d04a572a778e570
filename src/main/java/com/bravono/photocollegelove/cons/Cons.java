/*
 * Holds the app's shared constants and a few public non-final static fields that act as global
 * state across screens. The constants cover store links, intent extra keys, labels, request codes,
 * resource name prefixes and the collage style table. Fields such as SCREEN_WIDTH,
 * CURRENT_DESIGN_RES_ID and DESIGN_SIZE can be read and written by any class, with no
 * synchronization. COLLEGE has three rows of 1, 6 and 16 entries, and COLLEGE_INDEX_UNLIMITED, 3,
 * is one past its last row index, so it names no row.
 */
package com.bravono.photocollegelove.cons;

import android.Manifest;
import android.graphics.Color;

import com.bravono.photocollegelove.R;

public class Cons {

    public static final String SHARED_PREF = "PhotoCollegeLove_PREF";

    public static final String _App_DIR = "PhotoCollegeLove";
    public static final String KEY_SHARE = "share";

    public static final String APP_URL = "https://play.google.com/store/apps/details?id=com.bravono.photocollegelove";
    public static final String APP_URL_UPC = "https://play.google.com/store/apps/details?id=com.bravono.unlimitedphotocollege";
    public static final String ALL_APP_URL = "https://play.google.com/store/apps/developer?id=EXAMPLE-DEVELOPER&hl=en";
    public static final String SHARE_APP_MSG =
            "Hey, try this awesome app! Click the link and download now." +
                    "\nhttps://play.google.com/store/apps/details?id=com.bravono.photocollegelove";
    public static final long POPUP_DISPLAY_TIME = 10000l;

    // tag
    public static final String TAG_COLLEGE_STYLE = "collegeStyle";
    /**
     * DashboardActivity puts the style entry under TAG_COLLEGE_STYLE as a String and the group
     * index under TAG_COLLEGE_GROUP as an int.
     */
    public static final String TAG_COLLEGE_GROUP = "collegeGroup";

    //android.permission.WRITE_EXTERNAL_STORAGE
    public static String[] APP_PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };
    /**
     * Request code paired with APP_PERMISSIONS, which lists only WRITE_EXTERNAL_STORAGE.
     */
    public static final int CODE_MULTIPLE_PERMISSIONS = 500;

    // Label
    public static final String LBL_ADD_TEXT_TEXTS = "ADD TEXT TEXTS";
    public static final String LBL_ADD_TEXT_COLOR_INDEX = "ADD TEXT COLOR INDEX";
    public static final String LBL_ADD_TEXT_BOLD = "ADD TEXT BOLD";
    public static final String LBL_ADD_TEXT_ITALIC = "ADD TEXT ITALIC";

    public static final int REQUEST_CODE_ADD_TEXT = 1003;
    public static final int IMAGE_MODELS_IV_ID = 6789;
    public static final int FRAME_UNIT_SIZE = 10;
    public static final int _TOOL_ID = 400;
    public static final int TOTAL_DESIGN = 271;
    public static final int TOTAL_STK = 17;
    public static final int DEFAULT_DESIGN_ID = R.drawable.lv_img31;
    public static final int DEFAULT_EDITOR_IMAGE = R.drawable.ic_img_option;

    // SCREEN SIZE
    public static int SCREEN_WIDTH;
    /**
     * Both default to 0 until assigned; DashboardActivity reads them right after
     * Util.setScreenSize.
     */
    public static int SCREEN_HEIGHT;

    public static final String _NAME_STYLE = "lv_img";

    public static final String _RES_STYLE_ = "lv_img";
    public static final String _RES_STICKER = "stk_img";
    public static final String _NAME_STK = "lv_img";

    public static final int DESIGN_SIZE_SMALL = 25;
    public static final int DESIGN_SIZE_MEDIUM = 50;
    public static final int DESIGN_SIZE_LARGE = 75;
    /**
     * DashboardActivity divides this by 20, giving a background unit of 30.
     */
    public static final int CUSTOM_SCREEN_SIZE = 600;

    public static final String STK_CLASS_NAME = "com.bravono.photocollegelove.utils.StickerImageView";
    public static final String TXT_CLASS_NAME = "com.bravono.photocollegelove.utils.StickerTextView";
    /**
     * Joined with a Cons.COLLEGE entry to form a drawable name.
     */
    public static final String TAG_RES_COLLEGE = "res_style_";

    /**
     * Starts as the same drawable the dashboard uses for its background, lv_img31.
     */
    public static int CURRENT_DESIGN_RES_ID = DEFAULT_DESIGN_ID;
    public static int MY_TEXT_COLOR = Color.BLACK;
    public static int CURRENT_CLICKED_CUSTOM_IV_ID;
    /**
     * Starts at DESIGN_SIZE_SMALL, 25.
     */
    public static int DESIGN_SIZE = DESIGN_SIZE_SMALL;
    public static int BG_COLOR = Color.YELLOW;
    public static boolean image_zoom_flag;
    @Deprecated
    public static String CURRENT_IMAGE_PATH;
    public static String LAST_SAVED_PHOTO_PATH;

    /**
     * Collage styles by college group. Row r is the dashboard row r and the editor's group r.
     * An entry names the thumbnail "res_style_" + entry, and the number after its first "_" is
     * the style index within the group.
     */
    public static final String[][] COLLEGE = {
            {"0_0"},
            {"1_0", "1_1", "1_2", "1_3", "1_4", "1_5"},
            {"2_0", "2_1", "2_2", "2_3", "2_4", "2_5", "2_6", "2_7",
                    "2_8", "2_9", "2_10", "2_11", "2_12", "2_13", "2_14", "2_15"},
    };

    /**
     * Group of the unlimited styles. No dashboard row uses it.
     */
    public static final int COLLEGE_INDEX_UNLIMITED = 3;
}
