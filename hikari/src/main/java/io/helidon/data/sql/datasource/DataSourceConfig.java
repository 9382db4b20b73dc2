package io.helidon.data.sql.datasource;

import io.helidon.config.Config;

/**
 * Configuration of a DataSource.
 *
 * @param name name of the DataSource, {@code @default} when not configured
 * @param url JDBC URL of the database
 * @param username user name, or {@code null}
 * @param password password, or {@code null}
 */
public record DataSourceConfig(String name, String url, String username, String password) {

    /**
     * Create a DataSource configuration from a configuration node.
     *
     * @param config node with the keys {@code name}, {@code url}, {@code username} and {@code password}
     * @return DataSource configuration
     */
    public static DataSourceConfig create(Config config) {
        return new DataSourceConfig(config.get("name").as(String.class).orElse("@default"),
                                    config.get("url").as(String.class).orElse(null),
                                    config.get("username").as(String.class).orElse(null),
                                    config.get("password").as(String.class).orElse(null));
    }

}
