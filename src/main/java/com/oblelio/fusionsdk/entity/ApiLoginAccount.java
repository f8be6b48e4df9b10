package com.oblelio.fusionsdk.entity;

import java.util.HashMap;

/**
 * Account returned by a channel login, with its extra params (token etc).
 */
public class ApiLoginAccount {

    private String accountId;
    private HashMap<String, String> params;

    public ApiLoginAccount(String accountId, HashMap<String, String> params) {
        this.accountId = accountId;
        // Stored as given, with no copy. afterLoginSDK reads it, so it must not be null there.
        this.params = params;
    }

    public String getAccountId() {
        return accountId;
    }

    public HashMap<String, String> getParams() {
        return params;
    }
}
