/*
 * Bottom sheet with three rows, camera, gallery and location, each wired in onCreateView to one
 * method of the listener given to the constructor. The sheet holds no state but that listener and
 * does not dismiss itself on a click, so closing it after a choice is up to the listener.
 */
package com.bravador.raadmeeting.Utils.ChatShareBottomSheetDialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bravador.raadmeeting.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Bottom sheet of the chat's share options: camera, gallery or location, reported to the
 * ChatShareBottomsheetInterface.
 */
public class ChatShareBottomsheet extends BottomSheetDialogFragment {

    /**
     * Called straight from the click handlers, so it must be set, and not null, before any row can
     * be tapped.
     */
    ChatShareBottomsheetInterface chatShareBottomsheetInterface;

    public ChatShareBottomsheet(ChatShareBottomsheetInterface chatShareBottomsheetInterface) {
        this.chatShareBottomsheetInterface = chatShareBottomsheetInterface;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_bottom_sheet_chat_share, container, false);
        // The ids are looked up in the freshly inflated root, so view_bottom_sheet_chat_share must
        // contain all three or this line throws a NullPointerException.
        view.findViewById(R.id.tv_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chatShareBottomsheetInterface.OnCameraClick();
            }
        });
        view.findViewById(R.id.tv_gallery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chatShareBottomsheetInterface.OnGalleryClick();
            }
        });
        view.findViewById(R.id.tv_location).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chatShareBottomsheetInterface.onShareLocation();
            }
        });
        return view;
    }

    public interface ChatShareBottomsheetInterface {
        void OnCameraClick();

        void OnGalleryClick();

        void onShareLocation();
    }
}
