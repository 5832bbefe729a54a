/*
 * Declares the app's custom MIPUSH_RECEIVE permission name as a string constant.
 */
package com.torlerio.factory;

public final class Manifest {
    public static final class permission {
        public static final String MIPUSH_RECEIVE = "com.torlerio.factory.permission.MIPUSH_RECEIVE";
    }
}
