package com.app.meta.sdk.api.asset;

import java.io.Serializable;

/**
 * The user's asset as returned by get_asset. No field of it is read in this app.
 */
public class MetaAsset implements Serializable {
}
