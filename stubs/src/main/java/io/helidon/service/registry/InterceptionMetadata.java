/*
 * Stand-in for the maker's io.helidon.service.registry library: interception support, which the registry hands in.
 */
package io.helidon.service.registry;

/**
 * Interception metadata handed to {@link ServiceDescriptor#instantiate(DependencyContext, InterceptionMetadata)}.
 */
public interface InterceptionMetadata {
}
