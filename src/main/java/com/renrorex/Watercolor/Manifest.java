/*
 * Declares this app's custom JPush message permission name as a constant.
 */
package com.renrorex.Watercolor;

public final class Manifest { 
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.renrorex.Watercolor.permission.JPUSH_MESSAGE";
    }

}
