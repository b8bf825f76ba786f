package com.fentalio.listener;

import android.Manifest;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.luck.picture.lib.permissions.PermissionConfig;

/**
 * Tells the user, while a permission is being asked for, why the app needs it.
 */
public class PictureSelectorDescriptionListenerUtil {

    private static final String TAG_DESCRIPTION = "permission_description";

    /**
     * Adds the description band to the top of viewGroup. Over the SimpleXCamera screen
     * (isCameraScreen true), which is dark, the band is translucent black with white text; over
     * the picker it is white with dark text.
     */
    public static void addPermissionDescription(boolean isCameraScreen, ViewGroup viewGroup, String[] permissionArray) {
        String content;
        if (TextUtils.equals(permissionArray[0], PermissionConfig.CAMERA[0])) {
            content = "相机权限使用说明\n用于拍照、录视频";
        } else if (TextUtils.equals(permissionArray[0], Manifest.permission.RECORD_AUDIO)) {
            content = "麦克风权限使用说明\n用于录视频时采集声音";
        } else {
            content = "存储权限使用说明\n用于读取和保存您设备上的照片、媒体内容和文件";
        }
        TextView view = new TextView(viewGroup.getContext());
        view.setTag(TAG_DESCRIPTION);
        view.setText(content);
        view.setTextSize(14);
        int padding = (int) (12 * viewGroup.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setTextColor(isCameraScreen ? 0xFFFFFFFF : 0xFF333333);
        view.setBackgroundColor(isCameraScreen ? 0x99000000 : 0xFFFFFFFF);
        viewGroup.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public static void removePermissionDescription(ViewGroup viewGroup) {
        viewGroup.removeView(viewGroup.findViewWithTag(TAG_DESCRIPTION));
    }
}
