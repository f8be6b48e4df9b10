package com.elvovia.rh.sdk.u.bboaid;

import android.content.Context;

import com.deviceoaid.OaidProvider;

/**
 * 向设备的 OAID 服务获取设备标识，结果通过 AppIdsUpdater 回调
 */
public class Oaid25DBHelper {

    private final AppIdsUpdater mListener;

    public Oaid25DBHelper(AppIdsUpdater listener) {
        mListener = listener;
    }

    public void getDeviceIds(Context context) {
        boolean isSupport = OaidProvider.isSupported(context);
        String oaid = isSupport ? OaidProvider.getOaid(context) : "";
        if (mListener != null) {
            if (isSupport) {
                mListener.OnIdsAvalid(oaid);
            }
            mListener.OnIdsAvalid(isSupport, oaid, "", "");
        }
    }

    public interface AppIdsUpdater {
        void OnIdsAvalid(String ids);

        void OnIdsAvalid(boolean isSupport, String oaid, String vaid, String aaid);
    }
}
