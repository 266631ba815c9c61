/*
 * Turns a picked content:// or file:// Uri into a multipart upload part: the bytes are read
 * through the ContentResolver, and the part carries the file's real name and MIME type.
 */
package com.bravador.raadmeeting.Utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.util.Log;
import android.webkit.MimeTypeMap;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class FileUtility {
    private static final String TAG = "FileUtility";

    /**
     * fileName is used only when the Uri gives no name of its own.
     */
    public static MultipartBody.Part getMultiPart(Context context, Uri uri, String partName, String fileName) {
        ContentResolver contentResolver = context.getContentResolver();
        String name = getFileNameByUri(contentResolver, uri);
        if (name == null || name.isEmpty())
            name = fileName;
        return MultipartBody.Part.createFormData(partName, name,
                RequestBody.create(MediaType.parse(getMimeType(contentResolver, uri, name)), readBytes(contentResolver, uri)));
    }

    public static MultipartBody.Part getFileMultiPart(Context context, Uri uri, String partName) {
        return getMultiPart(context, uri, partName, "file");
    }

    /**
     * The display name for content:// Uris, the last path segment for file:// ones; null when
     * neither is known.
     */
    public static String getFileNameByUri(ContentResolver contentResolver, Uri uri) {
        String name = null;
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            Cursor cursor = contentResolver.query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst())
                    name = cursor.getString(0);
                cursor.close();
            }
        }
        if (name == null)
            name = uri.getLastPathSegment();
        return name;
    }

    private static String getMimeType(ContentResolver contentResolver, Uri uri, String name) {
        String type = null;
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme()))
            type = contentResolver.getType(uri);
        if (type == null && name != null && name.lastIndexOf('.') >= 0)
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(name.lastIndexOf('.') + 1).toLowerCase());
        if (type == null)
            type = "application/octet-stream";
        return type;
    }

    /**
     * An unreadable Uri gives an empty body, logged.
     */
    private static byte[] readBytes(ContentResolver contentResolver, Uri uri) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            InputStream in = contentResolver.openInputStream(uri);
            if (in != null) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1)
                    out.write(buffer, 0, read);
                in.close();
            }
        } catch (IOException | SecurityException e) {
            Log.e(TAG, "reading " + uri + " failed: " + e.getMessage());
        }
        return out.toByteArray();
    }
}
