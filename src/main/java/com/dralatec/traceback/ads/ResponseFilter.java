package com.dralatec.traceback.ads;

/**
 * Decides whether a value found by {@link ReflectiveSearch} is the one searched for.
 */
public interface ResponseFilter {
    boolean accept(Accessor accessor);
}
