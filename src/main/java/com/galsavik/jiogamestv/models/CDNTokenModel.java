/*
 * Plain holder for a CDN token string and its expiry value, set through the constructor or the
 * setters. SingletonData keeps one of these as the current token.
 */
package com.galsavik.jiogamestv.models;

public class CDNTokenModel {
    int token_expire;
    String cdn_token;
    private static final String TAG = CDNTokenModel.class.getSimpleName();

    public CDNTokenModel(int token_expire, String cdn_token) {
        this.token_expire = token_expire;
        this.cdn_token = cdn_token;
    }


    public String getCdn_token() {
        return cdn_token;
    }

    public int getToken_expire() {
        return token_expire;
    }

    public void setCdn_token(String cdn_token) {
        this.cdn_token = cdn_token;
    }

    public void setToken_expire(int token_expire) {
        this.token_expire = token_expire;
    }
}
