/*
 * Stand-in for the maker's io.helidon.common.types library: a type's name, equal by name.
 */
package io.helidon.common.types;

/**
 * Name of a type, with its type arguments when it has them.
 *
 * @param name fully qualified name
 */
public record TypeName(String name) {
    /**
     * Create a type name.
     *
     * @param name fully qualified name
     * @return type name
     */
    public static TypeName create(String name) {
        return new TypeName(name);
    }
}
