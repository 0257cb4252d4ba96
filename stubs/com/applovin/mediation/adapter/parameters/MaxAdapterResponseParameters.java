// Stand-in for AppLovin MAX (com.applovin:applovin-sdk): parameters of one ad request.
package com.applovin.mediation.adapter.parameters;

public interface MaxAdapterResponseParameters extends MaxAdapterParameters {
    String getThirdPartyAdPlacementId();
}
