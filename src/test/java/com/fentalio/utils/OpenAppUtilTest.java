/*
 * Checks OpenAppUtil against a live MainActivity. It covers sharing text only to listed packages,
 * intents that view a user page or encoded text in a named package, and opening an appUrl read
 * from JSON. It also covers the toasts shown on failed starts or bad input, and installed-package
 * lookups. The last test checks MainActivity's bar icon flags by day and by night.
 */
package com.fentalio.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;

import com.fentalio.dqt.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OpenAppUtilTest {

    /**
     * JUnit builds a new instance for each test, so each test gets its own activity.
     */
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    /**
     * Returns and removes the oldest started activity, or null when there is none.
     */
    private Intent nextStarted() {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void sendMsgByAppSharesTextInListedAppOnly() {
        OpenAppUtil.sendMsgByApp("com.whatsapp", "hello", activity);
        Intent intent = nextStarted();
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        assertEquals("com.whatsapp", intent.getPackage());
        assertEquals("hello", intent.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("text/plain", intent.getType());

        // A package outside the list starts nothing.
        OpenAppUtil.sendMsgByApp("com.example.unlisted", "hello", activity);
        assertNull(nextStarted());

        // The listed app is not installed: starting it throws.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        OpenAppUtil.sendMsgByApp("com.facebook.katana", "hello", activity);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("send failed : "));
    }

    @Test
    public void openAppOpensUserPageOrEncodedValueInThatApp() {
        // When a user name is given, the third argument is ignored and the data is that app's user
        // page URI.
        OpenAppUtil.openApp("com.instagram.android", "alice", "ignored", activity);
        Intent intent = nextStarted();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("com.instagram.android", intent.getPackage());
        assertEquals("instagram://user?username=alice", intent.getDataString());

        // With an empty name, the text is form-encoded: the space becomes '+' and '&' becomes %26.
        OpenAppUtil.openApp("com.whatsapp", "", "a b&c", activity);
        assertEquals("whatsapp://send?text=a+b%26c", nextStarted().getDataString());
    }

    @Test
    public void openAppFromJson() {
        OpenAppUtil.openApp("{\"appUrl\":\"market://details?id=com.whatsapp\"}", activity);
        Intent intent = nextStarted();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=com.whatsapp", intent.getDataString());
        // The flags must be exactly NEW_TASK.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, intent.getFlags());

        // An empty appUrl gets the parameter-error toast, while a missing key gets a toast with
        // the failure prefix.
        OpenAppUtil.openApp("{\"appUrl\":\"\"}", activity);
        assertEquals("appUrl参数错误", ShadowToast.getTextOfLatestToast());
        OpenAppUtil.openApp("{}", activity);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("open app failed : "));

        // Clearing toasts first shows that empty input is dropped silently, with no start and no
        // toast.
        ShadowToast.reset();
        OpenAppUtil.openApp("", activity);
        assertNull(nextStarted());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void installedAppsAreFound() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.whatsapp";
        shadowOf(activity.getPackageManager()).installPackage(info);

        assertTrue(OpenAppUtil.checkApkExist(activity, "com.whatsapp"));
        assertTrue(OpenAppUtil.isAppInstalled(activity, "com.whatsapp"));
        assertFalse(OpenAppUtil.checkApkExist(activity, "com.twitter.android"));
        assertFalse(OpenAppUtil.isAppInstalled(activity, "com.twitter.android"));
        // An empty package name is not found.
        assertFalse(OpenAppUtil.checkApkExist(activity, ""));
    }

    @Test
    public void barIconsFollowNightMode() {
        // Both flags are for dark icons on light bars, and by day both must be set.
        int light = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        assertEquals(light, activity.getWindow().getDecorView().getSystemUiVisibility() & light);

        // The night qualifier applies only to activities built after it, so a new activity is
        // built, and it must have neither flag.
        RuntimeEnvironment.setQualifiers("+night");
        MainActivity night = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(0, night.getWindow().getDecorView().getSystemUiVisibility() & light);
    }
}
