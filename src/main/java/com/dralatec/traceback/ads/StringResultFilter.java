package com.dralatec.traceback.ads;

final class StringResultFilter implements ResponseFilter {
    @Override
    public final boolean accept(ResultWrapper wrapper) {
        return wrapper.getValue() instanceof String;
    }
}
