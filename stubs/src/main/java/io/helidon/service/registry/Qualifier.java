/*
 * Stand-in for the maker's io.helidon.service.registry library: a service qualifier, equal by type and value.
 */
package io.helidon.service.registry;

import io.helidon.common.types.TypeName;

/**
 * Qualifier of a service.
 *
 * @param typeName qualifier annotation type
 * @param value qualifier value
 */
public record Qualifier(TypeName typeName, String value) {
    /**
     * Create a qualifier.
     *
     * @param typeName qualifier annotation type
     * @param value qualifier value
     * @return qualifier
     */
    public static Qualifier create(TypeName typeName, String value) {
        return new Qualifier(typeName, value);
    }

    /**
     * Create a {@link Service.Named} qualifier.
     *
     * @param name name
     * @return qualifier
     */
    public static Qualifier createNamed(String name) {
        return create(Service.Named.TYPE, name);
    }
}
