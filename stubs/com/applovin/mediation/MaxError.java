// Stand-in for AppLovin MAX (com.applovin:applovin-sdk): why a load or show failed.
package com.applovin.mediation;

public interface MaxError {
    int getCode();

    String getMessage();
}
