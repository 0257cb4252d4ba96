// Stand-in for Mintegral (com.mbridge.msdk): a Mintegral native ad campaign.
package com.mbridge.msdk.out;

public class Campaign {
}
