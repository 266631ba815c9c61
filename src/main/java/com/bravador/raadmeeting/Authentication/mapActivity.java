package com.bravador.raadmeeting.Authentication;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bravador.raadmeeting.R;

/**
 * Only loads the test layout and looks up the map image view.
 */
public class mapActivity extends AppCompatActivity
{

    ImageView imageView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test);
        imageView= (ImageView) findViewById(R.id.iv_map);

    }

    /**
     * The body is empty, so calling this has no effect.
     */
    public static void getGoogleMapThumbnail(double lati, double lngi) {
    }
}
