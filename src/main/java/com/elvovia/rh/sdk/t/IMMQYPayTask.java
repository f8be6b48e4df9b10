/*
 * Runs an authentication request in the background and passes the result to the SDK on the main
 * thread. The first execute argument and the flag go to ElvoViaVCSysVerify.auth. onPostExecute
 * logs the returned bean and forwards it, null included, to ElvoViaVSDK.onAuthResult.
 */
package com.elvovia.rh.sdk.t;

import android.os.AsyncTask;

import com.elvovia.rh.sdk.aa.ElvoViaVSDK;
import com.elvovia.rh.sdk.b.ElvoViaLoginBean;
import com.elvovia.rh.sdk.u.LogUtils;
import com.elvovia.rh.sdk.v.ElvoViaVCSysVerify;

public class IMMQYPayTask extends AsyncTask<String, Void, ElvoViaLoginBean> {

	String flag = "0";

	public IMMQYPayTask() {
	}

	/**
	 * The flag is passed unchanged to ElvoViaVCSysVerify.auth; the no-argument constructor keeps
	 * "0".
	 */
	public IMMQYPayTask(String flag) {
		this.flag = flag;
	}

	@Override
	protected ElvoViaLoginBean doInBackground(String... params) {

		@SuppressWarnings("unused")
		ElvoViaLoginBean mElvoViaLoginBean = null;
		// execute must receive at least one argument; with none, this throws.
		String result = params[0];
		LogUtils.getInstance().i("执行获取APPID");
		mElvoViaLoginBean = ElvoViaVCSysVerify.auth(result, flag);
		LogUtils.getInstance().i("成功获取APPID");
		return mElvoViaLoginBean;
	}

	// 返回数据的操作
	@Override
	protected void onPostExecute(ElvoViaLoginBean result) {
		super.onPostExecute(result);
		LogUtils.getInstance().d("验证值：" + result);
		// Forwards the result unchanged, so the SDK must handle a null bean.
		ElvoViaVSDK.getInstance().onAuthResult(result);
	}
}
