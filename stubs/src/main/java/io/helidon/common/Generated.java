/*
 * Stand-in for the maker's io.helidon.common library: marks generated code.
 */
package io.helidon.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a type written by a code generator.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface Generated {
    /**
     * The generator.
     *
     * @return generator type name
     */
    String value();

    /**
     * The type that triggered generation.
     *
     * @return trigger type name
     */
    String trigger();
}
