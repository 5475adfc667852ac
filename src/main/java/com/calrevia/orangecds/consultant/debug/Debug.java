/*
 * Holds one compile-time boolean constant, set to false.
 */
package com.calrevia.orangecds.consultant.debug;

public class Debug {
    /***
     * true为调试阶段，false为结束调试
     *
     */
    public static final boolean DEBUG = false;
}
