package com.dorbetec.baselib.ad.autoload;

/** General auto-load switched off. */
public class DisabledAutoLoad extends IAutoLoad {
    @Override
    public boolean isEnabled() {
        return false;
    }
}
