package io.helidon.data.jakarta.persistence;

import io.helidon.builder.api.Prototype;
import io.helidon.common.Generated;
import io.helidon.config.Config;
import io.helidon.config.ConfigBuilderSupport;
import io.helidon.data.sql.common.SqlConfig;

import java.nio.file.Path;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;

/**
 * Configuration of JPA persistence unit.
 *
 * @see #builder()
 * @see #create()
 */
@Generated(value = "io.helidon.builder.codegen.BuilderCodegen",
           trigger = "io.helidon.data.jakarta.persistence.JpaPersistenceUnitConfigBlueprint")
public interface JpaPersistenceUnitConfig extends JpaPersistenceUnitConfigBlueprint, Prototype.Api, SqlConfig {

    /**
     * Create a new fluent API builder to customize configuration.
     *
     * @return a new builder
     */
    static Builder builder() {
        return new Builder();
    }

    /**
     * Create a new fluent API builder from an existing instance.
     *
     * @param instance an existing instance used as a base for the builder
     * @return a builder based on an instance
     */
    static Builder builder(JpaPersistenceUnitConfig instance) {
        return builder().from(instance);
    }

    /**
     * Create a new instance from configuration.
     *
     * @param config used to configure the new instance
     * @return a new instance configured from configuration
     */
    static JpaPersistenceUnitConfig create(Config config) {
        return builder().config(config).buildPrototype();
    }

    /**
     * Create a new instance from configuration.
     *
     * @param config used to configure the new instance
     * @return a new instance configured from configuration
     */
    @Deprecated
    static JpaPersistenceUnitConfig create(io.helidon.common.config.Config config) {
        return create(Config.config(config));
    }

    /**
     * Create a new instance with default values.
     *
     * @return a new instance
     */
    static JpaPersistenceUnitConfig create() {
        return builder().buildPrototype();
    }

    /**
     * Persistence unit name.
     *
     * @return name
     */
    @Override
    String name();

    /**
     * Name of class implementing the persistence provider contract.
     *
     * @return provider class name
     */
    @Override
    Optional<String> providerClassName();

    /**
     * Path of initial schema script.
     *
     * @return script path
     */
    @Override
    Optional<Path> initScript();

    /**
     * Path of schema drop script.
     *
     * @return script path
     */
    @Override
    Optional<Path> dropScript();

    /**
     * Persistence provider properties.
     *
     * @return persistence provider properties
     */
    @Override
    Map<String, String> properties();

    /**
     * Set of managed classes.
     *
     * @return set of managed classes
     */
    @Override
    Set<Class> managedClasses();

