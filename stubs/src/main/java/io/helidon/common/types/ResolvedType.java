/*
 * Stand-in for the maker's io.helidon.common.types library: a resolved type, equal by name.
 */
package io.helidon.common.types;

/**
 * A type as a service contract.
 *
 * @param type name of the type
 */
public record ResolvedType(TypeName type) {
    /**
     * Create a resolved type.
     *
     * @param type name of the type
     * @return resolved type
     */
    public static ResolvedType create(TypeName type) {
        return new ResolvedType(type);
    }

    /**
     * Create a resolved type.
     *
     * @param type fully qualified name of the type
     * @return resolved type
     */
    public static ResolvedType create(String type) {
        return create(TypeName.create(type));
    }
}
