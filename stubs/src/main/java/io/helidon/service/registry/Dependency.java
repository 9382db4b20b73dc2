/*
 * Stand-in for the maker's io.helidon.service.registry library: a dependency of a service, as its descriptor declares it.
 */
package io.helidon.service.registry;

import io.helidon.common.GenericType;
import io.helidon.common.types.TypeName;

/**
 * A dependency (a constructor parameter) of a service.
 *
 * @param typeName type of the parameter
 * @param name name of the parameter
 * @param service type of the service
 * @param descriptor type of the service descriptor
 * @param descriptorConstant name of the descriptor's constant holding this dependency
 * @param contract contract of the services that satisfy it
 * @param contractType type token of the contract
 * @param cardinality how many services it takes
 * @param isServiceInstance whether it takes {@link ServiceInstance}s
 * @param isSupplier whether it takes a supplier
 */
public record Dependency(TypeName typeName,
                         String name,
                         TypeName service,
                         TypeName descriptor,
                         String descriptorConstant,
                         TypeName contract,
                         GenericType<?> contractType,
                         DependencyCardinality cardinality,
                         boolean isServiceInstance,
                         boolean isSupplier) {
    /**
     * A new builder.
     *
     * @return builder
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Builder of a {@link Dependency}.
     */
    public static final class Builder {
        private TypeName typeName;
        private String name;
        private TypeName service;
        private TypeName descriptor;
        private String descriptorConstant;
        private TypeName contract;
        private GenericType<?> contractType;
        private DependencyCardinality cardinality = DependencyCardinality.REQUIRED;
        private boolean isServiceInstance;
        private boolean isSupplier;

        private Builder() {
        }

        /**
         * @param typeName type of the parameter
         * @return this builder
         */
        public Builder typeName(TypeName typeName) {
            this.typeName = typeName;
            return this;
        }

        /**
         * @param name name of the parameter
         * @return this builder
         */
        public Builder name(String name) {
            this.name = name;
            return this;
        }

        /**
         * @param service type of the service
         * @return this builder
         */
        public Builder service(TypeName service) {
            this.service = service;
            return this;
        }

        /**
         * @param descriptor type of the service descriptor
         * @return this builder
         */
        public Builder descriptor(TypeName descriptor) {
            this.descriptor = descriptor;
            return this;
        }

        /**
         * @param descriptorConstant name of the descriptor's constant
         * @return this builder
         */
        public Builder descriptorConstant(String descriptorConstant) {
            this.descriptorConstant = descriptorConstant;
            return this;
        }

        /**
         * @param contract contract of the services that satisfy it
         * @return this builder
         */
        public Builder contract(TypeName contract) {
            this.contract = contract;
            return this;
        }

        /**
         * @param contractType type token of the contract
         * @return this builder
         */
        public Builder contractType(GenericType<?> contractType) {
            this.contractType = contractType;
            return this;
        }

        /**
         * @param cardinality how many services it takes
         * @return this builder
         */
        public Builder cardinality(DependencyCardinality cardinality) {
            this.cardinality = cardinality;
            return this;
        }

        /**
         * @param isServiceInstance whether it takes service instances
         * @return this builder
         */
        public Builder isServiceInstance(boolean isServiceInstance) {
            this.isServiceInstance = isServiceInstance;
            return this;
        }

        /**
         * @param isSupplier whether it takes a supplier
         * @return this builder
         */
        public Builder isSupplier(boolean isSupplier) {
            this.isSupplier = isSupplier;
            return this;
        }

        /**
         * Build the dependency.
         *
         * @return dependency
         */
        public Dependency build() {
            return new Dependency(typeName, name, service, descriptor, descriptorConstant, contract, contractType,
                                  cardinality, isServiceInstance, isSupplier);
        }
    }
}
