/*
 * Stand-in for the maker's io.helidon.common library: the fluent builder contract.
 */
package io.helidon.common;

/**
 * A fluent builder.
 *
 * @param <B> type of the builder
 * @param <T> type built
 */
public interface Builder<B, T> {
    /**
     * Build the instance.
     *
     * @return built instance
     */
    T build();

    /**
     * This builder as its own type, for fluent calls.
     *
     * @return this builder
     */
    @SuppressWarnings("unchecked")
    default B self() {
        return (B) this;
    }
}
