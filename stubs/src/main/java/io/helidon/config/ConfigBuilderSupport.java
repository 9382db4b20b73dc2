/*
 * Stand-in for the maker's io.helidon.config library: builders that can be updated from configuration.
 */
package io.helidon.config;

import io.helidon.common.Builder;

/**
 * Support for configured builders.
 */
public final class ConfigBuilderSupport {
    private ConfigBuilderSupport() {
    }

    /**
     * A builder of a prototype that can be updated from a configuration node.
     *
     * @param <BUILDER> type of the builder
     * @param <PROTOTYPE> type of the prototype
     */
    public interface ConfiguredBuilder<BUILDER, PROTOTYPE> extends Builder<BUILDER, PROTOTYPE> {
        /**
         * Build the prototype.
         *
         * @return prototype
         */
        PROTOTYPE buildPrototype();

        /**
         * Update the builder from a configuration node.
         *
         * @param config configuration node
         * @return updated builder
         */
        BUILDER config(Config config);

        /**
         * Update the builder from a configuration node of the common type.
         *
         * @param config configuration node
         * @return updated builder
         */
        @Deprecated
        BUILDER config(io.helidon.common.config.Config config);
    }
}
