package com.elvovia.rh.sdk.i;

import com.elvovia.rh.sdk.b.ElvoViaPayParamsBean;

/**
 * 支付状态查询结果
 */
public interface IElvoViaPayStateByGone {

    void getPayResultByFailed(Object result);

    void getPayResultByErrCatch(Exception e);

    void getPayResultBySuc(ElvoViaPayParamsBean payParams);
}
