package com.obrilor.mybasecommon.bus;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.obrilor.mybasecommon.base.BaseApplication;

import java.io.File;
import java.math.BigDecimal;
import java.util.UUID;

/**
 * Shared helpers: SharedPreferences access by file and key, sizes, clipboard, soft keyboard,
 * click throttling and the app cache. Static helpers use the application context.
 */
public class CommonUtils {

    /**
     * Preference file holding the login state (access_token, token_type, google_Certification).
     */
    public static final String SP_ACCESS_SET = "AccessSet";
    /**
     * Preference file holding app settings such as the first-launch flag.
     */
    public static final String SP_APP_SETTING = "AppSetting";
    /**
     * Key (in SP_ACCESS_SET) set when the trade screen was left for the login screen.
     */
    public static final String SP_BUSINESS_EXIT = "business_exit";

    /**
     * Taps closer together than this count as one.
     */
    private static final long CLICK_INTERVAL = 500;
    private static long lastClickTime = -CLICK_INTERVAL;

    private static CommonUtils instance;

    public CommonUtils() {
    }

    public static CommonUtils getInstance() {
        if (instance == null) {
            instance = new CommonUtils();
        }
        return instance;
    }

    private static Context appContext() {
        return BaseApplication.getAppContext();
    }

    private static SharedPreferences prefs(String file) {
        return appContext().getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    /**
     * null when the key was never written.
     */
    public static String getPrefString(String file, String key) {
        return prefs(file).getString(key, null);
    }

    public static void putPrefString(String file, String key, String value) {
        prefs(file).edit().putString(key, value).apply();
    }

    /**
     * true when the key was never written (e.g. "firstApp" on the first launch).
     */
    public static boolean getPrefBoolean(String file, String key) {
        return getPrefBoolean(file, key, true);
    }

    public static boolean getPrefBoolean(String file, String key, boolean defValue) {
        return prefs(file).getBoolean(key, defValue);
    }

    public static void putPrefBoolean(String file, String key, boolean value) {
        prefs(file).edit().putBoolean(key, value).apply();
    }

    /**
     * Like putPrefBoolean, but written synchronously before returning.
     */
    public static void commitPrefBoolean(String file, String key, boolean value) {
        prefs(file).edit().putBoolean(key, value).commit();
    }

    public String generateUuid() {
        return UUID.randomUUID().toString();
    }

    public static int dp2px(float dp) {
        float density = appContext().getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /**
     * true when the previous accepted tap is at least CLICK_INTERVAL ago; the tap is then recorded.
     */
    public static boolean isOutOfClickInterval() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime >= CLICK_INTERVAL) {
            lastClickTime = now;
            return true;
        }
        return false;
    }

    /**
     * true when every field holds some text.
     */
    public static boolean isAllNotEmpty(EditText... editTexts) {
        for (EditText editText : editTexts) {
            if (editText == null || TextUtils.isEmpty(editText.getText())) {
                return false;
            }
        }
        return true;
    }

    public static void hideSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void copyToClipboard(String text) {
        ClipboardManager cm = (ClipboardManager) appContext().getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    /**
     * The text of the clipboard's first item, or null when the clipboard holds none.
     */
    public static String getClipboardText(Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm == null || !cm.hasPrimaryClip() || cm.getPrimaryClip().getItemCount() == 0) {
            return null;
        }
        CharSequence text = cm.getPrimaryClip().getItemAt(0).coerceToText(context);
        return text == null ? null : text.toString();
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public String getVersionName() throws PackageManager.NameNotFoundException {
        Context context = appContext();
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
    }

    /**
     * Size of the internal and external cache folders, formatted like "1.25MB".
     */
    public String getCacheSize(Context context) {
        long size = folderSize(context.getCacheDir());
        size += folderSize(context.getExternalCacheDir());
        return formatSize(size);
    }

    /**
     * Deletes the contents of the internal and external cache folders.
     */
    public void clearCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static long folderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += folderSize(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                deleteContents(child);
            }
            child.delete();
        }
    }

    private static String formatSize(long bytes) {
        double kb = bytes / 1024d;
        if (kb < 1) {
            return "0KB";
        }
        double mb = kb / 1024d;
        if (mb < 1) {
            return new BigDecimal(kb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gb = mb / 1024d;
        if (gb < 1) {
            return new BigDecimal(mb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        return new BigDecimal(gb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
    }
}
