/*
 * Builds the data-source, transaction and persistence services by hand, calling each generated
 * descriptor with its dependencies as the service registry would, then persists one Pet per
 * command-line name in a single resource-local transaction and prints every stored pet. The order
 * of construction follows the dependencies: the named pools and the LocalTxSupport must exist
 * before PersistenceUnitFactory, which looks up pools by name and picks its transaction type from
 * the support. The one Config object feeds both the "data-sources" list for the pools and the
 * "persistence-units" list for the factory. Each EntityManagerFactory from the factory is wrapped
 * in a JpaRepositoryExecutorImpl.
 */
package example;

import io.helidon.config.Config;
import io.helidon.data.jakarta.persistence.JpaRepositoryExecutor;
import io.helidon.data.jakarta.persistence.JpaRepositoryExecutorImpl__ServiceDescriptor;
import io.helidon.data.jakarta.persistence.LocalTransactionStorage;
import io.helidon.data.jakarta.persistence.LocalTransactionStorage_LocalTransactionProvider__ServiceDescriptor;
import io.helidon.data.jakarta.persistence.LocalTxSupport;
import io.helidon.data.jakarta.persistence.LocalTxSupport__ServiceDescriptor;
import io.helidon.data.jakarta.persistence.PersistenceUnitFactory;
import io.helidon.data.jakarta.persistence.PersistenceUnitFactory__ServiceDescriptor;
import io.helidon.data.jakarta.persistence.spi.JpaEntityProvider;
import io.helidon.data.sql.datasource.DataSourceConfig;
import io.helidon.data.sql.datasource.hikari.HikariDataSourceProviderService__ServiceDescriptor;
import io.helidon.service.registry.DependencyContext;
import io.helidon.service.registry.Qualifier;
import io.helidon.service.registry.ServiceInstance;
import io.helidon.transaction.spi.TxLifeCycle;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.function.Supplier;

/**
 * Does the service registry's part for the descriptors, then stores pets in one local transaction.
 * Usage: {@code Main <file.properties> <name>...}
 */
public final class Main {

    private Main() {
    }

