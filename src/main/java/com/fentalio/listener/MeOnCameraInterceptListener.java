/*
 * Opens the CameraX capture screen for the picture selector. It sets auto-rotation, the caller's
 * camera mode, 25 frames per second, a video bit rate of 3 * 1024 * 1024 = 3,145,728 and a visible
 * recording timer. It then attaches the camera-side permission listeners and a Glide image loader
 * before starting.
 */
package com.fentalio.listener;

import android.content.Context;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.luck.lib.camerax.CameraImageEngine;
import com.luck.lib.camerax.SimpleCameraX;
import com.luck.picture.lib.interfaces.OnCameraInterceptListener;

public class MeOnCameraInterceptListener implements OnCameraInterceptListener{

    @Override
    public void openCamera(Fragment fragment, int cameraMode, int requestCode) {
        SimpleCameraX camera = SimpleCameraX.of();
        camera.isAutoRotation(true);
        camera.setCameraMode(cameraMode);
        camera.setVideoFrameRate(25);
        camera.setVideoBitRate(3 * 1024 * 1024);
        camera.isDisplayRecordChangeTime(true);
        // The camera uses the SimpleX listener classes in this package, not the picture-selector
        // ones, for denial dialogs and description overlays.
        camera.setPermissionDeniedListener(new MeOnSimpleXPermissionDeniedListener());
        camera.setPermissionDescriptionListener(new MeOnSimpleXPermissionDescriptionListener());
        camera.setImageEngine(new CameraImageEngine() {
            @Override
            public void loadImage(Context context, String url, ImageView imageView) {
                // Images the camera screen shows are loaded by URL into the given view with Glide.
                Glide.with(context).load(url).into(imageView);
            }
        });
        // requireActivity throws IllegalStateException if the fragment is not attached, so the
        // screen opens only from an attached fragment.
        camera.start(fragment.requireActivity(), fragment, requestCode);
    }
}
