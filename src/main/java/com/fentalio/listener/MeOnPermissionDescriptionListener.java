/*
 * Adds a permission explanation overlay to the picture-selector fragment's root view while
 * permissions are requested, and removes it on dismissal. Both steps go through
 * PictureSelectorDescriptionListenerUtil.
 */
package com.fentalio.listener;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.fentalio.utils.LogUtil;
import com.luck.picture.lib.interfaces.OnPermissionDescriptionListener;

/**
 * 说明：权限说明监听器
 */
public class MeOnPermissionDescriptionListener implements OnPermissionDescriptionListener {

    @Override
    public void onPermissionDescription(Fragment fragment, String[] permissionArray) {
        LogUtil.i("onPermissionDescription start-------");
        View rootView = fragment.requireView();
        LogUtil.i("onPermissionDescription rootView-------" + rootView);
        // The overlay is added only when the root is a ViewGroup; any other root shows nothing.
        if (rootView instanceof ViewGroup) {
            // false marks the picture-selector path; the camera listener passes true to the same
            // helper.
            PictureSelectorDescriptionListenerUtil.addPermissionDescription(false, (ViewGroup) rootView, permissionArray);
        }
    }

    @Override
    public void onDismiss(Fragment fragment) {
        // This cast is unchecked, unlike the instanceof guard above, so a non-ViewGroup root
        // throws ClassCastException.
        PictureSelectorDescriptionListenerUtil.removePermissionDescription((ViewGroup) fragment.requireView());
    }
}
