package com.bravono.photocollegelove.cons;

/**
 * Collage styles by college group. Row r is the dashboard row r and the editor's group r. An
 * entry names the thumbnail "res_style_" + entry, and the number after its first "_" is the style
 * index within the group.
 */
public class Cons2 {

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
