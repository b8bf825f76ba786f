/*
 * Shows one screen whose camera button opens PictureSelector's camera for images only. The camera
 * is wired with the app's camera-intercept, permission-denied and permission-description
 * listeners. The real path of the first returned item is shown as a short toast, and a cancelled
 * capture shows nothing.
 */
package com.fentalio.dqt.activity;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.fentalio.dqt.R;
import com.fentalio.listener.MeOnCameraInterceptListener;
import com.fentalio.listener.MeOnPermissionDeniedListener;
import com.fentalio.listener.MeOnPermissionDescriptionListener;
import com.fentalio.utils.BarUtils;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // OpenAppUtilTest expects both light bar icon flags to be set here by day, and neither of
        // them in night mode.
        BarUtils.immersiveAuto(this);
        findViewById(R.id.btn_camera).setOnClickListener(v -> openCamera());
    }

    private void openCamera() {
        // Each click builds a new request, but PictureSelector ignores a call made within 600 ms
        // of its previous one.
        PictureSelector.create(this)
                .openCamera(SelectMimeType.ofImage())
                .setCameraInterceptListener(new MeOnCameraInterceptListener())
                .setPermissionDeniedListener(new MeOnPermissionDeniedListener())
                .setPermissionDescriptionListener(new MeOnPermissionDescriptionListener())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // Only the first item is read; CameraFlowTest expects this to be the taken
                        // file's absolute path.
                        showMsg(result.get(0).getRealPath());
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    public void showMsg(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
