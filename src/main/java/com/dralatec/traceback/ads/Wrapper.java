/*
 * Holds the delegate passed at construction; getWrapped returns it, possibly null.
 */
package com.dralatec.traceback.ads;

public class Wrapper<T> implements Supplier<T> {

    private T wrapped;

    public Wrapper(T wrapped) {
        this.wrapped = wrapped;
    }

    @Override
    public final T getWrapped() {
        return wrapped;
    }
}
