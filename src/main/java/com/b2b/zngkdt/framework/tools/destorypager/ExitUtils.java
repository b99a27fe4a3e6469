/*
 * Ends the session in three ways: a forced logout when the account logs in elsewhere, a user
 * logout, and killing the process after an update prompt. A shared flag throttles all three. reset
 * clears the flag and starts a thread that sets it back after five seconds, so repeat calls within
 * that window do nothing.
 */
package com.b2b.zngkdt.framework.tools.destorypager;

import android.content.Intent;

import com.b2b.zngkdt.framework.commentdata.constact;
import com.b2b.zngkdt.framework.tools.DialogUtil;
import com.b2b.zngkdt.framework.tools.cache.CacheImpl;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.framework.tools.sp.impl.ToolsPreferencesImpl;
import com.b2b.zngkdt.framework.tools.toast.PromptManager;
import com.b2b.zngkdt.mvp.login.LoginATY;
import com.umeng.analytics.MobclickAgent;

public class ExitUtils {
	/**
	 * 防止恶意弹窗的时间间隔
	 */
	private static final int DELAY = 5000;
	/**
	 * 是否已过间隔时间
	 */
	private static volatile boolean isTimeOut5000S = true;

	/**
	 * 账号在其它地点登录
	 */
	public static void tokenHistory(final  AC ac) {
		// The flag is checked before reset runs, so a second token error inside the window neither
		// repeats the toast nor reopens the login screen.
		if (isTimeOut5000S) {
			reset(ac);
			PromptManager.showToast(ac.getContext(), "此账号已在其它地点登录");
			Intent intent = new Intent();
			intent.setClass(ac.getContext(), LoginATY.class);
			ac.getContext().startActivity(intent);
			// The login screen is started before the registered activities are finished.
			Autil.finish();
		}
	}
	/**
	 * 退出登录
	 */
	public static void exitLogin(final  AC ac) {
		if (isTimeOut5000S) {
			reset(ac);
			constact.mloginJson = null;
			Intent intent = new Intent();
			intent.setClass(ac.getContext(), LoginATY.class);
			ac.getContext().startActivity(intent);
			Autil.finish();
		}
	}
	/**
	 * 更新
	 */
	public static void exitUpdate(final  AC ac,String confim_text,String newText ) {
		// Showing the dialog leaves the flag set; only the sure button calls reset before the
		// process is killed.
		if (isTimeOut5000S) {

			 DialogUtil.onChange mOnChange = new DialogUtil.onChange() {
				 @Override
				 public void onClickSure() {
					 reset(ac);
					 MobclickAgent.onKillProcess( ac.getContext() );
					 int pid = android.os.Process.myPid();
					 android.os.Process.killProcess(pid);
				 }

				 @Override
				 public void onClickCancel() {
				 }
			 };

			DialogUtil.getInstanse().showOneDialog(ac,mOnChange,confim_text,null,newText);
		}
	}
	/**
	 * 重置
	 */
	private static void reset(final  AC ac){
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Thread.sleep(DELAY);
				} catch (Exception e) {
				}
				isTimeOut5000S = true;
			}
		}).start();
		// The flag is cleared on the calling thread; the timer thread sets it back to true after
		// DELAY ms, and volatile makes that write visible to later checks.
		isTimeOut5000S = false;
		//删除缓存数据
		CacheImpl.getInstance().deleteDate("mainFirstPresenter");
		//删除登录签名
		ToolsPreferencesImpl.getInstanse(ac).setPreferences("LOGIN_2.0_MAR_SIGN","");
	}
}
