/*
 * Stand-in for the maker's io.helidon.service.registry library: service annotations and the services-factory contract.
 */
package io.helidon.service.registry;

import java.util.List;
import java.util.Set;
import java.util.function.Supplier;

import io.helidon.common.types.TypeName;

/**
 * Service annotations and contracts.
 */
public interface Service {
    /**
     * Scope of a service created once.
     */
    @interface Singleton {
        /**
         * Type of this annotation.
         */
        TypeName TYPE = TypeName.create("io.helidon.service.registry.Service.Singleton");
    }

    /**
     * Qualifier of a service by name.
     */
    @interface Named {
        /**
         * Type of this annotation.
         */
        TypeName TYPE = TypeName.create("io.helidon.service.registry.Service.Named");
    }

    /**
     * A service created by a descriptor of {@link FactoryType#SERVICES}: the registry asks it for the services it provides.
     *
     * @param <T> type of the services
     */
    interface ServicesFactory<T> {
        /**
         * The services, each with its qualifiers.
         *
         * @return services
         */
        List<QualifiedInstance<T>> services();
    }

    /**
     * A service instance with its qualifiers.
     *
     * @param <T> type of the service
     */
    interface QualifiedInstance<T> extends Supplier<T> {
        /**
         * Create a qualified instance.
         *
         * @param instance service instance
         * @param qualifiers its qualifiers
         * @param <T> type of the service
         * @return qualified instance
         */
        static <T> QualifiedInstance<T> create(T instance, Qualifier... qualifiers) {
            return ServiceInstance.create(instance, Set.of(qualifiers));
        }

        /**
         * Qualifiers of the instance.
         *
         * @return qualifiers
         */
        Set<Qualifier> qualifiers();
    }
}
