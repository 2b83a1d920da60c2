// Stand-in for Fyber's SDK: not the real SDK; only what this project's code uses.
package com.fyber.inneractive.sdk.external;

import com.fyber.inneractive.sdk.c.f;

public interface InneractiveAdSpot {
    f getAdContent();

    InneractiveAdRequest getCurrentProcessedRequest();

    InneractiveUnitController getSelectedUnitController();
}
