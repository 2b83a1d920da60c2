/*
 * Accepts only accessors whose current value is a String.
 */
package com.dralatec.traceback.ads;

final class StringResultFilter implements ResponseFilter {
    @Override
    public final boolean accept(Accessor wrapper) {
        return wrapper.get() instanceof String;
    }
}
