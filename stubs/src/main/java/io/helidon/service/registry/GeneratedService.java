/*
 * Stand-in for the maker's io.helidon.service.registry library: kinds of generated descriptors.
 */
package io.helidon.service.registry;

/**
 * Kinds of generated service descriptors.
 */
public final class GeneratedService {
    private GeneratedService() {
    }

    /**
     * Descriptor of a service created once for each instance of another service.
     */
    public interface PerInstanceDescriptor {
    }
}
