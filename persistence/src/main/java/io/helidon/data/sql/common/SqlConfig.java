package io.helidon.data.sql.common;

import io.helidon.builder.api.Prototype;
import io.helidon.config.Config;
import io.helidon.config.ConfigBuilderSupport;

import java.util.Objects;

/**
 * Common configuration of a SQL persistence unit.
 */
public interface SqlConfig extends Prototype.Api {

    /**
     * Name of the DataSource that the unit runs on.
     *
     * @return data source name
     */
    String dataSource();

    /**
     * Fluent API builder base for {@link SqlConfig}.
     *
     * @param <BUILDER> type of the builder extending this abstract builder
     * @param <PROTOTYPE> type of the prototype interface that would be built by {@link #buildPrototype()}
     */
    abstract class BuilderBase<BUILDER extends SqlConfig.BuilderBase<BUILDER, PROTOTYPE>, PROTOTYPE extends SqlConfig>
            implements ConfigBuilderSupport.ConfiguredBuilder<BUILDER, PROTOTYPE> {

        private String dataSource = "@default";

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
        public BUILDER from(SqlConfig prototype) {
            dataSource(prototype.dataSource());
            return self();
        }

        /**
         * Update this builder from an existing builder.
         *
         * @param builder existing builder prototype to update this builder from
         * @return updated builder instance
         */
        public BUILDER from(SqlConfig.BuilderBase<?, ?> builder) {
            dataSource(builder.dataSource());
            return self();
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
            config.get("data-source").as(String.class).ifPresent(this::dataSource);
            return self();
        }

        /**
         * Name of the DataSource that the unit runs on.
         *
         * @param dataSource data source name
         * @return updated builder instance
         */
        public BUILDER dataSource(String dataSource) {
            Objects.requireNonNull(dataSource);
            this.dataSource = dataSource;
            return self();
        }

        /**
         * Name of the DataSource that the unit runs on.
         *
         * @return the data source
         */
        public String dataSource() {
            return dataSource;
        }

        @Override
        public String toString() {
            return "SqlConfigBuilder{"
                    + "dataSource=" + dataSource
                    + "}";
        }

        /**
         * Handles providers and decorators.
         */
        protected void preBuildPrototype() {
        }

        /**
         * Validates required properties.
         */
        protected void validatePrototype() {
        }

        /**
         * Generated implementation of the prototype, can be extended by descendant prototype implementations.
         */
        protected static class SqlConfigImpl implements SqlConfig {

            private final String dataSource;

            /**
             * Create an instance providing a builder.
             *
             * @param builder extending builder base of this prototype
             */
            protected SqlConfigImpl(SqlConfig.BuilderBase<?, ?> builder) {
                this.dataSource = builder.dataSource();
            }

            @Override
            public String dataSource() {
                return dataSource;
            }

            @Override
            public String toString() {
                return "SqlConfig{"
                        + "dataSource=" + dataSource
                        + "}";
            }

            @Override
            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                }
                if (!(o instanceof SqlConfig other)) {
                    return false;
                }
                return Objects.equals(dataSource, other.dataSource());
            }

            @Override
            public int hashCode() {
                return Objects.hash(dataSource);
            }

        }

    }

}
