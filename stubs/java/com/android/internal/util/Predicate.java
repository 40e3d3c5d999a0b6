package com.android.internal.util;

/**
 * Stand-in for Android's hidden com.android.internal.util.Predicate, which Fresco 0.9.0 uses and the
 * SDK 35 android-all no longer has.
 */
public interface Predicate<T> {
    boolean apply(T t);
}
