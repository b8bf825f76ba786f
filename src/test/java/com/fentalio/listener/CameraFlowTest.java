/*
 * Drives the camera button end to end under Robolectric. With CAMERA granted, the picker starts
 * the camera activity, and a faked result carrying a real image file comes back as a toast of its
 * path. Without CAMERA, the picker fragment shows the camera description band and asks for the
 * permission; on denial it removes the band and offers a dialog that opens the app's settings.
 * Other tests call the denied listener directly, and call the camera-screen listeners held in
 * CustomCameraConfig.
 */
package com.fentalio.listener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.fentalio.dqt.R;
import com.fentalio.dqt.activity.MainActivity;
import com.luck.lib.camerax.CustomCameraConfig;
import com.luck.lib.camerax.SimpleCameraX;
import com.luck.picture.lib.utils.DoubleUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class CameraFlowTest {

    /**
     * Starts the app and clicks the camera button. PictureSelector drops a call within 600 ms of its
     * last one, a time that it keeps across tests while the clock starts again.
     */
    private MainActivity clickCamera(boolean cameraGranted) throws Exception {
        // The last click time is static, so it is reset by reflection to 0 and the clock is moved
        // 1 s on. Since 1000 − 0 = 1000 ms is past the 600 ms window, this click is never dropped.
        Field lastClickTime = DoubleUtils.class.getDeclaredField("lastClickTime");
        lastClickTime.setAccessible(true);
        lastClickTime.setLong(null, 0);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        // Only CAMERA is granted; when it is left out, the picker asks for it, and the denied test
        // answers that request.
        if (cameraGranted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.btn_camera).performClick();
        // Runs what the click posted, such as the fragment commit and the permission request or
        // activity start, before the caller looks.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Polls up to 100 times, idling the main looper and sleeping 50 ms each time, for about 5 s in
     * all, so that work on other threads can post its result. The test fails if the condition
     * never holds.
     */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Checks that the newest dialog is showing and that its OK button carries the settings label,
     * then returns the dialog's message.
     */
    private static String latestDialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("去设置", ((TextView) dialog.findViewById(com.luck.picture.lib.R.id.btnOk)).getText().toString());
        return ((TextView) dialog.findViewById(com.luck.picture.lib.R.id.tv_content)).getText().toString();
    }

    private static void assertSettingsStarted(Intent intent) {
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.getAction());
        assertEquals("package:com.fentalio.dqt", intent.getDataString());
    }

    @Test
    public void grantedCameraOpensSimpleCameraXAndShowsTakenFilePath() throws Exception {
        MainActivity activity = clickCamera(true);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("com.luck.lib.camerax.PictureCameraActivity", started.intent.getComponent().getClassName());
        // These extras pin the camera setup: mode 1, 25 frames per second, a bit rate of 3 × 1024
        // × 1024 = 3,145,728, auto rotation and a shown record time.
        assertEquals(1, started.intent.getIntExtra(SimpleCameraX.EXTRA_CAMERA_MODE, -1));
        assertEquals(25, started.intent.getIntExtra(SimpleCameraX.EXTRA_VIDEO_FRAME_RATE, -1));
        assertEquals(3 * 1024 * 1024, started.intent.getIntExtra(SimpleCameraX.EXTRA_VIDEO_BIT_RATE, -1));
        assertTrue(started.intent.getBooleanExtra(SimpleCameraX.EXTRA_AUTO_ROTATION, false));
        assertTrue(started.intent.getBooleanExtra(SimpleCameraX.EXTRA_DISPLAY_RECORD_CHANGE_TIME, false));

        // Plays the camera screen: it returns the taken picture's file.
        File file = new File(activity.getCacheDir(), "taken.png");
        // Writes a real 4×4 PNG, so the file exists and decodes when it is read.
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent data = new Intent();
        SimpleCameraX.putOutputUri(data, Uri.fromFile(file));
        // The picker turns this result into a LocalMedia, and MainActivity toasts its real path,
        // which must equal the file's absolute path.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, data);
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals(file.getAbsolutePath(), ShadowToast.getTextOfLatestToast());

        // The view is laid out at 8×8 so it has a size to load into; the image engine must end by
        // giving it a bitmap drawable.
        ImageView imageView = new ImageView(activity);
        imageView.layout(0, 0, 8, 8);
        CustomCameraConfig.imageEngine.loadImage(activity, file.getAbsolutePath(), imageView);
        idleUntil(() -> imageView.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void deniedCameraDescribesThenOffersSettings() throws Exception {
        MainActivity activity = clickCamera(false);
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("PictureOnlyCameraFragment");
        ViewGroup root = (ViewGroup) fragment.requireView();
        // Before the request is answered, the fragment root holds just the camera description
        // band.
        assertEquals(1, root.getChildCount());
        assertTrue(((TextView) root.getChildAt(0)).getText().toString().startsWith("相机权限使用说明"));

        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);
        // Robolectric answers no permission request, so the denial is handed to the fragment
        // directly, using the request's own code.
        fragment.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, root.getChildCount());
        assertEquals("缺少相机权限\n可能会导致不能使用摄像头功能", latestDialogText());

        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(com.luck.picture.lib.R.id.btnOk).performClick();
        assertSettingsStarted(shadowOf(activity).getNextStartedActivityForResult().intent);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void deniedMessageFollowsFirstPermission() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A bare fragment committed to the activity gives the listener a host without the picker.
        Fragment fragment = new Fragment();
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "f").commitNow();
        MeOnPermissionDeniedListener listener = new MeOnPermissionDeniedListener();

        listener.onDenied(fragment, new String[]{Manifest.permission.CAMERA}, 1, null);
        assertTrue(latestDialogText().startsWith("缺少相机权限"));
        listener.onDenied(fragment, new String[]{Manifest.permission.RECORD_AUDIO}, 1, null);
        assertTrue(latestDialogText().startsWith("缺少录音权限"));
        // Storage comes first and camera second, yet the storage message shows, so only the first
        // entry decides the message.
        listener.onDenied(fragment, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 1, null);
        assertTrue(latestDialogText().startsWith("缺少存储权限"));
    }

    @Test
    public void cameraScreenListenersDescribeAndOfferSettings() throws Exception {
        MainActivity activity = clickCamera(true);
        // A plain FrameLayout plays the part of the camera screen's root.
        FrameLayout cameraScreen = new FrameLayout(activity);
        CustomCameraConfig.explainListener.onPermissionDescription(activity, cameraScreen, Manifest.permission.RECORD_AUDIO);
        assertTrue(((TextView) cameraScreen.getChildAt(0)).getText().toString().startsWith("麦克风权限使用说明"));
        CustomCameraConfig.explainListener.onDismiss(cameraScreen);
        assertEquals(0, cameraScreen.getChildCount());

        CustomCameraConfig.deniedListener.onDenied(activity, Manifest.permission.CAMERA, 7);
        assertTrue(latestDialogText().startsWith("缺少相机权限"));
        CustomCameraConfig.deniedListener.onDenied(activity, Manifest.permission.RECORD_AUDIO, 7);
        assertEquals("缺少麦克风权限\n可能会导致录视频无法采集声音", latestDialogText());
        // Drops the camera activity started by clickCamera, so that the next started activity is
        // the one launched by OK.
        shadowOf(activity).clearNextStartedActivities();
        ShadowDialog.getLatestDialog().findViewById(com.luck.picture.lib.R.id.btnOk).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertSettingsStarted(started.intent);
        // The request code given to onDenied is passed on to the settings start.
        assertEquals(7, started.requestCode);
    }
}
