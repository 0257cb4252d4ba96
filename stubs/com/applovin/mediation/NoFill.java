// Stand-in for AppLovin MAX (com.applovin:applovin-sdk): the "no fill" error of a load that gets no ad.
package com.applovin.mediation;

public final class NoFill implements MaxError {
    public static final NoFill INSTANCE = new NoFill();

    private NoFill() {
    }

    @Override
    public int getCode() {
        return 204;
    }

    @Override
    public String getMessage() {
        return "No fill";
    }
}
