// Stand-in for AppLovin MAX (com.applovin:applovin-sdk): parameters of adapter initialization.
package com.applovin.mediation.adapter.parameters;

public interface MaxAdapterInitializationParameters extends MaxAdapterParameters {
}
