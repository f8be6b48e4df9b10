/*
 * Pay adapter whose isSupportMethod answers true for any name and whose pay hands the parameters
 * unchanged to the QuickChSDK singleton.
 */
package com.elvovia.fusrquick.sdk;

import android.app.Activity;

import com.elvovia.rh.sdk.b.ElvoViaPayParamsBean;
import com.elvovia.rh.sdk.i.IElvoViaElvoViaCHPay;

public class QuickChPay implements IElvoViaElvoViaCHPay {

    public QuickChPay(Activity mActivity) {
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        return true;
    }

    @Override
    public void pay(ElvoViaPayParamsBean payParams) {
        QuickChSDK.getInstance().pay(payParams);
    }

}
