/*
 * Stand-in for the maker's io.helidon.builder.api library: prototype markers.
 */
package io.helidon.builder.api;

/**
 * Prototypes built by generated builders.
 */
public final class Prototype {
    private Prototype() {
    }

    /**
     * Implemented by every prototype.
     */
    public interface Api {
    }
}
