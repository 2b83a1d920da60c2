package com.dralatec.traceback.ads;

import com.dralatec.traceback.IAgent;
import com.chartboost.sdk.Chartboost;

/** Bridge of Chartboost: gives the scripts the SDK's class by name; this code base has no handlers for it. */
public final class ChartboostClient extends ScriptBridge {
    public ChartboostClient(String id, IAgent agent) {
        super(id, agent);
    }

    @Override
    final Class findClass(String name) {
        if (name.equals(Chartboost.class.getSimpleName()) || name.equals(Chartboost.class.getName())) {
            return Chartboost.class;
        }
        return null;
    }
}
