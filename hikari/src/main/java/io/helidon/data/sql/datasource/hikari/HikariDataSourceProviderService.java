/*
 * Turns each DataSourceConfig into its own HikariCP pool and qualifies it with the configuration's
 * name, so consumers can select a pool by that name.
 */
package io.helidon.data.sql.datasource.hikari;

import io.helidon.data.sql.datasource.DataSourceConfig;
import io.helidon.service.registry.Qualifier;
import io.helidon.service.registry.Service;

import java.util.List;
import java.util.function.Supplier;

import javax.sql.DataSource;

import com.zaxxer.hikari.HikariConfig;
import com.zaxxer.hikari.HikariDataSource;

/**
 * Provides one HikariCP pooled {@link DataSource} for each {@link DataSourceConfig}, named as the configuration.
 */
public class HikariDataSourceProviderService implements Service.ServicesFactory<DataSource> {

    private final Supplier<List<DataSourceConfig>> dsConfigs;

    HikariDataSourceProviderService(Supplier<List<DataSourceConfig>> dsConfigs) {
        this.dsConfigs = dsConfigs;
    }

    @Override
    public List<Service.QualifiedInstance<DataSource>> services() {
        // The supplier is read on every call, so each call opens new pools in list order; an empty
        // list gives no pools, and duplicate names give pools with equal qualifiers.
        return dsConfigs.get().stream()
                .map(config -> Service.QualifiedInstance.<DataSource>create(pool(config), Qualifier.createNamed(config.name())))
                .toList();
    }

    /**
     * Username and password pass through as null when not configured; the HikariDataSource
     * constructor starts the pool immediately.
     */
    private static HikariDataSource pool(DataSourceConfig config) {
        HikariConfig hikari = new HikariConfig();
        hikari.setJdbcUrl(config.url());
        hikari.setUsername(config.username());
        hikari.setPassword(config.password());
        return new HikariDataSource(hikari);
    }

}
