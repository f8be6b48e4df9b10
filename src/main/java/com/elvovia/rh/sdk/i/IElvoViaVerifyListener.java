package com.elvovia.rh.sdk.i;

import com.elvovia.rh.sdk.b.ElvoViaLoginBean;

/**
 * 登录验证结果
 */
public interface IElvoViaVerifyListener {

    void onVerifyAthResult(ElvoViaLoginBean loginBean);
}
