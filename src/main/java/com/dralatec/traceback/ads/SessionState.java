/*
 * Holds per-session state for a RequestParams: a fresh FieldPathTracker, observer and item sets,
 * and an active flag that starts false.
 */
package com.dralatec.traceback.ads;

import java.util.HashSet;
import java.util.Set;

/**
 * 会话状态追踪器.
 */
public final class SessionState<T> {
  private Set<Object> observers;
  private Set<T> items;
  private boolean active;
  private RequestParams config;
  private FieldPathTracker tracker;

  public SessionState(RequestParams filteredResponse) {
    this.config = filteredResponse;
    this.tracker = new FieldPathTracker();
    this.observers = new HashSet<>();
    this.items = new HashSet<>();
  }

  public final RequestParams getConfig() {
    return this.config;
  }

  public final FieldPathTracker getTracker() {
    return this.tracker;
  }

  /**
   * Returns the live set, not a copy, so changes made by callers are seen here.
   */
  public final Set<Object> getObservers() {
    return this.observers;
  }

  public final boolean isActive() {
    return this.active;
  }

  /**
   * Sets active and returns this for chaining; nothing in this class clears the flag again.
   */
  public final SessionState activate() {
    this.active = true;
    return this;
  }

  /**
   * Duplicates, as judged by equals and hashCode, are stored only once.
   */
  public final void add(T item) {
    this.items.add(item);
  }

  public final Set<T> getItems() {
    return this.items;
  }
}
