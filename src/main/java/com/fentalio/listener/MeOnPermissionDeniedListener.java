/*
 * Shows a reminder dialog when the picture selector reports a denied permission. The first entry
 * of the array picks the message: camera, audio recording, or storage for anything else. The
 * dialog's only button opens the app's system settings with the same request code, then closes the
 * dialog.
 */
package com.fentalio.listener;

import android.Manifest;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.dialog.RemindDialog;
import com.luck.picture.lib.interfaces.OnCallbackListener;
import com.luck.picture.lib.interfaces.OnPermissionDeniedListener;
import com.luck.picture.lib.permissions.PermissionConfig;
import com.luck.picture.lib.permissions.PermissionUtil;

public class MeOnPermissionDeniedListener implements OnPermissionDeniedListener {
    @Override
    public void onDenied(Fragment fragment, String[] permissionArray, int requestCode, OnCallbackListener<Boolean> call) {
        String content;
        // Only permissionArray[0] is checked, so an empty array throws
        // ArrayIndexOutOfBoundsException. TextUtils.equals treats a null entry as unequal rather
        // than throwing.
        if (TextUtils.equals(permissionArray[0], PermissionConfig.CAMERA[0])) {
            content = "缺少相机权限\n可能会导致不能使用摄像头功能";
        } else {
            if (TextUtils.equals(permissionArray[0], Manifest.permission.RECORD_AUDIO)) {
                content = "缺少录音权限\n访问您设备上的音频、媒体内容和文件";
            } else {
                // Any first permission other than camera or RECORD_AUDIO lands here and gets the
                // storage message.
                content = "缺少存储权限\n访问您设备上的照片、媒体内容和文件";
            }
        }
        RemindDialog dialog = RemindDialog.buildDialog(fragment.getContext(), content);
        dialog.setButtonText("去设置");
        // The colours are ARGB with full alpha: a light blue-violet button and dark grey body
        // text, the same as the camera-side dialog.
        dialog.setButtonTextColor(0xFF7D7DFF);
        dialog.setContentTextColor(0xFF333333);
        dialog.setOnDialogClickListener(new RemindDialog.OnDialogClickListener() {
            @Override
            public void onClick(View v) {
                // requestCode is passed on so the return from settings can be matched to the
                // request that was denied.
                PermissionUtil.goIntentSetting(fragment, requestCode);
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
