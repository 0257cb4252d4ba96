// Stand-in for PriraTo strategy SDK (com.prirato.strategy, in-house rewards/ads SDK, not published): listener of an ad preload.
package com.prirato.strategy.base.bl;

public interface a_2 {
}
