package com.dralatec.traceback.ads;

import java.util.List;

/**
 * Settings of one {@link ReflectiveSearch}: what is searched for, how deep and through what.
 */
public final class RequestParams {
    private ResponseFilter filter;
    private FieldProvider fieldProvider;
    private List<String> types;
    private int maxDepth;
    private int classDepth;
    private boolean followRefs;
    private boolean collections;
    private boolean maps;
    private boolean recordingVisits = true;

    private RequestParams() {
    }

    public final ResponseFilter getFilter() {
        return filter;
    }

    public final FieldProvider getFieldProvider() {
        return fieldProvider;
    }

    /** Class names whose instances the search descends into. */
    public final List<String> getTypes() {
        return types;
    }

    public final int getMaxDepth() {
        return maxDepth;
    }

    /** Number of superclasses whose fields are read at the given depth (-1: all). */
    public final int depthAt(int depth) {
        return classDepth;
    }

    /** Whether a value found at the given depth may be a result. */
    public final boolean isTerminalAt(int depth) {
        return true;
    }

    /** Whether weak references are followed at the given depth. */
    public final boolean followsRefsAt(int depth) {
        return followRefs;
    }

    public final boolean includeCollectionsAt(int depth) {
        return collections;
    }

    public final boolean includeMapsAt(int depth) {
        return maps;
    }

    /** Whether values that are not descended into are remembered as visited. */
    public final boolean isRecordingVisits() {
        return recordingVisits;
    }

    public final ClassKey classKey(Class<?> type) {
        return new ClassKey(type, filter != null ? filter.getClass() : null);
    }

    public static final class RequestBuilder {
        private int classDepth;
        private boolean followRefs;
        private boolean collections;
        private boolean maps;

        public final RequestBuilder recursive(boolean follow) {
            followRefs = follow;
            return this;
        }

        public final RequestBuilder withCollections(boolean include) {
            collections = include;
            return this;
        }

        public final RequestBuilder withMaps(boolean include) {
            maps = include;
            return this;
        }

        public final RequestBuilder maxDepth(int depth) {
            classDepth = depth;
            return this;
        }

        public final RequestParams build(ResponseFilter filter, List<String> types, int maxDepth) {
            return build(filter, null, types, maxDepth);
        }

        public final RequestParams build(ResponseFilter filter, FieldProvider provider, List<String> types,
                int maxDepth) {
            RequestParams params = new RequestParams();
            params.filter = filter;
            params.fieldProvider = provider;
            params.types = types;
            params.maxDepth = maxDepth;
            params.classDepth = classDepth;
            params.followRefs = followRefs;
            params.collections = collections;
            params.maps = maps;
            return params;
        }
    }

    /** Cache key of a search: the class searched from and the kind of filter. */
    public static final class ClassKey {
        private final Class<?> type;
        private final Class<?> filterType;

        ClassKey(Class<?> type, Class<?> filterType) {
            this.type = type;
            this.filterType = filterType;
        }

        @Override
        public final boolean equals(Object other) {
            if (!(other instanceof ClassKey)) {
                return false;
            }
            ClassKey key = (ClassKey) other;
            return type == key.type && filterType == key.filterType;
        }

        @Override
        public final int hashCode() {
            return 31 * (type != null ? type.hashCode() : 0) + (filterType != null ? filterType.hashCode() : 0);
        }
    }
}
