package com.dorbetec.baselib.ad.autoload;

/**
 * The general auto-load strategy picked by {@link AdAutoLoad#getLoader()}: on or off by the
 * strategy SDK's switch.
 */
public abstract class IAutoLoad {
    public abstract boolean isEnabled();
}
