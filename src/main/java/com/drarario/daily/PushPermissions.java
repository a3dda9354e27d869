/*
 * Names one permission string for receiving push messages, grouped in a nested constants class.
 */
package com.drarario.daily;

public final class PushPermissions {

    public final static class PermissionConstants {
        /**
         * 小米推送使用权限
         */
        public static final String MIPUSH_RECEIVE_PERMISSION = "com.umeng.message.example.permission.MIPUSH_RECEIVE";
    }
}
