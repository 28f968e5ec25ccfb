/*
 * Holds one customer-service account parsed from the server, and gives its display name: the nick
 * name if non-empty, else the username, else "".
 */
package com.alsavo.im.service.bean;

import android.text.TextUtils;

/**
 * 说明:自定义客服UserInfo
 */

public class DDCustomService {
    public String id;
    public String username;
    public String nick_name;
    public String avatar;
    public String im_token;

    public String getShowName() {
        if (!TextUtils.isEmpty(nick_name)) {
            return nick_name;
        }
        return username == null ? "" : username;
    }
}
