/*
 * Opens the camera, the gallery or a map screen from bottom sheets, checks runtime permissions or
 * GPS first, and offers helpers to decode and straighten the images that come back. Each sheet
 * callback checks permissions. When they are granted it starts an activity for result with one of
 * the public request codes. Otherwise it requests the permissions with that code, so the calling
 * activity must handle both onActivityResult and onRequestPermissionsResult for these codes and
 * start the action again. takePhoto writes into a file from createImageFile, which stores the path
 * in the static currentPhotoPath so the result handler can decode that file and pass the path to
 * fixRotate.
 */
package com.bravador.raadmeeting.Utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.location.LocationManager;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentManager;

import com.bravador.raadmeeting.R;
import com.bravador.raadmeeting.Utils.BottomSheetDialog.CameraGalleryBottomsheet;
import com.bravador.raadmeeting.Utils.ChatShareBottomSheetDialog.ChatShareBottomsheet;
import com.bravador.raadmeeting.Utils.Map.MapActivity;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MyCameraUtility {
    /**
     * Each flow gets its own code so the activity's result handlers can tell them apart; 500 and
     * 400 come back in onRequestPermissionsResult, while 600, 700 and 1500 come back in
     * onActivityResult.
     */
    public static final int CAMERA_REQUEST =600;
    public static final int GALLERY_REQUEST =700;
    public static final int CAMERA_PERMISSION_REQUEST =500;
    public static final int GALLERY_PERMISSION_REQUEST = 400;
    public static final int MAP_REQUEST_CODE = 1500 ;
    /**
     * Package-private code for the return from the location settings screen opened by
     * showGPSDisabledAlertToUser.
     */
    static final int GPS_REQUEST_CODE = 3000;

    private static final String CAMERA_PERMISSION = Manifest.permission.CAMERA;
    private static final String READ_EXTERNAL_STORAGE = Manifest.permission.READ_EXTERNAL_STORAGE;
    private static final String WRITE_EXTERNAL_STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    /**
     * Holds the sheet most recently shown so the anonymous callbacks can dismiss it; each show
     * call replaces the reference.
     */
    public static CameraGalleryBottomsheet cameraGalleryBottomsheet;
    public static ChatShareBottomsheet chatShareBottomsheet;
    private static final String TAG = "MyCameraUtility";
    /**
     * Overwritten by every createImageFile call, so it always names the latest capture file. The
     * camera writes into that file instead of returning the image, so the result handler needs
     * this path.
     */
    public static String currentPhotoPath;

    public static void showImageOptionsBottomSheet(Activity activity , FragmentManager fragmentManager)
    {
        CameraGalleryBottomsheet.CameraGalleryInterface chatShareSheetInterface=new CameraGalleryBottomsheet.CameraGalleryInterface() {


            @Override
            public void OnCameraClick() {
                // The sheet is dismissed whether or not the permission was granted; if it was
                // missing, the request goes out with CAMERA_PERMISSION_REQUEST and no photo is
                // taken until the caller retries.
                if (hasCameraPermission(activity,CAMERA_PERMISSION_REQUEST))
                {
                    takePhoto(activity);
                }
                cameraGalleryBottomsheet.dismiss();

            }

            @Override
            public void OnGalleryClick() {
                // Gallery access runs the same three-permission check, but under
                // GALLERY_PERMISSION_REQUEST so the permission result can be routed back to the
                // gallery flow.
                if (hasCameraPermission(activity,GALLERY_PERMISSION_REQUEST))
                {
                    chooseImageFromGallary(activity);
                }
                cameraGalleryBottomsheet.dismiss();
            }
        };


        // Assigned before show so the callbacks above can reach it through the static field.
        cameraGalleryBottomsheet =new CameraGalleryBottomsheet(chatShareSheetInterface);
        cameraGalleryBottomsheet.setStyle(R.style.AppModalStyle,
                R.style.AppBottomSheetDialogTheme);
        cameraGalleryBottomsheet.show(fragmentManager, "cameraGalleryBottomsheet");
        cameraGalleryBottomsheet.setTitle(activity.getString(R.string.choose_method_to_upload_image));

    }

    public static void showChatShareOptionsBottomSheet(Activity activity , FragmentManager fragmentManager)
    {
        ChatShareBottomsheet.ChatShareBottomsheetInterface chatShareSheetInterface=new ChatShareBottomsheet.ChatShareBottomsheetInterface() {
            @Override
            public void OnCameraClick() {
                if (hasCameraPermission(activity,CAMERA_PERMISSION_REQUEST))
                {
                    takePhoto(activity);
                }
                chatShareBottomsheet.dismiss();
            }

            @Override
            public void OnGalleryClick() {
                if (hasCameraPermission(activity,GALLERY_PERMISSION_REQUEST))
                {
                    chooseImageFromGallary(activity);
                }
                chatShareBottomsheet.dismiss();
            }

            @Override
            public void onShareLocation() {


                   // Unlike the camera and gallery actions, the sheet stays open when GPS is off,
                   // because dismiss runs only inside this branch; GpsCheck has already shown its
                   // alert.
                   if (GpsCheck(activity))
                   {
                       Intent intent=new Intent(activity, MapActivity.class);
                       // MapActivity receives "getlocation" under the key "type", and its result
                       // arrives in onActivityResult under MAP_REQUEST_CODE.
                       intent.putExtra("type","getlocation");
                       activity.startActivityForResult(intent,MAP_REQUEST_CODE);
                       chatShareBottomsheet.dismiss();
                   }
               }

        };


        chatShareBottomsheet =new ChatShareBottomsheet(chatShareSheetInterface);
        chatShareBottomsheet.setStyle(R.style.AppModalStyle2,
                R.style.AppBottomSheetDialogTheme2);
        chatShareBottomsheet.show(fragmentManager, "cameraGalleryBottomsheet");

    }
    /**
     * Only the GPS provider counts, so a device with network location alone still gets false. On
     * false the alert is already shown, and callers just stop.
     */
    public static boolean GpsCheck(Activity activity) {
        final LocationManager manager = (LocationManager) activity.getSystemService( Context.LOCATION_SERVICE );
        if ( manager.isProviderEnabled(LocationManager.GPS_PROVIDER))
            return true;
         showGPSDisabledAlertToUser(activity);
        return false;

    }

    /**
     * The alert cannot be cancelled by tapping outside, so the user must pick a button. The
     * positive one opens the system location settings with GPS_REQUEST_CODE; GPS is not checked
     * again here, and the negative one only closes the dialog.
     */
    private static void showGPSDisabledAlertToUser(Activity activity){
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        alertDialogBuilder.setMessage(activity.getString(R.string.gps_request_qustion))
                .setCancelable(false)
                .setPositiveButton(activity.getString(R.string.gps_requst),
                        new DialogInterface.OnClickListener(){
                            public void onClick(DialogInterface dialog, int id){
                                Intent callGPSSettingIntent = new Intent(
                                        android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                activity.startActivityForResult(callGPSSettingIntent, GPS_REQUEST_CODE);

                            }
                        });
        alertDialogBuilder.setNegativeButton(activity.getString(R.string.cancel),
                new DialogInterface.OnClickListener(){
                    public void onClick(DialogInterface dialog, int id){
                    }
                });
        AlertDialog alert = alertDialogBuilder.create();
        alert.show();
    }



    public static void takePhoto( Activity activity)
    {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With no app able to handle the capture intent, the method does nothing and reports
        // nothing.
        if (takePictureIntent.resolveActivity(activity.getPackageManager()) != null) {
            File photoFile = null;
            try {
                // An IOException is swallowed here; photoFile stays null and the camera is never
                // started.
                photoFile = createImageFile(activity);
            } catch (IOException ex) {
            }

            if (photoFile != null) {
                // A content URI lets the camera app write into this app's private folder. The
                // authority must match a FileProvider configured for the app that covers this
                // directory, or getUriForFile throws IllegalArgumentException.
                Uri photoURI = FileProvider.getUriForFile(activity,
                        "com.bravador.raadmeeting.fileprovider",
                        photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                activity.startActivityForResult(takePictureIntent, CAMERA_REQUEST);
            }
        }
    }



    public static void chooseImageFromGallary(Activity activity) {


        // Picks from external image content; the chooser lets the user choose which app handles
        // the pick.
        Intent i = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        Log.e("requestCode", "700ksks");

       activity. startActivityForResult(Intent.createChooser(i, activity.getResources().getString(R.string.choose_photo)), GALLERY_REQUEST);

    }








    /**
     * The name is "JPEG_", a yyyyMMdd_HHmmss timestamp and "_"; createTempFile then adds a unique
     * random part before ".jpg", so two calls in the same second still get different files. If
     * getExternalFilesDir returns null, createTempFile falls back to the default temporary
     * directory.
     */
    public static File createImageFile(Context context) throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        // This side effect is what the camera result handler relies on to find the image.
        currentPhotoPath = image.getAbsolutePath();
        return image;
    }



    /**
     * Returns null when decoding fails, so callers must check for null; the image is decoded at
     * full size.
     */
    public static Bitmap getBitmap(Context context , Uri uri)
    {
        Bitmap bitmap = null;
        try
        {
            bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), uri);
        }
        catch (IOException e)
        {
            e.printStackTrace();
            Log.i(TAG, "getting bitmap from uri exception : " + e.getMessage());
        }
        return bitmap;
    }

    public static boolean hasCameraPermission(Activity activity, int requestCode) {
        Log.v(TAG, "Checking For Permissions");

        // All permissions are requested together even when only one is missing.
        String[] perms = {READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE, CAMERA_PERMISSION};
        // True only when all three are already granted; false means a request is now pending and
        // its answer arrives later in onRequestPermissionsResult under requestCode.
        if (ContextCompat.checkSelfPermission(activity, READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(activity, WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(activity, CAMERA_PERMISSION) == PackageManager.PERMISSION_GRANTED) {
            Log.v(TAG, "Permissions Found");
            return true;
        } else {
            Log.v(TAG, "Not Found and asking for them");
            ActivityCompat.requestPermissions(activity, perms, requestCode);
        }

        return false;
    }




    /**
     * Same pattern as hasCameraPermission, but for the two storage permissions only.
     */
    public static boolean hasStoragePermission(Activity activity, int requestCode) {
        Log.v(TAG, "Checking For Permissions");

        String[] perms = {READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE};
        if (ContextCompat.checkSelfPermission(activity, READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(activity, WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            Log.v(TAG, "Permissions Found");
            return true;
        } else {
            Log.v(TAG, "Not Found and asking for them");
            ActivityCompat.requestPermissions(activity, perms, requestCode);
        }

        return false;
    }
    /**
     * Orientation is read from the file at the given path, not from the bitmap, so the path must
     * belong to the image the bitmap came from, such as currentPhotoPath after a capture. The 90,
     * 180 and 270 tags are turned into matching rotations. Normal, undefined and mirrored
     * orientations return the bitmap unchanged, and an unreadable file throws IOException.
     */
    public static Bitmap fixRotate(String currentPhotoPath, Bitmap selectedImage) throws IOException {
        ExifInterface ei = new ExifInterface(currentPhotoPath);
        int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_UNDEFINED);
        switch(orientation) {

            case ExifInterface.ORIENTATION_ROTATE_90:
                Log.v("kkkkk", "90");

                selectedImage = rotateImage( 90,selectedImage);
                break;

            case ExifInterface.ORIENTATION_ROTATE_180:
                Log.v("kkkkk", "180");

                selectedImage = rotateImage(180,selectedImage);

                break;

            case ExifInterface.ORIENTATION_ROTATE_270:
                Log.v("kkkkk", "270");

                selectedImage = rotateImage(270,selectedImage);
                break;

            case ExifInterface.ORIENTATION_NORMAL:
                Log.v("kkkkk", "360");
                break;

            default:
                break;

        }

        return selectedImage;
    }
    /**
     * A positive angle turns clockwise on screen because Android's y axis points down; for 90
     * degrees a 400x300 source gives a 300x400 result. The returned bitmap is a new one with
     * filtering on, and the source is not recycled here.
     */
    public static Bitmap rotateImage(float angle,Bitmap source) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(),
                matrix, true);

    }
}
