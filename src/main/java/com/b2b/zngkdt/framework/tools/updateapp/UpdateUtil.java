/*
 * Checks for a new app version through UmengUpdateAgent and shows a custom dialog when one exists.
 * A button press stores the choice in a one-element array, and the dialog's dismiss listener acts
 * on it: it starts a download, installs a package that is already downloaded, or marks the version
 * as ignored. A download runs through the Umeng download listener, which opens a progress dialog,
 * moves its bar, then installs the package and ends the process. The progress state lives in
 * static fields, so startUpdate has to run before updateProgress has any effect.
 */
package com.b2b.zngkdt.framework.tools.updateapp;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.tools.LogUtil;
import com.b2b.zngkdt.framework.tools.factory.ApiFactory;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.framework.tools.weight.update.NumberProgressBar;
import com.umeng.update.UmengDownloadListener;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

import java.io.File;

public class UpdateUtil {

    /**
     * Stays null until startUpdate runs; updateProgress and closeProgress do nothing while it is
     * null.
     */
    private static Dialog downloadDialog;
    private static NumberProgressBar mProgress;
    /**
     * The last absolute percentage shown, used to turn each new absolute value into an increment
     * for the bar.
     */
    private static int lastProgress;

    public static void UpdateCheck(final AC ac) {
        // Auto popup is turned off so that the listener below shows this class's own dialog
        // instead.
        UmengUpdateAgent.setUpdateAutoPopup(false);
        UmengUpdateAgent.setUpdateOnlyWifi(false);
        UmengUpdateAgent.setDeltaUpdate(false);
        // 设置更新的回调函数
        UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {
            @Override
            public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
                switch (updateStatus) {
                case 0: // has update
                    showUpdateDialog(updateInfo, ac);
                    break;
                // Every other status is dropped without any message.
                default:
                    break;
                }
            }
        });
        UmengUpdateAgent.forceUpdate(ac.getContext());
    }

    private static void showUpdateDialog(UpdateResponse updateInfo, AC ac) {
        // A version the user has ignored earlier gets no dialog.
        if (UmengUpdateAgent.isIgnore(ac.getContext(), updateInfo)) {
            return;
        }
        // A non-null file means the package is already downloaded, which decides the wifi hint,
        // the text, and whether the ok button installs or downloads.
        File file = UmengUpdateAgent.downloadedFile(ac.getContext(), updateInfo);
        Dialog dialog = createDialog(updateInfo, file != null, file, ac);
        dialog.show();

    }

    private static Dialog createDialog(final UpdateResponse updateInfo, final boolean isDownloaded,
            final File file, final AC ac) {
        // One-element arrays act as mutable holders, because anonymous classes can only capture
        // final locals. The result starts at 6, so a dismissal without an ok or ignore choice does
        // nothing.
        final boolean[] isIgnore = { false };
        // 5 = 更新, 6 = 以后再说, 7 = 忽略此版本
        final int[] result = { 6 };
        final Context context = ac.getContext();
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        View v = LayoutInflater.from(context).inflate(R.layout.umeng_update_dialog, null);

        CompoundButton.OnCheckedChangeListener checkedListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isIgnore[0] = isChecked;
            }
        };

        // A new download listener is registered every time a dialog is built, capturing this
        // dialog's context.
        UmengUpdateAgent.setDownloadListener(new UmengDownloadListener() {
            @Override
            public void OnDownloadUpdate(int progress) {
                LogUtil.log("更新包下载进度==" + progress);
                updateProgress(progress);
            }
            @Override
            public void OnDownloadStart() {
                LogUtil.log("更新包开始下载");
                startUpdate(ac.getContext());
            }
            @Override
            public void OnDownloadEnd(int progress, String path) {
                updateProgress(progress);
                closeProgress();
                UmengUpdateAgent.startInstall(context, new File(path));
                // The process is ended right after the package is handed to the installer.
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        });
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ok and ignore buttons take priority over the checkbox. With the box ticked,
                // any other button records ignore.
                if (R.id.umeng_update_id_ok == v.getId()) {
                    result[0] = 5;
                } else if (R.id.umeng_update_id_ignore == v.getId()) {
                    result[0] = 7;
                } else if (isIgnore[0]) {
                    result[0] = 7;
                } else if (R.id.umeng_update_id_wrong == v.getId()) {
                    UpdateWrong(ac);
                }
                // Every button dismisses the dialog, and the chosen action runs in the dismiss
                // listener below.
                dialog.dismiss();
            }
        };
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                switch (result[0]) {
                case 5:
                    // With no local file the download starts and the download listener takes over;
                    // otherwise the file is installed and the process ends.
                    if (file == null) {
                        UmengUpdateAgent.startDownload(context, updateInfo);
                        dialog.dismiss();
                    } else {
                        UmengUpdateAgent.startInstall(context, file);
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }
                    break;
                case 7:
                    UmengUpdateAgent.ignoreUpdate(context, updateInfo);
                    break;
                default:
                    break;
                }
            }
        });
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // A missing wifi NetworkInfo counts as not connected.
        NetworkInfo.State wifi = wifiInfo == null ? null : wifiInfo.getState();
        // The hint shows only when wifi is not connected and nothing is downloaded yet; on mobile
        // data with no file it is VISIBLE.
        int wifiVisibility = !(NetworkInfo.State.CONNECTED == wifi || isDownloaded) ? View.VISIBLE : View.GONE;
        v.findViewById(R.id.umeng_update_wifi_indicator).setVisibility(wifiVisibility);
        v.findViewById(R.id.umeng_update_id_ok).setOnClickListener(clickListener);
        v.findViewById(R.id.umeng_update_id_cancel).setOnClickListener(clickListener);
        v.findViewById(R.id.umeng_update_id_ignore).setOnClickListener(clickListener);
        v.findViewById(R.id.umeng_update_id_close).setOnClickListener(clickListener);
        v.findViewById(R.id.umeng_update_id_wrong).setOnClickListener(clickListener);
        ((CheckBox) v.findViewById(R.id.umeng_update_id_check)).setOnCheckedChangeListener(checkedListener);
        String content = updateContentString(updateInfo, isDownloaded, ac);
        TextView tv = (TextView) v.findViewById(R.id.umeng_update_content);
        tv.requestFocus();
        tv.setText(content);
        dialog.setContentView(v);
        // Back dismisses the dialog and ends the process, returning true to consume the key. The
        // dismiss runs with whatever result was stored, usually 6.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                boolean result = false;
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();
                    android.os.Process.killProcess(android.os.Process.myPid());
                    result = true;
                }
                return result;
            }
        });
        return dialog;
    }


    /**
     * Builds a non-cancelable progress dialog and replaces the static references. lastProgress is
     * reset so that the new bar starts counting from zero.
     */
    public static void startUpdate(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("软件版本更新");
        View v = LayoutInflater.from(context).inflate(R.layout.progress, null);
        mProgress = (NumberProgressBar) v.findViewById(R.id.progress);
        lastProgress = 0;
        builder.setView(v);
        downloadDialog = builder.create();
        downloadDialog.setCancelable(false);
        downloadDialog.setCanceledOnTouchOutside(false);
        downloadDialog.show();
    }

    public static void updateProgress(int pro) {
        if (downloadDialog != null) {
            // Absolute progress becomes a delta; calls with 30 and then 45 add 30 and then 15,
            // leaving the bar at 45.
            mProgress.incrementProgressBy(pro - lastProgress);
            lastProgress = pro;
        }
    }

    public static void closeProgress() {
        if (downloadDialog != null) {
            // The reference is kept after cancel, so a later updateProgress still moves the hidden
            // bar.
            downloadDialog.cancel();
        }
    }
    private static void UpdateWrong(AC ac) {
        Intent intent = new Intent();
        // The page address comes from ApiFactory under the key apk_url and is opened with
        // ACTION_VIEW.
        Uri uri = Uri.parse(ApiFactory.getAPI("apk_url"));  // 传递URL
        intent = new Intent(Intent.ACTION_VIEW, uri);  // 意图属性
        ac.getContext().startActivity(intent);  // (重置)开始新Activity
    }

    /**
     * Builds the dialog text from string resources and the response fields. A downloaded package
     * gets the version, the install prompt, a blank line, then the content label and the update
     * log. Otherwise the target size comes after the version, with the delta size added only when
     * updateInfo.delta is set.
     */
    public static String updateContentString(UpdateResponse updateInfo, boolean isDownloaded, AC ac) {
        String newVersionString = ac.getContext().getString(R.string.UMNewVersion);
        String targetSizeString = ac.getContext().getString(R.string.UMTargetSize);
        String deltaUpdateSizeString = ac.getContext().getString(R.string.UMUpdateSize);
        String updateContentString = ac.getContext().getString(R.string.UMUpdateContent);
        String installAPKString = (ac.getContext().getString(R.string.UMDialog_InstallAPK));
        String retString;
        if (isDownloaded) {
            retString = String.format("%s %s\n%s\n\n%s\n%s\n", newVersionString, updateInfo.version, installAPKString,
                    updateContentString, updateInfo.updateLog);
        } else {
            String deltaUpdateString = "";
            if (updateInfo.delta) {
                deltaUpdateString = String.format("\n%s %s", deltaUpdateSizeString, filesizeToMB(updateInfo.size));
            }
            retString = String.format("%s %s\n%s %s%s\n\n%s\n%s\n", newVersionString, updateInfo.version,
                    targetSizeString, filesizeToMB(updateInfo.target_size), deltaUpdateString, updateContentString,
                    updateInfo.updateLog);
        }
        return retString;
    }

    /**
     * Converts a byte-count string to megabytes, cut to four characters. For "1500000", 1500000 /
     * 1024 = 1464 by integer division, 1464 / 1024.0 = 1.4296875, which gives "1.42M". A shorter
     * value such as "5.0" makes substring throw, so it becomes "5.0M". parseLong sits outside the
     * try, so a non-numeric size throws to the caller.
     */
    private static String filesizeToMB(String size) {
        long fileSize = Long.parseLong(size);
        float result = fileSize / 1024 / 1024.0f;
        String ret = result + "";
        try {
            ret = ret.substring(0, 4) + "M";
        } catch (Exception e) {
            ret = ret + "M";
        }
        return ret;
    }

}
