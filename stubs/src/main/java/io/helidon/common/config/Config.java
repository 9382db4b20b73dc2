/*
 * Stand-in for the maker's io.helidon.common.config library: the common configuration type,
 * implemented by io.helidon.config.Config.
 */
package io.helidon.common.config;

/**
 * A configuration node.
 */
public interface Config {
}
