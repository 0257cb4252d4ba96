/*
 * Declares the two blur policy values and a static instance field; it has no methods.
 */
package com.dorbetec.baselib.utils;

public class EasyBlur {

    private static volatile EasyBlur instance;

    public enum BlurPolicy {
        RS_BLUR,
        FAST_BLUR,
    }

}
