package com.dralatec.traceback.ads;

import java.util.List;

/**
 * Turns a list of objects into a single result.
 */
public interface ListProcessor {
    Object process(List<Object> list);
}
