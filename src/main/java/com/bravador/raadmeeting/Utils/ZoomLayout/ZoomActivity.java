/*
 * Picks the image source from the intent on creation, then scales the view on pinch. An offline
 * image is set directly from its Uri. An online one loads through Picasso with a loading
 * placeholder and a no-image fallback, and a missing or empty url shows that fallback at once. A
 * ScaleGestureDetector, fed by the view's touch listener, multiplies the running scale by each
 * pinch step and applies it to both axes.
 */
package com.bravador.raadmeeting.Utils.ZoomLayout;

import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bravador.raadmeeting.R;
import com.squareup.picasso.Picasso;

/**
 * Shows one image full screen, zoomed with two fingers. The image is the server URL in "url", or,
 * when "isOffline" is set, the local Uri passed as "message" (see ZoomUtils).
 */
public class ZoomActivity extends AppCompatActivity {

    ImageView iv_zoom;
    ScaleGestureDetector scaleGestureDetector;
    /**
     * Running zoom factor, where 1 means unscaled. It is not saved, so a recreated activity starts
     * again at 1.
     */
    float scale = 1f;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zoom);
        iv_zoom = findViewById(R.id.iv_zoom);
        if (getIntent().getBooleanExtra("isOffline", false)) {
            String message = getIntent().getStringExtra("message");
            // A missing message leaves the view empty, with no fallback image.
            if (message != null)
                iv_zoom.setImageURI(Uri.parse(message));
        } else {
            String url = getIntent().getStringExtra("url");
            if (url == null || url.isEmpty())
                iv_zoom.setImageResource(R.drawable.img_no_image);
            else
                Picasso.get().load(url).placeholder(R.drawable.img_loading_image).error(R.drawable.img_no_image).into(iv_zoom);
        }
        scaleGestureDetector = new ScaleGestureDetector(this, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Kept between the original size and five times it.
                scale = Math.max(1f, Math.min(scale * detector.getScaleFactor(), 5f));
                // For example, scale 4 with a step of 1.5 gives 6, which is held at 5. Scale 1
                // with a step of 0.8 gives 0.8, which is raised to 1. Both axes then get the same
                // factor.
                iv_zoom.setScaleX(scale);
                iv_zoom.setScaleY(scale);
                return true;
            }
        });
        iv_zoom.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Every touch goes to the detector, and its result is what the view reports as
                // handled.
                return scaleGestureDetector.onTouchEvent(motionEvent);
            }
        });
    }
}
