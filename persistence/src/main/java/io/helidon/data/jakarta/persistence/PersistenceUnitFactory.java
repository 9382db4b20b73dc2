/*
 * Builds one EntityManagerFactory per node of the "persistence-units" configuration list,
 * qualified with the unit's name. Each unit gets its DataSource by name from the supplied pools,
 * its transaction type from the TxSupport, managed classes from both its own configuration and
 * every JpaEntityProvider, and optional schema scripts. Every factory it creates is remembered so
 * preDestroy can close them. All dependencies are Suppliers read only inside services().
 */
package io.helidon.data.jakarta.persistence;

import io.helidon.config.Config;
import io.helidon.data.jakarta.persistence.spi.JpaEntityProvider;
import io.helidon.service.registry.Qualifier;
import io.helidon.service.registry.Service;
import io.helidon.service.registry.ServiceInstance;
import io.helidon.transaction.spi.TxSupport;

import jakarta.persistence.EntityManagerFactory;
import jakarta.persistence.PersistenceConfiguration;
import jakarta.persistence.PersistenceUnitTransactionType;
import jakarta.persistence.spi.PersistenceProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import javax.sql.DataSource;

/**
 * Creates one {@link EntityManagerFactory} for each configured persistence unit, named as the unit.
 */
public class PersistenceUnitFactory implements Service.ServicesFactory<EntityManagerFactory> {

    private final Supplier<List<ServiceInstance<DataSource>>> dataSourcesSupplier;
    private final Supplier<List<ServiceInstance<JpaEntityProvider<?>>>> entitiesSupplier;
    private final Supplier<Config> configSupplier;
    private final Supplier<TxSupport> txSupportSupplier;
    /**
     * Collects every factory made by services(), so preDestroy can close them; a second services()
     * call adds new factories and does not replace the earlier ones.
     */
    private final List<EntityManagerFactory> factories = new ArrayList<>();

    PersistenceUnitFactory(Supplier<List<ServiceInstance<DataSource>>> dataSourcesSupplier,
                           Supplier<List<ServiceInstance<JpaEntityProvider<?>>>> entitiesSupplier,
                           Supplier<Config> configSupplier,
                           Supplier<TxSupport> txSupportSupplier) {
        this.dataSourcesSupplier = dataSourcesSupplier;
        this.entitiesSupplier = entitiesSupplier;
        this.configSupplier = configSupplier;
        this.txSupportSupplier = txSupportSupplier;
    }

    @Override
    public List<Service.QualifiedInstance<EntityManagerFactory>> services() {
        List<Service.QualifiedInstance<EntityManagerFactory>> services = new ArrayList<>();
        // A missing or empty persistence-units list gives no factories and an empty result.
        for (Config node : configSupplier.get().get("persistence-units").asNodeList().orElseGet(List::of)) {
            JpaPersistenceUnitConfig unit = JpaPersistenceUnitConfig.create(node);
            EntityManagerFactory factory = create(unit);
            factories.add(factory);
            services.add(Service.QualifiedInstance.create(factory, Qualifier.createNamed(unit.name())));
        }
        return services;
    }

    /**
     * Closes only the factories recorded by services(); entity managers made from them are left to
     * their owners.
     */
    void preDestroy() {
        factories.forEach(EntityManagerFactory::close);
    }

    private EntityManagerFactory create(JpaPersistenceUnitConfig unit) {
        // Only the TxSupport type "resource-local" selects RESOURCE_LOCAL; any other type selects
        // JTA.
        boolean resourceLocal = LocalTxSupport.TYPE.equals(txSupportSupplier.get().type());
        // The DataSource goes under the non-JTA key for resource-local units and under the JTA key
        // otherwise; a missing DataSource fails here with IllegalStateException.
        PersistenceConfiguration configuration = new PersistenceConfiguration(unit.name())
                .transactionType(resourceLocal
                                         ? PersistenceUnitTransactionType.RESOURCE_LOCAL
                                         : PersistenceUnitTransactionType.JTA)
                .properties(unit.properties())
                .property(resourceLocal
                                  ? "jakarta.persistence.nonJtaDataSource"
                                  : "jakarta.persistence.jtaDataSource", dataSource(unit));
        unit.managedClasses().forEach(configuration::managedClass);
        // Every entity provider is added to every unit, on top of the unit's own managed classes.
        entitiesSupplier.get().forEach(entity -> configuration.managedClass(entity.get().entityClass()));
        unit.dropScript().ifPresent(script -> configuration
                .property(PersistenceConfiguration.SCHEMAGEN_DROP_SOURCE, "script")
                .property(PersistenceConfiguration.SCHEMAGEN_DROP_SCRIPT_SOURCE, script.toString()));
        unit.initScript().ifPresent(script -> configuration
                .property(PersistenceConfiguration.SCHEMAGEN_CREATE_SOURCE, "script")
                .property(PersistenceConfiguration.SCHEMAGEN_CREATE_SCRIPT_SOURCE, script.toString()));
        // Only an init script gives "create", only a drop script gives "drop", both give
        // "drop-and-create", and neither leaves the database action unset.
        if (unit.dropScript().isPresent() || unit.initScript().isPresent()) {
            configuration.property(PersistenceConfiguration.SCHEMAGEN_DATABASE_ACTION,
                                   unit.initScript().isEmpty() ? "drop"
                                           : unit.dropScript().isEmpty() ? "create" : "drop-and-create");
        }
        // A configured provider class is instantiated by reflection and used directly; without
        // one, the configuration itself creates the factory.
        return unit.providerClassName()
                .map(PersistenceUnitFactory::provider)
                .map(provider -> provider.createEntityManagerFactory(configuration))
                .orElseGet(configuration::createEntityManagerFactory);
    }

    /**
     * Needs a public no-argument constructor; any reflective failure, including a missing class,
     * becomes IllegalStateException naming the class.
     */
    private static PersistenceProvider provider(String className) {
        try {
            return (PersistenceProvider) Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create persistence provider " + className, e);
        }
    }

    /**
     * Matches on the named qualifier and takes the first pool found, so with duplicate names the
     * earlier pool in the list wins.
     */
    private DataSource dataSource(JpaPersistenceUnitConfig unit) {
        Qualifier name = Qualifier.createNamed(unit.dataSource());
        return dataSourcesSupplier.get().stream()
                .filter(dataSource -> dataSource.qualifiers().contains(name))
                .findFirst()
                .map(ServiceInstance::get)
                .orElseThrow(() -> new IllegalStateException("No DataSource named " + unit.dataSource()
                                                                     + " for persistence unit " + unit.name()));
    }

}
