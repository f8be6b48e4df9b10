package com.oblelio.fusionsdk.entity;

/**
 * Login result handed to the game: account and token.
 */
public class LoginUserInfo {

    private String loginAccount;
    private String token;

    public LoginUserInfo(String loginAccount, String token) {
        this.loginAccount = loginAccount;
        // null when the login params carry no "token" entry.
        this.token = token;
    }

    public String getLoginAccount() {
        return loginAccount;
    }

    public String getToken() {
        return token;
    }
}
