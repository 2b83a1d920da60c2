// Stand-in for AerServ's SDK: not the real SDK; only what this project's code uses.
package com.aerserv.sdk;

import java.util.List;

public interface AerServEventListener {
    void onAerServEvent(AerServEvent event, List<Object> args);
}
