/*
 * Stand-in for the maker's io.helidon.service.registry library: how many services a dependency takes.
 */
package io.helidon.service.registry;

/**
 * Cardinality of a dependency.
 */
public enum DependencyCardinality {
    /**
     * Exactly one service.
     */
    REQUIRED,
    /**
     * A list of all matching services.
     */
    LIST
}
