/*
 * Stand-in for the maker's io.helidon.common library: a type token, created as an anonymous subclass.
 */
package io.helidon.common;

/**
 * Type token of a (possibly generic) type.
 *
 * @param <T> the type
 */
public abstract class GenericType<T> {
    /**
     * Subclass to capture the type.
     */
    protected GenericType() {
    }
}
