// Stand-in for AppLovin MAX (com.applovin:applovin-sdk): parameters handed to an adapter.
package com.applovin.mediation.adapter.parameters;

import android.os.Bundle;

public interface MaxAdapterParameters {
    Bundle getServerParameters();
}
