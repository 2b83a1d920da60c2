/*
 * Gives access to the object that a wrapper passes events on to.
 */
package com.dralatec.traceback.ads;

public interface Supplier<T> {
    T getWrapped();
}
