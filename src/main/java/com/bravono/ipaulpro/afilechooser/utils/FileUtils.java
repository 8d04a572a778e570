/*
 * Turns a Uri returned by a get-content chooser into a local path or File. createGetContentIntent
 * builds the request. getPath resolves the result, trying the file: scheme first and then a
 * MediaStore query, and getFile and isLocal build on that path. The methods share no state.
 */
package com.bravono.ipaulpro.afilechooser.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * Finds the local files behind the Uris that a content chooser returns.
 */
public class FileUtils {

    /**
     * Asks for openable content of any type; callers narrow the type.
     */
    public static Intent createGetContentIntent() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        return intent;
    }

    /**
     * The path of a file: Uri, or the MediaStore data column of a content: Uri; null when there is
     * none.
     */
    public static String getPath(Context context, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if (ContentResolver.SCHEME_CONTENT.equalsIgnoreCase(uri.getScheme())) {
            String[] projection = {MediaStore.MediaColumns.DATA};
            // The try-with-resources closes the cursor on every exit, the early return included. A
            // null cursor from query is skipped and nothing is closed.
            try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    // Only the first row is read; a query with no rows falls through to the null
                    // at the end.
                    return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
                }
            } catch (IllegalArgumentException e) {
                // The provider has no data column.
            }
        }
        return null;
    }

    /**
     * Whether the path names a local file rather than a web address.
     */
    public static boolean isLocal(String path) {
        // A null path counts as not local. The prefix test is case sensitive.
        return path != null && !path.startsWith("http://") && !path.startsWith("https://");
    }

    /**
     * Null whenever getPath finds no path; the File is not checked for existence.
     */
    public static File getFile(Context context, Uri uri) {
        String path = getPath(context, uri);
        return path != null ? new File(path) : null;
    }
}
