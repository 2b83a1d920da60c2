/*
 * Links PageConfig nodes into a chain from child to parent, so lookups can fall back through
 * ancestors. The list getters return this node's tags or items first, followed by those of each
 * ancestor. findField and findMethod return the first match found walking up from this node, so a
 * child entry hides a parent entry with the same name. create separately picks an
 * AttributionManager2 implementation based on Prode.isAvailable.
 */
package com.dralatec.traceback.ads;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class FieldNode {
    private PageConfig node;
    private FieldNode parent;


    public static AttributionManager2 create(Context context, SessionTracker tracker) {
        // Both variants receive the same context and tracker; only the class chosen depends on
        // Prode.
        if (Prode.isAvailable()) {
            return new AttributionManager2.SdkClasses(context, tracker);
        } else {
            return new AttributionManager2.SdkClassLookup(context, tracker);
        }
    }

    public FieldNode() {
    }

    public FieldNode(PageConfig node, FieldNode parent) {
        this.node = node;
        this.parent = parent;
    }

    public final String getName() {
        return this.node.getName();
    }

    public final FieldNode getParent() {
        return this.parent;
    }

    public final List<String> getAllFieldNames() {
        // A child tagged [a] under a parent tagged [b, a] yields [a, b, a]; duplicates are kept.
        List<String> tags = new ArrayList<>(node.getTags());
        if (parent != null) tags.addAll(parent.getAllFieldNames());
        return tags;
    }

    public final List<PageItem> getAllDescriptors() {
        List<PageItem> items = new ArrayList<>(node.getItems());
        if (parent != null) items.addAll(parent.getAllDescriptors());
        return items;
    }

    /**
     * Returns null when no node in the chain has the name; the walk stops after the root, whose
     * parent is null.
     */
    public final ItemOption findField(String name) {
        FieldNode node = this;
        ItemOption filter;
        do {
            filter = node.node.getFilters().get(name);
            if (filter != null) break;
            node = node.parent;
        } while (node != null);
        return filter;
    }

    /**
     * Uses the same nearest-first walk as findField, looking in each node's sections instead of
     * its filters.
     */
    public final ScriptAction findMethod(String name) {
        FieldNode node = this;
        ScriptAction section;
        do {
            section = node.node.getSections().get(name);
            if (section != null) break;
            node = node.parent;
        } while (node != null);
        return section;
    }
}
