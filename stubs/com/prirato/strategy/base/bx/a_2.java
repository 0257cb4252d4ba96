// Stand-in for PriraTo strategy SDK (com.prirato.strategy, in-house rewards/ads SDK, not published): an ad-offer bean held by the app's LiveData.
package com.prirato.strategy.base.bx;

public class a_2 {
}
