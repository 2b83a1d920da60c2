package com.dralatec.traceback.ads;

import java.util.List;

/**
 * A search request made by a script: the search settings and the rule that accepts a found value.
 */
public final class EventRequest {
    private RequestParams.RequestBuilder builder;
    private ActionRule rule;
    private List<String> types;
    private int maxDepth;

    public EventRequest(RequestParams.RequestBuilder builder, ActionRule rule, List<String> types, int maxDepth) {
        this.builder = builder;
        this.rule = rule;
        this.types = types;
        this.maxDepth = maxDepth;
    }

    public final RequestParams build(ResponseFilter filter) {
        return builder.build(filter, types, maxDepth);
    }

    public final ActionRule getResult() {
        return rule;
    }
}
