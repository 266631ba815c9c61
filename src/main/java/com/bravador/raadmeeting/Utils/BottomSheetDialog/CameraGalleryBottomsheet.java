/*
 * Bottom sheet with a title line, a camera row and a gallery row. onCreateView inflates the
 * layout, shows any stored title and wires each row's click to the matching method of the
 * interface given to the constructor. Clicks do not dismiss the sheet; the listener decides that.
 */
package com.bravador.raadmeeting.Utils.BottomSheetDialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bravador.raadmeeting.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Bottom sheet offering camera or gallery; the choice goes to the CameraGalleryInterface.
 */
public class CameraGalleryBottomsheet extends BottomSheetDialogFragment {

    /**
     * Called directly from each row's click, so it must be non-null before the sheet is shown.
     */
    CameraGalleryInterface cameraGalleryInterface;
    TextView tv_title;
    /**
     * setTitle usually runs right after show, before the view exists, so the text waits here.
     */
    String title;

    public CameraGalleryBottomsheet(CameraGalleryInterface cameraGalleryInterface) {
        this.cameraGalleryInterface = cameraGalleryInterface;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_bottom_sheet_camera_gallery, container, false);
        tv_title = view.findViewById(R.id.tv_title);
        // Null means setTitle has not run, which leaves the layout's own text in place.
        if (title != null)
            tv_title.setText(title);
        view.findViewById(R.id.tv_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cameraGalleryInterface.OnCameraClick();
            }
        });
        view.findViewById(R.id.tv_gallery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cameraGalleryInterface.OnGalleryClick();
            }
        });
        return view;
    }

    public void setTitle(String title) {
        this.title = title;
        // tv_title is null until onCreateView runs; until then only the stored text is kept and
        // applied later.
        if (tv_title != null)
            tv_title.setText(title);
    }

    public interface CameraGalleryInterface {
        void OnCameraClick();

        void OnGalleryClick();
    }
}