    /**
     * Fluent API builder base for {@link JpaPersistenceUnitConfig}.
     *
     * @param <BUILDER> type of the builder extending this abstract builder
     * @param <PROTOTYPE> type of the prototype interface that would be built by {@link #buildPrototype()}
     */
    abstract class BuilderBase<BUILDER extends JpaPersistenceUnitConfig.BuilderBase<BUILDER, PROTOTYPE>, PROTOTYPE extends JpaPersistenceUnitConfig>
            extends SqlConfig.BuilderBase<BUILDER, PROTOTYPE>
            implements ConfigBuilderSupport.ConfiguredBuilder<BUILDER, PROTOTYPE> {

        private final Map<String, String> properties = new LinkedHashMap<>();
        private final Set<Class> managedClasses = new LinkedHashSet<>();
        private Config config;
        private Path dropScript;
        private Path initScript;
        private String name = "@default";
        private String providerClassName;

        /**
         * Protected to support extensibility.
         */
        protected BuilderBase() {
        }

        /**
         * Update this builder from an existing prototype instance.
         *
         * @param prototype existing prototype to update this builder from
         * @return updated builder instance
         */
        public BUILDER from(JpaPersistenceUnitConfig prototype) {
            super.from(prototype);
            name(prototype.name());
            providerClassName(prototype.providerClassName());
            initScript(prototype.initScript());
            dropScript(prototype.dropScript());
            addProperties(prototype.properties());
            addManagedClasses(prototype.managedClasses());
            return self();
        }

        /**
         * Update this builder from an existing builder.
         *
         * @param builder existing builder prototype to update this builder from
         * @return updated builder instance
         */
        public BUILDER from(JpaPersistenceUnitConfig.BuilderBase<?, ?> builder) {
            super.from(builder);
            name(builder.name());
            builder.providerClassName().ifPresent(this::providerClassName);
            builder.initScript().ifPresent(this::initScript);
            builder.dropScript().ifPresent(this::dropScript);
            addProperties(builder.properties);
            addManagedClasses(builder.managedClasses);
            return self();
        }

        /**
         * Update builder from configuration (node of this type).
         *
         * @param config configuration instance used to obtain values to update this builder
         * @return updated builder instance
         */
        @Override
        @Deprecated
        public BUILDER config(io.helidon.common.config.Config config) {
            return config(Config.config(config));
        }

        /**
         * Update builder from configuration (node of this type).
         *
         * @param config configuration instance used to obtain values to update this builder
         * @return updated builder instance
         */
        @Override
        public BUILDER config(Config config) {
            Objects.requireNonNull(config);
            this.config = config;
            super.config(config);
            config.get("name").as(String.class).ifPresent(this::name);
            config.get("provider-class-name").as(String.class).ifPresent(this::providerClassName);
            config.get("init-script").as(Path.class).ifPresent(this::initScript);
            config.get("drop-script").as(Path.class).ifPresent(this::dropScript);
            config.get("properties").detach().asMap().ifPresent(this::properties);
            config.get("managed-classes").asList(Class.class).map(Set::copyOf).ifPresent(this::managedClasses);
            return self();
        }

        /**
         * Persistence unit name.
         *
         * @param name name
         * @return updated builder instance
         */
        public BUILDER name(String name) {
            Objects.requireNonNull(name);
            this.name = name;
            return self();
        }

        /**
         * Clear existing value of providerClassName.
         *
         * @return updated builder instance
         */
        public BUILDER clearProviderClassName() {
            providerClassName = null;
            return self();
        }

        /**
         * Name of class implementing the persistence provider contract.
         *
         * @param providerClassName provider class name
         * @return updated builder instance
         */
        public BUILDER providerClassName(String providerClassName) {
            Objects.requireNonNull(providerClassName);
            this.providerClassName = providerClassName;
            return self();
        }

        /**
         * Clear existing value of initScript.
         *
         * @return updated builder instance
         */
        public BUILDER clearInitScript() {
            initScript = null;
            return self();
        }

        /**
         * Path of initial schema script.
         *
         * @param initScript script path
         * @return updated builder instance
         */
        public BUILDER initScript(Path initScript) {
            Objects.requireNonNull(initScript);
            this.initScript = initScript;
            return self();
        }

        /**
         * Clear existing value of dropScript.
         *
         * @return updated builder instance
         */
        public BUILDER clearDropScript() {
            dropScript = null;
            return self();
        }

        /**
         * Path of schema drop script.
         *
         * @param dropScript script path
         * @return updated builder instance
         */
        public BUILDER dropScript(Path dropScript) {
            Objects.requireNonNull(dropScript);
            this.dropScript = dropScript;
            return self();
        }

        /**
         * Persistence provider properties, replacing any existing values.
         *
         * @param properties persistence provider properties
         * @return updated builder instance
         */
        public BUILDER properties(Map<String, String> properties) {
            Objects.requireNonNull(properties);
            this.properties.clear();
            this.properties.putAll(properties);
            return self();
        }

        /**
         * Persistence provider properties, added to existing values.
         *
         * @param properties persistence provider properties
         * @return updated builder instance
         */
        public BUILDER addProperties(Map<String, String> properties) {
            Objects.requireNonNull(properties);
            this.properties.putAll(properties);
            return self();
        }

        /**
         * Add a single persistence provider property.
         *
         * @param key key to add or replace
         * @param property new value for the key
         * @return updated builder instance
         */
        public BUILDER putProperty(String key, String property) {
            Objects.requireNonNull(key);
            Objects.requireNonNull(property);
            properties.put(key, property);
            return self();
        }

        /**
         * Set of managed classes, replacing any existing values.
         *
         * @param managedClasses set of managed classes
         * @return updated builder instance
         */
        public BUILDER managedClasses(Set<? extends Class> managedClasses) {
            Objects.requireNonNull(managedClasses);
            this.managedClasses.clear();
            this.managedClasses.addAll(managedClasses);
            return self();
        }

        /**
         * Set of managed classes, added to existing values.
         *
         * @param managedClasses set of managed classes
         * @return updated builder instance
         */
        public BUILDER addManagedClasses(Set<? extends Class> managedClasses) {
            Objects.requireNonNull(managedClasses);
            this.managedClasses.addAll(managedClasses);
            return self();
        }

        /**
         * Add a single managed class.
         *
         * @param managedClass managed class to add
         * @return updated builder instance
         */
        public BUILDER addManagedClass(Class managedClass) {
            Objects.requireNonNull(managedClass);
            managedClasses.add(managedClass);
            return self();
        }

        /**
         * Persistence unit name.
         *
         * @return the name
         */
        public String name() {
            return name;
        }

        /**
         * Name of class implementing the persistence provider contract.
         *
         * @return the provider class name
         */
        public Optional<String> providerClassName() {
            return Optional.ofNullable(providerClassName);
        }

        /**
         * Path of initial schema script.
         *
         * @return the init script
         */
        public Optional<Path> initScript() {
            return Optional.ofNullable(initScript);
        }

        /**
         * Path of schema drop script.
         *
         * @return the drop script
         */
        public Optional<Path> dropScript() {
            return Optional.ofNullable(dropScript);
        }

        /**
         * Persistence provider properties.
         *
         * @return the properties
         */
        public Map<String, String> properties() {
            return properties;
        }

        /**
         * Set of managed classes.
         *
         * @return the managed classes
         */
        public Set<Class> managedClasses() {
            return managedClasses;
        }

        /**
         * If this instance was configured, this would be the config instance used.
         *
         * @return config node used to configure this builder, or empty if not configured
         */
        public Optional<io.helidon.common.config.Config> config() {
            return Optional.ofNullable(config);
        }

        @Override
        public String toString() {
            return "JpaPersistenceUnitConfigBuilder{"
                    + "name=" + name + ","
                    + "providerClassName=" + providerClassName + ","
                    + "initScript=" + initScript + ","
                    + "dropScript=" + dropScript + ","
                    + "properties=" + properties + ","
                    + "managedClasses=" + managedClasses
                    + "};"
                    + super.toString();
        }

        /**
         * Handles providers and decorators.
         */
        @Override
        protected void preBuildPrototype() {
            super.preBuildPrototype();
        }

        /**
         * Validates required properties.
         */
        @Override
        protected void validatePrototype() {
            super.validatePrototype();
        }

        /**
         * Name of class implementing the persistence provider contract.
         *
         * @param providerClassName provider class name
         * @return updated builder instance
         */
        BUILDER providerClassName(Optional<String> providerClassName) {
            Objects.requireNonNull(providerClassName);
            this.providerClassName = providerClassName.orElse(this.providerClassName);
            return self();
        }

        /**
         * Path of initial schema script.
         *
         * @param initScript script path
         * @return updated builder instance
         */
        BUILDER initScript(Optional<? extends Path> initScript) {
            Objects.requireNonNull(initScript);
            this.initScript = initScript.map(Path.class::cast).orElse(this.initScript);
            return self();
        }

        /**
         * Path of schema drop script.
         *
         * @param dropScript script path
         * @return updated builder instance
         */
        BUILDER dropScript(Optional<? extends Path> dropScript) {
            Objects.requireNonNull(dropScript);
            this.dropScript = dropScript.map(Path.class::cast).orElse(this.dropScript);
            return self();
        }

        /**
         * Generated implementation of the prototype, can be extended by descendant prototype implementations.
         */
        protected static class JpaPersistenceUnitConfigImpl extends SqlConfig.BuilderBase.SqlConfigImpl
                implements JpaPersistenceUnitConfig {

            private final Map<String, String> properties;
            private final Optional<String> providerClassName;
            private final Optional<Path> dropScript;
            private final Optional<Path> initScript;
            private final Set<Class> managedClasses;
            private final String name;

            /**
             * Create an instance providing a builder.
             *
             * @param builder extending builder base of this prototype
             */
            protected JpaPersistenceUnitConfigImpl(JpaPersistenceUnitConfig.BuilderBase<?, ?> builder) {
                super(builder);
                this.name = builder.name();
                this.providerClassName = builder.providerClassName();
                this.initScript = builder.initScript();
                this.dropScript = builder.dropScript();
                this.properties = Collections.unmodifiableMap(new LinkedHashMap<>(builder.properties()));
                this.managedClasses = Collections.unmodifiableSet(new LinkedHashSet<>(builder.managedClasses()));
            }

            @Override
            public String name() {
                return name;
            }

            @Override
            public Optional<String> providerClassName() {
                return providerClassName;
            }

            @Override
            public Optional<Path> initScript() {
                return initScript;
            }

            @Override
            public Optional<Path> dropScript() {
                return dropScript;
            }

            @Override
            public Map<String, String> properties() {
                return properties;
            }

            @Override
            public Set<Class> managedClasses() {
                return managedClasses;
            }

            @Override
            public String toString() {
                return "JpaPersistenceUnitConfig{"
                        + "name=" + name + ","
                        + "providerClassName=" + providerClassName + ","
                        + "initScript=" + initScript + ","
                        + "dropScript=" + dropScript + ","
                        + "properties=" + properties + ","
                        + "managedClasses=" + managedClasses
                        + "};"
                        + super.toString();
            }

            @Override
            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                }
                if (!(o instanceof JpaPersistenceUnitConfig other)) {
                    return false;
                }
                return super.equals(other)
                        && Objects.equals(name, other.name())
                        && Objects.equals(providerClassName, other.providerClassName())
                        && Objects.equals(initScript, other.initScript())
                        && Objects.equals(dropScript, other.dropScript())
                        && Objects.equals(properties, other.properties())
                        && Objects.equals(managedClasses, other.managedClasses());
            }

            @Override
            public int hashCode() {
                return 31 * super.hashCode()
                        + Objects.hash(name, providerClassName, initScript, dropScript, properties, managedClasses);
            }

        }

    }

    /**
     * Fluent API builder for {@link JpaPersistenceUnitConfig}.
     */
    class Builder extends JpaPersistenceUnitConfig.BuilderBase<Builder, JpaPersistenceUnitConfig>
            implements io.helidon.common.Builder<Builder, JpaPersistenceUnitConfig> {

        private Builder() {
        }

        @Override
        public JpaPersistenceUnitConfig buildPrototype() {
            preBuildPrototype();
            validatePrototype();
            return new JpaPersistenceUnitConfig.BuilderBase.JpaPersistenceUnitConfigImpl(this);
        }

        @Override
        public JpaPersistenceUnitConfig build() {
            return buildPrototype();
        }

    }

}
