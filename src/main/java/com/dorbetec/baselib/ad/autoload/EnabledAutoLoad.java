package com.dorbetec.baselib.ad.autoload;

/** General auto-load switched on. */
public class EnabledAutoLoad extends IAutoLoad {
    @Override
    public boolean isEnabled() {
        return true;
    }
}
