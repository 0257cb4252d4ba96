package com.ad.crazy.mylibrary.framework;

/** Ad formats of the mediation layer. */
public enum AdTypes {
    INS,
    VIDEO,
    NATIVE
}
