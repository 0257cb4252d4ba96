// Stand-in for IronSource SDK (com.ironsource.sdk:mediationsdk): the list of device-data keys; empty here.
package com.ironsource.environment.f;

import java.util.ArrayList;
import java.util.List;

public class a {
    public final List<String> a = new ArrayList<>();
}
