package com.alsavo.baseui.user;

import com.alsavo.imbase.context.DDIMContext;

/**
 * The signed-in member. Sign-in itself is a service that is not rebuilt here: login and logout
 * are a plain stand-in for it.
 */
public class DDMemberManager {
    private static boolean sLogin;
    private static boolean sCustomerService;

    public static void login(boolean customerService) {
        sLogin = true;
        sCustomerService = customerService;
    }

    /**
     * Ends the login and tells the IM context's logout callbacks.
     */
    public static void logout() {
        sLogin = false;
        sCustomerService = false;
        DDIMContext.getInstance().notifyLogout();
    }

    public static boolean isLogin() {
        return sLogin;
    }

    public static boolean isCustomerService() {
        return sCustomerService;
    }
}
