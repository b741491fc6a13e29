/*
 * LogOut is a static method with an empty body.
 */
package com.zennedor.liaisononlinestore.util;

public class UserCacheUtil {

    public static void LogOut() {
    }

}
