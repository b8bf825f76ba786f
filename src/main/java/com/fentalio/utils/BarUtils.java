/*
 * Makes an activity draw edge to edge under transparent status and navigation bars, and picks dark
 * or light bar icons either from the caller or from the system night mode. immersive sets the
 * window flags and colors first, then the decor-view flags, and on API 30 and above applies the
 * same icon choice again through the insets controller.
 */
package com.fentalio.utils;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.WindowManager;

public class BarUtils {


    /**
     * A light-bar flag asks for dark icons on a light bar, so a dark system theme passes false for
     * both bars and gets light icons.
     */
    public static void immersiveAuto(Activity activity) {
        boolean isSystemDark = isSystemInDarkMode(activity);
        immersive(activity, !isSystemDark, !isSystemDark);
    }

    public static void immersive(Activity activity, boolean lightStatusBar, boolean lightNavBar) {
        Window window = activity.getWindow();

        // 清除半透明标志，由窗口自行绘制系统栏背景
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        // The transparent colors set below only take effect while the window draws the system bar
        // backgrounds itself.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        // 设置状态栏和导航栏颜色为透明
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);

        // 设置系统栏的可见性
        int flags =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && lightStatusBar) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && lightNavBar) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        }
        // This replaces the whole visibility value, so any hide or immersive flags set earlier on
        // this decor view are dropped.
        window.getDecorView().setSystemUiVisibility(flags);

        // 针对 Android 11 (API 30) 及以上版本的处理
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowInsetsController controller = window.getInsetsController();
            if (controller != null) {
                // Only the bits named in the mask change, and passing 0 clears the light-status
                // bit, so a dark request undoes an earlier light one.
                controller.setSystemBarsAppearance(
                        lightStatusBar ? WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS : 0,
                        WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                controller.setSystemBarsAppearance(
                        lightNavBar ? WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS : 0,
                        WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
            }
        }
    }

    public static boolean isSystemInDarkMode(Activity activity) {
        Configuration configuration = activity.getResources().getConfiguration();
        // The mask keeps only the night bits, so a uiMode that also carries a device-type value
        // still compares equal to UI_MODE_NIGHT_YES.
        int currentNightMode = configuration.uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return currentNightMode == Configuration.UI_MODE_NIGHT_YES;
    }


}
