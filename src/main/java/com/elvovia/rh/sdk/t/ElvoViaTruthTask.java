/*
 * Runs an authentication request in the background and hands its result to the SDK on the main
 * thread. doInBackground passes the first argument and the flag to ElvoViaVCSysVerify.auth.
 * onPostExecute logs the result and forwards it, null included, to ElvoViaVSDK.onAuthResult.
 */
package com.elvovia.rh.sdk.t;

import android.os.AsyncTask;

import com.elvovia.rh.sdk.aa.ElvoViaVSDK;
import com.elvovia.rh.sdk.b.ElvoViaLoginBean;
import com.elvovia.rh.sdk.u.LogUtils;
import com.elvovia.rh.sdk.v.ElvoViaVCSysVerify;

/**
 * TruthTask 运行一个线程
 */

public class ElvoViaTruthTask extends AsyncTask<String, Void, ElvoViaLoginBean> {

	/**
	 * Passed unchanged to ElvoViaVCSysVerify.auth; the no-argument constructor keeps "0".
	 */
	String flag = "0";

	public ElvoViaTruthTask() {

	}

	public ElvoViaTruthTask(String flag) {
		this.flag = flag;
	}

	@Override
	protected ElvoViaLoginBean doInBackground(String... params) {
		@SuppressWarnings("unused")
		ElvoViaLoginBean mElvoViaLoginBean = null;
		// execute must get at least one argument, or params[0] throws.
		String result = params[0];
		LogUtils.getInstance().i("执行task");
		mElvoViaLoginBean = ElvoViaVCSysVerify.auth(result, flag);
		LogUtils.getInstance().i("成功获取");
		return mElvoViaLoginBean;
	}

	// 返回数据的操作
	@Override
	protected void onPostExecute(ElvoViaLoginBean result) {
		super.onPostExecute(result);
		LogUtils.getInstance().d("验证值：" + result);
		// Called on the main thread even when auth returned null.
		ElvoViaVSDK.getInstance().onAuthResult(result);
	}
}
