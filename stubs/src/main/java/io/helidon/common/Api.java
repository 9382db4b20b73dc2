/*
 * Stand-in for the maker's io.helidon.common library: API stability markers.
 */
package io.helidon.common;

/**
 * API markers.
 */
public final class Api {
    private Api() {
    }

    /**
     * Marks a type that is internal to its module.
     */
    public @interface Internal {
    }
}
