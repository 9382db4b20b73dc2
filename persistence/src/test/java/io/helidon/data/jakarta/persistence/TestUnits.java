/*
 * Builds the services under test by calling each descriptor's instantiate with a DependencyContext
 * that maps each dependency constant to a value. txSupport yields the transaction support,
 * unitFactory yields a persistence unit factory over one H2 DataSource and the Item entity, and
 * executor takes the factory's one EntityManagerFactory and wraps it in a repository executor.
 * persist and names then run work through that executor. The unit name picks the H2 database, so
 * tests that use different names share no rows.
 */
package io.helidon.data.jakarta.persistence;

import io.helidon.config.Config;
import io.helidon.data.jakarta.persistence.spi.JpaEntityProvider;
import io.helidon.service.registry.DependencyContext;
import io.helidon.service.registry.Qualifier;
import io.helidon.service.registry.ServiceInstance;
import io.helidon.transaction.spi.TxLifeCycle;
import io.helidon.transaction.spi.TxSupport;

import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.function.Supplier;

import org.h2.jdbcx.JdbcDataSource;

/**
 * Creates the services through their descriptors, as the registry would, on H2 in-memory databases.
 */
final class TestUnits {

    private TestUnits() {
    }

    /**
     * Each call makes a fresh LocalTransactionManager, wraps it in a transaction provider and
     * hands that provider to a LocalTxSupport, with the given listeners as its list dependency.
     */
    static LocalTxSupport txSupport(TxLifeCycle... listeners) {
        var provider = LocalTransactionStorage_LocalTransactionProvider__ServiceDescriptor.INSTANCE.instantiate(
                DependencyContext.create(Map.of(LocalTransactionStorage_LocalTransactionProvider__ServiceDescriptor.DEP_0,
                                                new LocalTransactionStorage.LocalTransactionManager())), null);
        return LocalTxSupport__ServiceDescriptor.INSTANCE.instantiate(
                DependencyContext.create(Map.of(LocalTxSupport__ServiceDescriptor.DEP_0, provider,
                                                LocalTxSupport__ServiceDescriptor.DEP_1, List.of(listeners))), null);
    }

    /**
     * A factory of one unit named as its database, on the data source {@code test}, and one DataSource on that database.
     * The unit takes the further settings given as keys and values.
     */
    static PersistenceUnitFactory unitFactory(String unit, String dataSourceName, TxSupport txSupport, String... settings) {
        JdbcDataSource dataSource = new JdbcDataSource();
        // DB_CLOSE_DELAY=-1 keeps the in-memory database alive while no connection is open, so
        // rows survive from one EntityManager to the next.
        dataSource.setURL("jdbc:h2:mem:" + unit + ";DB_CLOSE_DELAY=-1");
        Properties properties = new Properties();
        properties.setProperty("persistence-units.0.name", unit);
        properties.setProperty("persistence-units.0.data-source", "test");
        properties.setProperty("persistence-units.0.init-script", "src/test/resources/item.sql");
        // Settings come in key, value pairs and must have an even count; for example
        // provider-class-name, no.Provider sets persistence-units.0.provider-class-name.
        for (int i = 0; i < settings.length; i += 2) {
            properties.setProperty("persistence-units.0." + settings[i], settings[i + 1]);
        }
        Config config = Config.create(properties);
        // The entity provider is a lambda that yields Item.class.
        JpaEntityProvider<Item> items = () -> Item.class;
        // The DataSource is qualified by dataSourceName, but the unit always asks for test, so any
        // other name leaves the unit without it.
        var dataSources = List.of(ServiceInstance.create(dataSource, Set.of(Qualifier.createNamed(dataSourceName))));
        var entities = List.of(ServiceInstance.create(items, Set.of()));
        // Each dependency is given as a Supplier of its value.
        return PersistenceUnitFactory__ServiceDescriptor.INSTANCE.instantiate(DependencyContext.create(Map.of(
                PersistenceUnitFactory__ServiceDescriptor.DEP_0, (Supplier<?>) () -> dataSources,
                PersistenceUnitFactory__ServiceDescriptor.DEP_1, (Supplier<?>) () -> entities,
                PersistenceUnitFactory__ServiceDescriptor.DEP_2, (Supplier<?>) () -> config,
                PersistenceUnitFactory__ServiceDescriptor.DEP_3, (Supplier<?>) () -> txSupport)), null);
    }

    static JpaRepositoryExecutorImpl executor(String unit, TxSupport txSupport) {
        // Takes the first service, the unit's EntityManagerFactory, and gives it to the executor
        // as its only dependency.
        var factory = unitFactory(unit, "test", txSupport).services().get(0).get();
        return JpaRepositoryExecutorImpl__ServiceDescriptor.INSTANCE.instantiate(
                DependencyContext.create(Map.of(JpaRepositoryExecutorImpl__ServiceDescriptor.DEP_0, factory)), null);
    }

    /**
     * Returns Void so that persist fits execute, which expects a task that returns a result.
     */
    static Void persist(JpaRepositoryExecutor executor, String name) {
        return executor.execute(em -> {
            em.persist(new Item(name));
            return null;
        });
    }

    static List<String> names(JpaRepositoryExecutor executor) {
        // Ordering by id lists the names in insert order, since the identity ids rise with each
        // insert.
        return executor.execute(em -> em.createQuery("SELECT i.name FROM Item i ORDER BY i.id", String.class)
                .getResultList());
    }

}
