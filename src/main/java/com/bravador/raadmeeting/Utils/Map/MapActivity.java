package com.bravador.raadmeeting.Utils.Map;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.bravador.raadmeeting.R;
import com.bravador.raadmeeting.Utils.ParentClass;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * Loads the test layout and looks up the map image view. Opened for result with
 * "type"="getlocation", it returns RESULT_OK with the device's location as String extras "lat",
 * "lng" and "address", or RESULT_CANCELED when location permission is refused.
 */
public class MapActivity extends AppCompatActivity
{

    ImageView imageView;
    LocationManager locationManager;
    /**
     * The code ParentClass.hasLocationPermission requests with.
     */
    private static final int LOCATION_PERMISSION_REQUEST = 1234;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test);
        imageView= (ImageView) findViewById(R.id.iv_map);
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Without permission it is requested here and the answer arrives in
        // onRequestPermissionsResult.
        if (ParentClass.hasLocationPermission(this))
            getLocation();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == LOCATION_PERMISSION_REQUEST) {
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    setResult(RESULT_CANCELED);
                    finish();
                    return;
                }
            }
            if (grantResults.length > 0)
                getLocation();
        }
    }

    /**
     * Takes the newest last known location of any provider; with none yet, it waits for the next
     * GPS fix.
     */
    @SuppressLint("MissingPermission")
    private void getLocation() {
        Location location = null;
        for (String provider : locationManager.getAllProviders()) {
            Location last = locationManager.getLastKnownLocation(provider);
            if (last != null && (location == null || last.getTime() > location.getTime()))
                location = last;
        }
        if (location != null)
            returnLocation(location);
        else
            locationManager.requestSingleUpdate(LocationManager.GPS_PROVIDER, locationListener, Looper.getMainLooper());
    }

    LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            returnLocation(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    private void returnLocation(Location location) {
        Intent intent = new Intent();
        intent.putExtra("lat", String.valueOf(location.getLatitude()));
        intent.putExtra("lng", String.valueOf(location.getLongitude()));
        intent.putExtra("address", getAddress(location.getLatitude(), location.getLongitude()));
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * The first address line in the app's language, or "lat,lng" when the geocoder has none.
     */
    private String getAddress(double lat, double lng) {
        Geocoder geocoder = new Geocoder(this, new Locale(ParentClass.getLocalization(this)));
        try {
            List<Address> addresses = geocoder.getFromLocation(lat, lng, 1);
            if (addresses != null && !addresses.isEmpty() && addresses.get(0).getAddressLine(0) != null)
                return addresses.get(0).getAddressLine(0);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return lat + "," + lng;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        locationManager.removeUpdates(locationListener);
    }

    /**
     * The body is empty, so calling this has no effect.
     */
    public static void getGoogleMapThumbnail(double lati, double lngi) {
    }
}