    /**
     * Run the example.
     *
     * @param args configuration file, then the names of the pets to store
     * @throws IOException when the configuration file cannot be read
     */
    public static void main(String[] args) throws IOException {
        Properties properties = new Properties();
        // args[0] must be the path of a properties file; with no arguments this throws
        // ArrayIndexOutOfBoundsException before anything is created.
        try (Reader reader = Files.newBufferedReader(Path.of(args[0]))) {
            properties.load(reader);
        }
        // Indexed keys such as data-sources.0.url become list nodes, which is how asNodeList below
        // finds one node per data source.
        Config config = Config.create(properties);

        // the registry's part: create each service through its descriptor, answering its dependencies
        List<DataSourceConfig> dsConfigs = config.get("data-sources").asNodeList().orElseGet(List::of).stream()
                .map(DataSourceConfig::create)
                .toList();
        // services() opens one pool per config at once; each instance is rewrapped as a
        // ServiceInstance that keeps its named qualifier, so the persistence unit can find its
        // pool by name.
        var dataSources = HikariDataSourceProviderService__ServiceDescriptor.INSTANCE.instantiate(
                DependencyContext.create(Map.of(HikariDataSourceProviderService__ServiceDescriptor.DEP_0,
                                                (Supplier<List<DataSourceConfig>>) () -> dsConfigs)), null)
                .services().stream()
                .map(it -> ServiceInstance.create(it.get(), it.qualifiers()))
                .toList();
        // The manager keeps its state in a static ThreadLocal of LocalTransactionStorage, so any
        // manager instance sees the same per-thread transaction.
        var provider = LocalTransactionStorage_LocalTransactionProvider__ServiceDescriptor.INSTANCE.instantiate(
                DependencyContext.create(Map.of(LocalTransactionStorage_LocalTransactionProvider__ServiceDescriptor.DEP_0,
                                                new LocalTransactionStorage.LocalTransactionManager())), null);
        LocalTxSupport txSupport = LocalTxSupport__ServiceDescriptor.INSTANCE.instantiate(
                DependencyContext.create(Map.of(LocalTxSupport__ServiceDescriptor.DEP_0, provider,
                                                LocalTxSupport__ServiceDescriptor.DEP_1, List.of(new PrintingListener()))),
                null);
        // The lambda implements the single method of JpaEntityProvider, and that adds Pet to the
        // managed classes of every persistence unit.
        JpaEntityProvider<Pet> pets = () -> Pet.class;
        // Each dependency is a Supplier that the factory reads only inside services(), so
        // everything above must be built before that call.
        PersistenceUnitFactory unitFactory = PersistenceUnitFactory__ServiceDescriptor.INSTANCE.instantiate(
                DependencyContext.create(Map.of(
                        PersistenceUnitFactory__ServiceDescriptor.DEP_0, (Supplier<?>) () -> dataSources,
                        PersistenceUnitFactory__ServiceDescriptor.DEP_1,
                        (Supplier<?>) () -> List.of(ServiceInstance.create(pets, Set.of())),
                        PersistenceUnitFactory__ServiceDescriptor.DEP_2, (Supplier<?>) () -> config,
                        PersistenceUnitFactory__ServiceDescriptor.DEP_3, (Supplier<?>) () -> txSupport)),
                null);
        // peek runs because toList consumes the stream; it prints each unit's name, and every
        // executor eagerly creates its own EntityManager.
        List<JpaRepositoryExecutor> executors = unitFactory.services().stream()
                .peek(unit -> unit.qualifiers().stream().map(Qualifier::value).forEach(name -> System.out.println("unit " + name)))
                .map(unit -> (JpaRepositoryExecutor) JpaRepositoryExecutorImpl__ServiceDescriptor.INSTANCE.instantiate(
                        DependencyContext.create(Map.of(JpaRepositoryExecutorImpl__ServiceDescriptor.DEP_0, unit.get())),
                        null))
                .toList();

        // store the pets in one transaction, then list what is stored
        JpaRepositoryExecutor executor = executors.get(0);
        try {
            // Inside this call each execute finds the thread's enlisted EntityManager, so all
            // persists share one EntityManager and commit together; for arguments "pets.properties
            // Rex Tom" the listener prints "tx start" and then "tx commit".
            txSupport.transaction(() -> {
                // The range starts at index 1 to skip the file path; with no names the transaction
                // still begins and commits with no EntityManager enlisted.
                Arrays.stream(args, 1, args.length).forEach(name -> executor.execute(em -> {
                    em.persist(new Pet(name));
                    // execute needs a Function result, so the persist task returns null.
                    return null;
                }));
                return null;
            });
        } catch (RuntimeException e) {
            // For a failure inside the task, LocalTxSupport has already rolled back and printed
            // "tx rollback" before rethrowing; only RuntimeExceptions are caught here.
            System.out.println("rolled back: " + e.getMessage());
        }
        // No transaction is active on the thread any more, so this query runs in the executor's
        // own transaction; sorting by the IDENTITY id lists pets in the order they were inserted.
        executor.execute(em -> em.createQuery("SELECT p FROM Pet p ORDER BY p.id", Pet.class).getResultList())
                .forEach(System.out::println);
        PersistenceUnitFactory__ServiceDescriptor.INSTANCE.preDestroy(unitFactory);
    }

    /**
     * Prints one line per lifecycle event; LocalTxSupport calls it only for the outermost
     * transaction, after begin, rollback or commit.
     */
    private static final class PrintingListener implements TxLifeCycle {
        @Override
        public void start() {
            System.out.println("tx start");
        }

        @Override
        public void commit() {
            System.out.println("tx commit");
        }

        @Override
        public void rollback() {
            System.out.println("tx rollback");
        }
    }

}
