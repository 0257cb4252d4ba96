// Stand-in for the PriraTo/ROX SDK sect (invite) API (ROX fission SDK): answered from the account on this device.
package com.prirato.sect;

import com.prirato.base.CommonCallback;
import com.prirato.base.PriraToAccount;

public class ROXSect {
    /** How many users this account invited since startTime. */
    public static void getInviterCounts(long startTime, int status, final CommonCallback<Object> callback) {
        PriraToAccount.answer(callback, account -> account.inviterCount(startTime));
    }
}
