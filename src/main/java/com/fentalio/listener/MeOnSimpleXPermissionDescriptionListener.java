/*
 * Passes camera permission show and dismiss events to the shared description helper. It wraps the
 * single permission in a one-element array and passes true for the camera path.
 */
package com.fentalio.listener;

import android.content.Context;
import android.view.ViewGroup;

import com.luck.lib.camerax.listener.OnSimpleXPermissionDescriptionListener;

public class MeOnSimpleXPermissionDescriptionListener implements OnSimpleXPermissionDescriptionListener {
    @Override
    public void onPermissionDescription(Context context, ViewGroup viewGroup, String permission) {
        PictureSelectorDescriptionListenerUtil.addPermissionDescription(true, viewGroup, new String[]{permission});
    }

    @Override
    public void onDismiss(ViewGroup viewGroup) {
        PictureSelectorDescriptionListenerUtil.removePermissionDescription( viewGroup);
    }
}
