/*
 * Stand-in for the maker's io.helidon.service.registry library: what the registry answers a descriptor's dependencies with.
 */
package io.helidon.service.registry;

import java.util.Map;

/**
 * Values of the dependencies of a service being created.
 */
public interface DependencyContext {
    /**
     * A context that answers each dependency from a map.
     *
     * @param values value of each dependency
     * @return context
     */
    static DependencyContext create(Map<Dependency, ?> values) {
        return new DependencyContext() {
            @SuppressWarnings("unchecked")
            @Override
            public <T> T dependency(Dependency dependency) {
                return (T) values.get(dependency);
            }
        };
    }

    /**
     * Value of a dependency.
     *
     * @param dependency dependency descriptor
     * @param <T> type of the value
     * @return value
     */
    <T> T dependency(Dependency dependency);
}
