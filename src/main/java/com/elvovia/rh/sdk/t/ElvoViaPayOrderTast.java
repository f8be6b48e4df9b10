/*
 * Checks whether the SDK holds any pay-state listeners and, if it does, starts a plain thread that
 * runs ElvoViaVCPayVerify.getPayState. A null or empty list only logs and returns. Exceptions
 * while reading the list are caught and logged here, but ones thrown inside the new thread are
 * not.
 */
package com.elvovia.rh.sdk.t;

import android.util.Log;

import com.elvovia.rh.sdk.aa.ElvoViaVSDK;
import com.elvovia.rh.sdk.i.IElvoViaPayStateByGone;
import com.elvovia.rh.sdk.u.LogUtils;
import com.elvovia.rh.sdk.v.ElvoViaVCPayVerify;

import java.util.List;

/**
 * PayOrderTast 处理支付状态操作
 */

public class ElvoViaPayOrderTast {
	/**
	 * Created eagerly when the class loads; getInstance returns this same object.
	 */
	public static ElvoViaPayOrderTast instance = new ElvoViaPayOrderTast();

	private ElvoViaPayOrderTast() {

	}

	public static ElvoViaPayOrderTast getInstance() {
		return instance;
	}

	public void getIPayStateCallback() {
		try {
			List<IElvoViaPayStateByGone> list = ElvoViaVSDK.getInstance().getGoPayList();
			if (list == null || list.size() == 0) {
				Log.e("test", "HTTPS CFST PAY IS NULL.");
				return;
			} else {
				Log.e("test", "HTTPS CFST PAY IS OK.");
				new Thread(new Runnable() {
					@Override
					public void run() {
						ElvoViaVCPayVerify.getPayState();
					}
				}).start();
			}
		} catch (Exception e) {
			LogUtils.getInstance().e(e.getMessage());
		}
	}
}
