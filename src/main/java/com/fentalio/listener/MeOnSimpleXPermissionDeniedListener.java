/*
 * Camera-side denied-permission dialog. It shows a microphone message for RECORD_AUDIO and a
 * camera message for any other permission. Its button opens system settings through
 * SimpleXPermissionUtil with the same request code, then dismisses the dialog.
 */
package com.fentalio.listener;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.luck.lib.camerax.listener.OnSimpleXPermissionDeniedListener;
import com.luck.lib.camerax.permissions.SimpleXPermissionUtil;
import com.luck.picture.lib.dialog.RemindDialog;

public class MeOnSimpleXPermissionDeniedListener implements OnSimpleXPermissionDeniedListener {
    @Override
    public void onDenied(Context context, String permission, int requestCode) {
        String content;
        if (TextUtils.equals(permission, Manifest.permission.RECORD_AUDIO)) {
            content = "缺少麦克风权限\n可能会导致录视频无法采集声音";
        } else {
            // Every permission other than RECORD_AUDIO, including null, gets the camera message.
            content = "缺少相机权限\n可能会导致不能使用摄像头功能";
        }
        RemindDialog dialog = RemindDialog.buildDialog(context, content);
        dialog.setButtonText("去设置");
        dialog.setButtonTextColor(0xFF7D7DFF);
        // The styling matches the picture-selector denied dialog, so both flows look the same.
        dialog.setContentTextColor(0xFF333333);
        dialog.setOnDialogClickListener(new RemindDialog.OnDialogClickListener() {
            @Override
            public void onClick(View v) {
                // context must be an Activity; any other Context makes this cast throw
                // ClassCastException when the button is clicked.
                SimpleXPermissionUtil.goIntentSetting((Activity) context, requestCode);
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
