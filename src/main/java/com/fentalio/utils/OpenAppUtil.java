/*
 * Hands text or links to other installed apps and checks whether a package is installed. Two
 * static maps keyed by package name drive the targeted calls. A package missing from APP_NAME_MAP
 * is ignored, and APP_URI_MAP supplies a URI template with one %s slot. Errors while starting an
 * activity are shown through MainActivity.showMsg rather than thrown. The JSON variant of openApp
 * needs no map entry and opens whatever appUrl it is given.
 */
package com.fentalio.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.fentalio.dqt.activity.MainActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class OpenAppUtil {

    /**
     * Both maps are public and mutable. The name map serves only as a presence check, and openApp
     * relies on every key in it also having a template here; otherwise String.format gets a null
     * format outside the try.
     */
    public static Map<String, String> APP_NAME_MAP = new HashMap<>();
    public static Map<String, String> APP_URI_MAP = new HashMap<>();

    static {
        APP_NAME_MAP.put("com.instagram.android", "Instagram");
        APP_NAME_MAP.put("com.facebook.katana", "Facebook");
        APP_NAME_MAP.put("com.twitter.android", "X");
        APP_NAME_MAP.put("com.whatsapp", "Whatsapp");
        APP_URI_MAP.put("com.instagram.android", "instagram://user?username=%s");
        APP_URI_MAP.put("com.facebook.katana", "fb://page/%s");
        APP_URI_MAP.put("com.twitter.android", "twitter://user?screen_name=%s");
        APP_URI_MAP.put("com.whatsapp", "whatsapp://send?text=%s");
    }

    /**
     * 分享内容
     *
     * @param packageName
     * @param value
     * @param context
     */
    public static void sendMsgByApp(String packageName, String value, MainActivity context) {
        if (CommonUtil.isNull(APP_NAME_MAP.get(packageName))) {
            return;
        }
        try {
            //风险提示：你拥有发送给其他账户的权限，需确保发送内容及目标对象的安全性，防止将内容误发送到非预期账号，造成信息泄露。
            Intent intent = new Intent();
            // Setting the package sends the text straight to that app. If the app has no matching
            // activity, startActivity throws and the catch reports it.
            intent.setPackage(packageName);
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_TEXT, value);
            intent.setType("text/plain");
            context.startActivity(intent);
        } catch (Exception e) {
            context.showMsg("send failed : " + e.getMessage());
            e.printStackTrace();
            LogUtil.e("sendMsgByApp failed:" + e.getMessage());
        }
    }

    /**
     * 打开应用
     *
     * @param packageName
     * @param userName
     * @param value
     * @param context
     */
    public static void openApp(String packageName, String userName, String value, MainActivity context) {
        if (CommonUtil.isNull(APP_NAME_MAP.get(packageName))) {
            return;
        }
        String api = null;
        // A user name is inserted as is and takes priority over value. Value is URL-encoded first,
        // so "hi there" fills %s as "hi+there".
        if (CommonUtil.isNotNull(userName)) {
            api = String.format(APP_URI_MAP.get(packageName), userName);
        } else if (CommonUtil.isNotNull(value)) {
            try {
                api = String.format(APP_URI_MAP.get(packageName), URLEncoder.encode(value, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                // UTF-8 is a charset every Java platform must support, so this branch is not
                // expected to run.
                throw new RuntimeException(e);
            }
        }
        try {
            //风险提示：你拥有发送给其他账户的权限，需确保发送内容及目标对象的安全性，防止将内容误发送到非预期账号，造成信息泄露。
            // Opens api in that package. A null api makes Uri.parse throw, and the catch shows the error.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(api));
            intent.setPackage(packageName);
            context.startActivity(intent);
        } catch (Exception e) {
            context.showMsg("发送失败: " + e.getMessage());
            e.printStackTrace();
        }
    }


    public static boolean checkApkExist(Context context, String packageName) {
        if (CommonUtil.isNull(packageName))
            return false;
        try {
            // This flag also matches packages that were removed with their data kept, so those
            // count as present too.
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(packageName,
                            PackageManager.GET_UNINSTALLED_PACKAGES);
            Log.i("&&&&1212", info.toString());
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }


    public static boolean isAppInstalled(Context context, String appPackageName) {
        // Three checks run from narrow to broad, and the first hit returns true: launcher entries,
        // then any ACTION_VIEW handler in the package, then the full installed list. The method
        // returns false only after all three miss.
        PackageManager packageManager = context.getPackageManager();
        // 检查应用是否作为主应用安装
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> mainActivities = packageManager.queryIntentActivities(intent, 0);
        for (ResolveInfo resolveInfo : mainActivities) {
            // Logs every launcher package scanned until a match is found.
            Log.i("999%%%%", resolveInfo.activityInfo.packageName);
            if (resolveInfo.activityInfo.packageName.equals(appPackageName)) {
                return true;
            }
        }
        // 检查应用是否能够处理特定类型的 Intent
        Intent actionViewIntent = new Intent(Intent.ACTION_VIEW);
        // No data is set on this intent, so only activities whose ACTION_VIEW filter declares no
        // data requirement match it.
        actionViewIntent.setPackage(appPackageName);
        List<ResolveInfo> actionViewActivities = packageManager.queryIntentActivities(actionViewIntent, 0);
        if (!actionViewActivities.isEmpty()) {
            return true;
        }
        // 遍历已安装应用列表和系统应用列表
        List<PackageInfo> installedPackages = packageManager.getInstalledPackages(0);
        for (PackageInfo packageInfo : installedPackages) {
            Log.i("0000%%%%", packageInfo.packageName);
            if (packageInfo.packageName.equals(appPackageName)) {
                return true;
            }
        }
        return false;
    }


    /**
     * 打开应用
     *
     * @param value
     * @param context
     */
    public static void openApp(String value, MainActivity context) {
        // The input must be a JSON object string with an appUrl field.
        if (CommonUtil.isNull(value)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(value);
            // getString throws when appUrl is absent, and that case lands in the catch below; an
            // empty string is handled separately just after.
            String appUrl = jsonObject.getString("appUrl");
            if (TextUtils.isEmpty(appUrl)) {
                context.showMsg("appUrl参数错误");
                return;
            }
            // No package is set, so the system picks whichever app resolves the URI. A custom
            // scheme opens the app that registered it.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(appUrl));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); // 非 Activity 上下文需要加上此标志
            context.startActivity(intent);
        } catch (Exception e) {
            context.showMsg("open app failed : " + e.getMessage());
            e.printStackTrace();
            LogUtil.e("sendMsgByApp failed:" + e.getMessage());
        }
    }
}
