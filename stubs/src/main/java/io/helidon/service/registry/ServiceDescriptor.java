/*
 * Stand-in for the maker's io.helidon.service.registry library: what a generated service descriptor tells the registry.
 */
package io.helidon.service.registry;

import java.util.List;
import java.util.Optional;
import java.util.Set;

import io.helidon.common.types.ResolvedType;
import io.helidon.common.types.TypeName;

/**
 * Descriptor of a service: its types, contracts and dependencies, and how to create and destroy it.
 *
 * @param <T> type of the service
 */
public interface ServiceDescriptor<T> {
    /**
     * Type of the service.
     *
     * @return service type
     */
    TypeName serviceType();

    /**
     * Type that the service provides: itself, or what it creates when it is a factory.
     *
     * @return provided type
     */
    default TypeName providedType() {
        return serviceType();
    }

    /**
     * Type of this descriptor.
     *
     * @return descriptor type
     */
    TypeName descriptorType();

    /**
     * Scope of the service.
     *
     * @return scope annotation type
     */
    TypeName scope();

    /**
     * Contracts of the service.
     *
     * @return contracts
     */
    default Set<ResolvedType> contracts() {
        return Set.of();
    }

    /**
     * Contracts of the services that a factory creates.
     *
     * @return factory contracts
     */
    default Set<ResolvedType> factoryContracts() {
        return Set.of();
    }

    /**
     * Contracts that a contract stands for.
     *
     * @param contract contract
     * @return its type set
     */
    default Set<ResolvedType> typeSet(ResolvedType contract) {
        return Set.of();
    }

    /**
     * Qualifiers of the service.
     *
     * @return qualifiers
     */
    default Set<Qualifier> qualifiers() {
        return Set.of();
    }

    /**
     * Dependencies of the service.
     *
     * @return dependencies
     */
    List<Dependency> dependencies();

    /**
     * Create the service.
     *
     * @param ctx values of the dependencies
     * @param interceptMeta interception metadata
     * @return the service, or its factory
     */
    Object instantiate(DependencyContext ctx, InterceptionMetadata interceptMeta);

    /**
     * Called when the registry shuts down.
     *
     * @param instance the service
     */
    default void preDestroy(T instance) {
    }

    /**
     * What {@link #instantiate(DependencyContext, InterceptionMetadata)} creates.
     *
     * @return factory type
     */
    default FactoryType factoryType() {
        return FactoryType.NONE;
    }

    /**
     * Weight of the service; the higher, the more preferred.
     *
     * @return weight
     */
    default double weight() {
        return 100D;
    }

    /**
     * Run level of the service.
     *
     * @return run level, empty when not set
     */
    default Optional<Double> runLevel() {
        return Optional.empty();
    }
}
