/*
 * Holds the custom permission names as string constants in a nested class, so code can refer to
 * them by field instead of retyping the literals; each name begins with the application id from
 * BuildConfig.
 */
package com.calrevia.orangecds.consultant;

public final class ManifestPermissions {

    /**
     * Only static final String fields live here, so each value is a compile-time constant.
     */
    public static final class PermissionNames {

        public static final String RECEIVE_MSG = "com.calrevia.orangecds.consultant.permission.RECEIVE_MSG";
        public static final String JPUSH_MESSAGE = "com.calrevia.orangecds.consultant.permission.JPUSH_MESSAGE";
        /**
         * This name puts a push segment between the application id and permission, unlike the
         * other seven.
         */
        public static final String PUSH_MESSAGE = "com.calrevia.orangecds.consultant.push.permission.MESSAGE";
        public static final String C2D_MESSAGE = "com.calrevia.orangecds.consultant.permission.C2D_MESSAGE";
        public static final String MIPUSH_RECEIVE = "com.calrevia.orangecds.consultant.permission.MIPUSH_RECEIVE";
        public static final String PROCESS_PUSH_MSG = "com.calrevia.orangecds.consultant.permission.PROCESS_PUSH_MSG";
        public static final String PUSH_PROVIDER = "com.calrevia.orangecds.consultant.permission.PUSH_PROVIDER";
        public static final String PUSH_WRITE_PROVIDER = "com.calrevia.orangecds.consultant.permission.PUSH_WRITE_PROVIDER";
    }
}
