/*
 * Empty implementations of all five HTTP listener callbacks (start, success, failure, exception
 * and finish), so a subclass overrides only the stages it needs.
 */
package com.elvovia.rh.sdk.f;

import com.elvovia.rh.sdk.i.IElvoViaHttpBackListener;

import org.json.JSONObject;

public class ElvoViaHttpBackAdapter implements IElvoViaHttpBackListener {

    @Override
    public void onHttpStart() {
    }

    @Override
    public void onHttpSuccess(JSONObject json) {
    }

    @Override
    public void onHttpFailure(int errorNo, String strMsg) {

    }

    @Override
    public void onHttpException(String result) {

    }
    @Override
    public void onHttpFinish() {
    }
}
