/*
 * Searches Android view hierarchies for views of a given class, optionally narrowed by an id list
 * and a class-name prefix, appending hits to a caller-supplied list. The Activity entry point
 * first looks under a specific view id, then scans the whole window tree from the topmost
 * ViewGroup above the content view. The recursive scan tests children, not the starting view, and
 * exactly stops at the first match. findActivity walks the other way, from a view up to its
 * content root and then through wrapped contexts to the hosting Activity.
 */
package com.dralatec.traceback.ads;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public final class ViewFinder {
    /**
     * The view found by viewId is checked against cls only, not against classPrefix or viewIds.
     * When exactly is false the full-window pass runs even after the viewId pass, so a view can be
     * appended once per pass.
     */
    public static <E extends View> void collectViews(Activity root, Class<E> cls, int viewId, String classPrefix, boolean exactly, boolean searchInsideMatches, List<Integer> viewIds, List<E> result) {
        View view;
        if (viewId != -1 && (view = root.findViewById(viewId)) != null) {
            if (cls.isInstance(view)) {
                result.add((E) view);
                if (exactly) {
                    return;
                }
            }
            collectMatchingViews(view, cls, classPrefix, exactly, searchInsideMatches, viewIds, result);
            if (result.size() > 0 && exactly) {
                return;
            }
        }
        // Climbs from the content view through every ViewGroup parent to the topmost view of the
        // window, so the scan also covers views outside the content area.
        View view2 = root.findViewById(android.R.id.content);
        while (view2 != null && view2.getParent() != null && (view2.getParent() instanceof ViewGroup)) {
            view2 = (View) view2.getParent();
        }
        if (view2 != null) {
            collectMatchingViews(view2, cls, classPrefix, exactly, searchInsideMatches, viewIds, result);
        }
    }

    public static <E extends View> void collectViews(View root, Class<E> cls, boolean exactly, boolean searchInsideMatches, List<Integer> viewIds, List<E> result) {
        collectMatchingViews(root, cls, null, exactly, searchInsideMatches, viewIds, result);
    }

    /**
     * Depth-first scan of the children of view; view itself is never tested. A matching child is
     * added and searched further only when searchInsideMatches is set, while a non-matching child
     * is always searched. result is appended to and never cleared, so with exactly true the size
     * check after a subtree also stops early if result already held items on entry.
     */
    public static <E extends View> void collectMatchingViews(View view, Class<E> cls, String classPrefix, boolean exactly, boolean searchInsideMatches, List<Integer> viewIds, List<E> result) {
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View childAt = viewGroup.getChildAt(i);
                if (matchesView(childAt, cls, classPrefix, viewIds)) {
                    result.add((E) childAt);
                    // This return only leaves the current level; callers above notice the match
                    // through the size check in the non-matching branch.
                    if (exactly) {
                        return;
                    }
                    if (searchInsideMatches) {
                        collectMatchingViews(childAt, cls, classPrefix, exactly, searchInsideMatches, viewIds, result);
                    }
                } else {
                    collectMatchingViews(childAt, cls, classPrefix, exactly, searchInsideMatches, viewIds, result);
                    if (result != null && result.size() > 0 && exactly) {
                        return;
                    }
                }
            }
        }
    }

    /**
     * All three tests must pass: null or empty viewIds accepts any id and a null classPrefix
     * accepts any class; the prefix is checked against the fully qualified name, so
     * "android.widget." matches a TextView.
     */
    public static <E extends View> boolean matchesView(View view, Class<E> cls, String classPrefix, List<Integer> viewIds) {
        return cls.isInstance(view) && (isNullOrEmpty(viewIds) || viewIds.contains(view.getId()))
                && (classPrefix == null || view.getClass().getName().startsWith(classPrefix));
    }

    private static boolean isNullOrEmpty(List list) {
        return list == null || list.isEmpty();
    }

    /**
     * Stops climbing at the content view or when the parent is not a View, then unwraps
     * ContextWrapper layers through getBaseContext until an Activity turns up; null comes back for
     * a null view or when no Activity is in the chain.
     */
    public static Activity findActivity(View view) {
        if (view != null) {
            while (view.getId() != android.R.id.content && view.getParent() != null && (view.getParent() instanceof View)) {
                view = (View) view.getParent();
            }
            Context context = view.getContext();
            while (context instanceof ContextWrapper) {
                if (context instanceof Activity) {
                    return (Activity) context;
                }
                context = ((ContextWrapper) context).getBaseContext();
            }
        }
        return null;
    }
}
