/*
 * Searches an object graph by reflection from a start object, following declared fields, live weak
 * references and the elements of collections and maps, until a ResponseFilter accepts a field
 * accessor; the match comes back as a chain of ReflectiveField accessors that link each field to
 * its parent. search first checks mCache, a per-class map of FieldPathTracker paths recorded by
 * earlier successful walks, and replays the stored path through searchCached, descendFields and
 * chainFields. If the replay fails or the filter rejects its result, the entry is evicted and a
 * full visitObject/visitNode walk runs, and its tracker is cached on success. A SessionState
 * shared across the recursion holds the visited set, the collected items and the tracker. When the
 * session is active, matches are collected and the walk goes on instead of stopping, which
 * collectStrings uses to gather strings.
 */
package com.dralatec.traceback.ads;

import android.app.Activity;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class ReflectiveSearch {

    // Counters that drive the guard branches
    private static int branchCounter;
    private static int branchState = 1;

    // Encoded character table and key used by decode()
    private static char[] encodedChars = {};
    private static long decodeSeed = -5694714045918351335L;

    /**
     * Keyed by the ClassKey that the request derives from the start object's runtime class, so
     * later searches from objects of the same key reuse one recorded path.
     */
    private Map<RequestParams.ClassKey, FieldPathTracker> mCache = new HashMap<>();

    public ReflectiveSearch() {
    }

    /**
     * Packs the arguments into a RequestParams and delegates to search; useCache is handed to the
     * builder's recursive option.
     */
    public final <T> Accessor<T> find(Object start,
            ResponseFilter filter,
            FieldProvider provider,
            List<String> types,
            int maxDepth,
            boolean useCache
    ) {
        Accessor<T> result = search(start, new RequestParams.RequestBuilder()
                        .recursive(useCache)
                        .build(filter, provider, types, maxDepth));
        int step = branchCounter + 9;
        branchState = step % 128;
        int parity = step % 2;
        return result;
    }

    public final <T> Accessor<T> search(Object start, RequestParams request) {
        int step = branchCounter + 15;
        branchState = step % 128;
        int parity = step % 2;
        long startTime = System.currentTimeMillis();
        // The key depends on the request as well as the class, so the same class searched under a
        // different request may map to a different entry.
        RequestParams.ClassKey key = request.classKey(start.getClass());
        FieldPathTracker tracker = mCache.get(key);
        if (tracker != null) {
            step = branchState + 13;
            branchCounter = step % 128;
            parity = step % 2;
            Accessor<T> result = searchCached(start, tracker);
            // A cached path is trusted only if it still resolves and the current filter still
            // accepts its end; otherwise the entry is dropped and a full walk follows.
            if (result != null && accepts(request.getFilter(), result)) {
                logResult(
                        result, start, decode('\0', 19, 0).intern() + (System.currentTimeMillis() - startTime)
                                + decode('\0', 2, 19).intern()
                );
                step = branchCounter + 73;
                branchState = step % 128;
                if (step % 2 == 0) {
                    int trap = 36 / 0;
                }
                return result;
            }
            Logger3.logErrorQuiet(
                    decode('\ue1f2', 12, 21).intern(),
                    start + decode('\u9cf6', 11, 33).intern()
            );
            mCache.remove(key);
        }
        // Each full walk gets a fresh session, so the visited set, collected items and tracker
        // start empty.
        SessionState<T> session = new SessionState<>(request);
        Accessor<T> result = visitObject(start, session, 0, null);
        if (result != null) {
            logResult(
                    result, start, decode('\ud2aa', 9, 44).intern() + (System.currentTimeMillis() - startTime)
                            + decode('\u8f28', 4, 53).intern() +
                            session
                                    .getObservers()
                                    .size() + decode('\ub94c', 15, 57).intern()
            );
            // The tracker still holds the path to the match, because visitObject and visitNode
            // return before popping or exiting on a match.
            mCache.put(key, session.getTracker());
            step = branchState + 33;
            branchCounter = step % 128;
            parity = step % 2;
            return result;
        } else {
            logResult(
                    null, start, decode('\u1017', 13, 72).intern() + (System.currentTimeMillis() - startTime)
                            + decode('\u8f28', 4, 53).intern() +
                            session
                                    .getObservers().size() + decode('\ub94c', 15, 57).intern()
            );
            return null;
        }
    }

    @SuppressWarnings("unchecked")
    private <T> Accessor<T> searchCached(Object start, FieldPathTracker tracker) {
        int step = branchState + 73;
        branchCounter = step % 128;
        int parity = step % 2;
        Accessor<T> result;
        try {
            result = descendFields(chainFields(start, (List<Field>) tracker.getSteps().get(0), null), tracker, 1);
        } catch (Exception e) {
            Logger3.logError(decode('\ue1f2', 12, 21).intern(), decode('\0', 35, 85).intern(), e);
            return null;
        }
        step = branchCounter + 27;
        branchState = step % 128;
        parity = step % 2;
        return result;
    }

    @SuppressWarnings("unchecked")
    private <T> Accessor<T> descendFields(Accessor node, FieldPathTracker tracker, int depth) {
        int step = branchCounter + 101;
        branchState = step % 128;
        int parity = step % 2;
        if (depth >= tracker.getSteps().size()) {
            return node;
        }
        step = branchCounter + 103;
        branchState = step % 128;
        List<Field> steps = (List<Field>) tracker.getSteps().get(depth);
        Object parent = node.get();
        List items = step % 2 == 0 ? toList(parent, false, false) : toList(parent, true, true);

        // A null list means the parent is not a collection or map that was opened, so the recorded
        // path no longer fits this object.
        if (items != null) {
            for (Object item : items) {
                Accessor curr;
                try {
                    curr = chainFields(item, steps, wrapElement(parent, item, node));
                } catch (Exception ignored) {
                    continue;
                }
                if (curr == null) {
                    step = branchState + 79;
                    branchCounter = step % 128;
                    parity = step % 2;
                    continue;
                }
                step = branchState + 47;
                branchCounter = step % 128;
                try {
                    return descendFields(curr, tracker, depth + 1);
                } catch (Exception ignored) {
                }
            }
        } else {
            Logger3.logErrorQuiet(
                    decode('\ue1f2', 12, 21).intern(),
                    decode('\0', 37, 120).intern() + parent
                            .getClass()
            );
            return null;
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static <T> Accessor<T> chainFields(Object start, List<Field> steps, Accessor curr)
            throws IllegalAccessException {
        int step = branchCounter + 9;
        branchState = step % 128;
        int parity = step % 2;
        for (Field field : steps) {
            Object next;
            // A WeakReference field is dereferenced so the next step reads from its referent
            // rather than from the reference object.
            if (WeakReference.class.isAssignableFrom(field.getType())) {
                next = ((WeakReference<?>) field.get(start)).get();
            } else {
                next = field.get(start);
                step = branchState + 5;
                branchCounter = step % 128;
            }
            // Wraps the field with the object it was read from, linked to the previous accessor,
            // so the chain can be walked back to the start.
            curr = new ReflectiveField<>(field, start, curr);
            start = next;
        }
        return curr;
    }

    @SuppressWarnings("unchecked")
    private <T> Accessor<T> visitObject(Object current, SessionState<T> session, int depth,
            Accessor node) {
        // The limit is checked by equality only, so depth must reach the configured value exactly
        // for the walk to stop here.
        if (depth == session.getConfig().getMaxDepth()) {
            return null;
        }
        int step = branchState + 99;
        branchCounter = step % 128;
        int parity = step % 2;
        // Null values and objects already visited are skipped, which keeps cycles in the graph
        // from recursing forever.
        if ((current == null) || session.getObservers().contains(current)) {
            return null;
        }
        step = branchCounter + 83;
        branchState = step % 128;
        parity = step % 2;
        if (depth > 0 && (current instanceof Activity)) {
            // Never visit activities below depth=0
            return null;
        }
        // Marked visited before its fields are examined, so any path that leads back to this
        // object stops at the check above.
        session.getObservers().add(current);
        try {
            Field[] fields;
            if (session.getConfig().getFieldProvider() == null) {
                Class<?> targetClass = current.getClass();
                int targetDepth = session.getConfig().depthAt(depth);
                fields = targetClass.getDeclaredFields();
                // Declared fields of the runtime class are extended with those of its
                // superclasses. The loop stops after targetDepth iterations, or at the top of the
                // hierarchy when targetDepth is negative or larger than the hierarchy.
                for (int i = 0; targetClass != null && i != targetDepth;
                        targetClass = targetClass.getSuperclass(), i++) {
                    fields = ReflectInvoker.concatFields(fields, targetClass.getDeclaredFields());
                }
            } else {
                step = branchState + 93;
                branchCounter = step % 128;
                parity = step % 2;
                fields = session.getConfig().getFieldProvider().getDeclaredFields(current);
                step = branchCounter + 79;
                branchState = step % 128;
                parity = step % 2;
            }
            FieldPathTracker tracker = session.getTracker();
            for (int k = 0; k < fields.length; k++) {
                Field field = fields[k];
                field.setAccessible(true);
                // Pushing before descending and popping afterwards keeps the tracker equal to the
                // path to the field being examined.
                tracker.push(field);
                Accessor<T> result =
                        visitNode(new ReflectiveField<>(field, current, node),
                                session, depth);
                if (result != null) {
                    step = branchState + 63;
                    branchCounter = step % 128;
                    parity = step % 2;
                    // In an active session a match does not end the walk; the remaining fields are
                    // still searched so more values can be collected.
                    if (!session.isActive()) {
                        return result;
                    }
                }
                tracker.pop(field);
            }
            return null;
        } catch (Throwable e) {
            Logger3.logError(decode('\ue1f2', 12, 21).intern(), decode('\0', 25, 157).intern(), e);
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private Accessor visitNode(Accessor node, SessionState session, int depth) {
        Object value = node.get();
        Accessor result = null;
        // Values already visited or already collected are not examined again.
        if (session.getObservers().contains(value)) {
            return result;
        }
        int step = branchCounter + 15;
        branchState = step % 128;
        if (step % 2 == 0) {
            boolean collected = session.getItems().contains(value);
            ((ReflectiveSearch) null).baseHashCode();
            if (collected) {
                return result;
            }
        } else if (session.getItems().contains(value)) {
            return result;
        }

        // A match needs both a terminal depth in the config and the filter's approval. In an
        // active session the value is also stored in the session's items.
        if (session.getConfig().isTerminalAt(depth) && accepts(session.getConfig().getFilter(), node)) {
            if (session.isActive()) {
                session.add(value);
            }
            step = branchCounter + 67;
            branchState = step % 128;
            int parity = step % 2;
            return node;
        }

        if (value instanceof WeakReference) {
            Reference<?> reference = (WeakReference<?>) value;
            // A live referent is followed only when the config allows references at this depth and
            // the referent's class passes the type list. The referent is visited with the
            // reference's own accessor as parent.
            if (reference.get() != null && session.getConfig().followsRefsAt(depth)) {
                step = branchCounter + 37;
                branchState = step % 128;
                int parity = step % 2;
                if (isOfTypes(reference.get(), session.getConfig().getTypes())) {
                    step = branchState + 85;
                    branchCounter = step % 128;
                    Object referent = reference.get();
                    int nextDepth = step % 2 != 0 ? depth >>> 0 : depth + 1;
                    return visitObject(referent, session, nextDepth, node);
                }
            }
        }
        // Objects whose class passes the type list have their own fields searched one level
        // deeper.
        if (isOfTypes(value, session.getConfig().getTypes())) {
            result = visitObject(value, session, depth + 1, node);
        } else {
            // When visits are recorded, values outside the type list are marked visited so later
            // paths skip them.
            if (session.getConfig().isRecordingVisits()) {
                step = branchCounter + 25;
                branchState = step % 128;
                int parity = step % 2;
                if (value != null) {
                    session.getObservers().add(value);
                }
            }

            RequestParams config = session.getConfig();
            // Container elements are visited at the same depth as the container, so opening
            // collections and maps does not count against the depth limit.
            List children = toList(value,
                    config.includeCollectionsAt(depth),
                    config.includeMapsAt(depth));
            FieldPathTracker tracker = session.getTracker();
            if (children != null) {
                Iterator iterator = children.iterator();
                step = branchCounter + 29;
                branchState = step % 128;
                int parity = step % 2;
                while (iterator.hasNext()) {
                    Accessor childNode = wrapElement(value, iterator.next(), node);
                    // enter and exit bracket each element. On a match in an inactive session the
                    // walk returns before exit, leaving the tracker as it stands for caching.
                    tracker.enter();
                    result = visitNode(childNode, session, depth);
                    if (result != null) {
                        step = branchState + 9;
                        branchCounter = step % 128;
                        if (step % 2 != 0) {
                            boolean active = session.isActive();
                            int trap = 88 / 0;
                            if (!active) {
                                return result;
                            }
                        } else if (!session.isActive()) {
                            return result;
                        }
                    }
                    tracker.exit();
                }
            }
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    public final List<String> collectStrings(Object start, List<String> types, int maxDepth) {
        StringResultFilter filter = new StringResultFilter();
        RequestParams config = new RequestParams.RequestBuilder()
                        .withCollections(true)
                        .withMaps(true)
                        .maxDepth(-1).build(filter, types, maxDepth);
        SessionState<String> session = new SessionState<>(config);
        session.activate();
        visitObject(start, session, 0, null);
        List<String> strings = new ArrayList(session.getItems());
        int step = branchCounter + 53;
        branchState = step % 128;
        int parity = step % 2;
        return strings;
    }

    /**
     * A filter that throws counts as a rejection, so a faulty filter cannot end a search.
     */
    private static boolean accepts(ResponseFilter filter, Accessor node) {
        int step = branchState + 81;
        branchCounter = step % 128;
        boolean direct = step % 2 == 0;
        boolean accepted;
        try {
            if (direct) {
                return filter.accept(node);
            }
            accepted = filter.accept(node);
        } catch (Exception ignored) {
            return false;
        }
        try {
            int length = ((Object[]) null).length;
            return accepted;
        } catch (Exception ignored) {
            return false;
        }
    }

    private static boolean isOfTypes(Object target, List<String> types) {
        int step = branchCounter + 123;
        branchState = step % 128;
        int parity = step % 2;
        // Null never matches; other values are checked by their runtime class against the list of
        // type names.
        if (target == null) {
            return false;
        }
        step = branchCounter + 93;
        branchState = step % 128;
        parity = step % 2;
        boolean status = ReflectInvoker.isWhitelisted(target.getClass(), types);
        step = branchState + 123;
        branchCounter = step % 128;
        if (step % 2 == 0) {
            return status;
        }
        ((ReflectiveSearch) null).baseHashCode();
        return status;
    }

    @SuppressWarnings("unchecked")
    private static List toList(Object holder, boolean includeCollections, boolean includeMaps) {
        int step = branchCounter + 21;
        branchState = step % 128;
        int parity = step % 2;
        List list = null;
        if (holder instanceof Collection && includeCollections) {
            list = new ArrayList<>((Collection) holder);
            step = branchCounter + 81;
            branchState = step % 128;
        } else if (holder instanceof Map && includeMaps) {
            Map map = (Map) holder;
            list = new ArrayList<>(map.values());
            list.addAll(map.keySet());
            step = branchState + 25;
            branchCounter = step % 128;
            parity = step % 2;
        }
        return list;
    }

    /**
     * Gives an accessor with no parent, for a single field read directly on target.
     */
    public static <T> Accessor<T> forField(Field field, Object target) {
        ReflectiveField<T> wrapper = new ReflectiveField<>(field, target, null);
        int step = branchState + 27;
        branchCounter = step % 128;
        int parity = step % 2;
        return wrapper;
    }

    @SuppressWarnings("unchecked")
    private static <T> Accessor<T> wrapElement(Object collection, Object term, Accessor node) {
        int step = branchCounter + 59;
        branchState = step % 128;
        boolean isCollection;
        if (step % 2 == 0) {
            isCollection = collection instanceof Collection;
            ((ReflectiveSearch) null).baseHashCode();
        } else {
            isCollection = collection instanceof Collection;
        }
        if (isCollection) {
            return new ReflectiveField<>((Collection) collection, term, node);
        }
        if (collection instanceof Map) {
            return new ReflectiveField<>((Map) collection, term, node);
        }
        step = branchState + 31;
        branchCounter = step % 128;
        if (step % 2 != 0) {
            int trap = 19 / 0;
        }
        return null;
    }

    /**
     * Logs the start object and timing text, and adds the matched value when node is not null.
     */
    private static void logResult(Accessor node, Object term, String time) {
        int step = branchCounter + 111;
        branchState = step % 128;
        if (step % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        if (node != null) {
            Logger3.logDebug(
                    decode('\ue1f2', 12, 21).intern(), term + decode('\0', 2, 182).intern() + time
                            + decode('\0', 8, 184).intern() + node.get()
            );
            step = branchState + 109;
            branchCounter = step % 128;
            int parity = step % 2;
            return;
        }
        Logger3.logDebug(decode('\ue1f2', 12, 21).intern(), term + decode('\0', 2, 182).intern() + time);
    }

    // Decodes a string from the encoded character table
    private static String decode(char key, int length, int offset) {
        // A range past the end of the table gives an empty string instead of an index failure.
        if (offset + length > encodedChars.length) return "";
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            int step = branchState + 77;
            branchCounter = step % 128;
            int parity = step % 2;
            // Each character is XORed with the key and with its index times the seed, then
            // narrowed to a char.
            chars[i] = (char) (int) (encodedChars[offset + i] ^ i * decodeSeed ^ key);
        }
        String s = new String(chars);
        int step = branchState + 23;
        branchCounter = step % 128;
        if (step % 2 == 0) {
            return s;
        }
        int length2 = ((Object[]) null).length;
        return s;
    }

    // Invoked on a null receiver by the guard branches
    private int baseHashCode() {
        return super.hashCode();
    }
}
