/*
 * Checks that the Hikari service factory, built through its descriptor, returns one pool per
 * configured data source, in configuration order, with a named qualifier matching the
 * configuration's name and a connection to the configured JDBC URL. The configurations come from
 * indexed properties read through Config, just as Main reads them.
 */
package io.helidon.data.sql.datasource.hikari;

import io.helidon.config.Config;
import io.helidon.data.sql.datasource.DataSourceConfig;
import io.helidon.service.registry.DependencyContext;
import io.helidon.service.registry.Qualifier;
import io.helidon.service.registry.Service;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.function.Supplier;

import javax.sql.DataSource;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class HikariDataSourceProviderServiceTest {

    @Test
    void givesOneNamedPoolPerConfig() throws Exception {
        Properties properties = new Properties();
        // Indices 0 and 1 make data-sources a list of two nodes; both URLs point to separate
        // in-memory H2 databases.
        properties.setProperty("data-sources.0.name", "first");
        properties.setProperty("data-sources.0.url", "jdbc:h2:mem:first");
        properties.setProperty("data-sources.1.name", "second");
        properties.setProperty("data-sources.1.url", "jdbc:h2:mem:second");
        List<DataSourceConfig> configs = Config.create(properties).get("data-sources").asNodeList().orElseThrow().stream()
                .map(DataSourceConfig::create)
                .toList();

        // The descriptor builds the service just as Main does, supplying the config list under
        // DEP_0 instead of a registry.
        List<Service.QualifiedInstance<DataSource>> services = HikariDataSourceProviderService__ServiceDescriptor.INSTANCE
                .instantiate(DependencyContext.create(Map.of(HikariDataSourceProviderService__ServiceDescriptor.DEP_0,
                                                             (Supplier<List<DataSourceConfig>>) () -> configs)), null)
                .services();

        assertEquals(2, services.size());
        for (int i = 0; i < services.size(); i++) {
            // Each qualifier set holds only the named qualifier, and index i matches config i,
            // proving that order is kept.
            assertEquals(Set.of(Qualifier.createNamed(configs.get(i).name())), services.get(i).qualifiers());
            // Reading the URL back from a real connection proves the pool targets the configured
            // database, not merely that it was built.
            assertEquals(configs.get(i).url(), url(services.get(i).get()));
            ((AutoCloseable) services.get(i).get()).close();
        }
    }

    /**
     * Opens a live connection, so the H2 driver must be on the test classpath; try-with-resources
     * returns the connection to the pool.
     */
    private static String url(DataSource dataSource) throws SQLException {
        try (Connection connection = dataSource.getConnection()) {
            return connection.getMetaData().getURL();
        }
    }

}
