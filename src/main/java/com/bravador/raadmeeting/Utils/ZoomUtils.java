/*
 * Opens ZoomActivity to show one image, with the extras chosen by where the image came from.
 */
package com.bravador.raadmeeting.Utils;

import android.content.Context;
import android.content.Intent;

import com.bravador.raadmeeting.Utils.ZoomLayout.ZoomActivity;

/*ImageZoom : open Zoom Activity view zoomed image*/
/*  you can construct it by ZoomUtils.openZoomImage(urlImage,textImage,isFromCamera ,getContext()*/
public class ZoomUtils {
    /*boolean isFromCamera = if equal true the image from offline(camera ) and false if from server*/
    /*you can send text for the image */
    public static void openZoomImage(String image, String text, boolean isFromCamera, Context context) {
        // From the server: only the image URL is passed, and text is not sent.
        if (!isFromCamera) {
            Intent intent = new Intent(context, ZoomActivity.class);
            intent.putExtra("url", image);
            context.startActivity(intent);
        } else {
            // From the camera: a fixed url value, the isOffline flag and the text are passed, and
            // image itself is not put in the intent.
            Intent intent = new Intent(context, ZoomActivity.class);
            intent.putExtra("url", "000");
            intent.putExtra("isOffline", true);
            intent.putExtra("message", text);
            context.startActivity(intent);
        }
    }
}
