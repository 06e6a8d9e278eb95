/*
 * Holds the app's custom permission names as string constants in a nested class, so code refers to
 * them by field instead of repeating the text.
 */
package com.brinevik.xyb;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "com.xiruxin.android.permission.C2D_MESSAGE";
        public static final String MIPUSH_RECEIVE = "com.xiruxin.android.permission.MIPUSH_RECEIVE";
        public static final String JPUSH_MESSAGE = "com.xiruxin.android.permission.JPUSH_MESSAGE";
    }

}
