/*
 * Stand-in for the maker's io.helidon.service.registry library: what a created service is.
 */
package io.helidon.service.registry;

/**
 * Kind of object that a descriptor creates.
 */
public enum FactoryType {
    /**
     * The service itself.
     */
    NONE,
    /**
     * A {@link Service.ServicesFactory}, asked for its services.
     */
    SERVICES
}
