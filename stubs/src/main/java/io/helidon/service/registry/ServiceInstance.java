/*
 * Stand-in for the maker's io.helidon.service.registry library: a service as the registry hands it to a dependency.
 */
package io.helidon.service.registry;

import java.util.Set;

/**
 * A service instance held by the registry.
 *
 * @param <T> type of the service
 */
public interface ServiceInstance<T> extends Service.QualifiedInstance<T> {
    /**
     * Create a service instance.
     *
     * @param instance service
     * @param qualifiers its qualifiers
     * @param <T> type of the service
     * @return service instance
     */
    static <T> ServiceInstance<T> create(T instance, Set<Qualifier> qualifiers) {
        return new ServiceInstance<>() {
            @Override
            public T get() {
                return instance;
            }

            @Override
            public Set<Qualifier> qualifiers() {
                return qualifiers;
            }
        };
    }
}
