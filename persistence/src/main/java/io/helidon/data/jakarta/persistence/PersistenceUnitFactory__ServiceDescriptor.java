package io.helidon.data.jakarta.persistence;

import io.helidon.common.Generated;
import io.helidon.common.GenericType;
import io.helidon.common.types.Annotation;
import io.helidon.common.types.ResolvedType;
import io.helidon.common.types.TypeName;
import io.helidon.config.Config;
import io.helidon.data.jakarta.persistence.spi.JpaEntityProvider;
import io.helidon.service.registry.Dependency;
import io.helidon.service.registry.DependencyCardinality;
import io.helidon.service.registry.DependencyContext;
import io.helidon.service.registry.FactoryType;
import io.helidon.service.registry.InterceptionMetadata;
import io.helidon.service.registry.Qualifier;
import io.helidon.service.registry.Service;
import io.helidon.service.registry.ServiceDescriptor;
import io.helidon.service.registry.ServiceInstance;
import io.helidon.transaction.spi.TxSupport;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.Supplier;

import javax.sql.DataSource;

/**
* Service descriptor for {@link io.helidon.data.jakarta.persistence.PersistenceUnitFactory}.
*/
@Generated(
    value = "io.helidon.service.codegen.ServiceExtension",
    trigger = "io.helidon.data.jakarta.persistence.PersistenceUnitFactory"
)
public class PersistenceUnitFactory__ServiceDescriptor<T extends PersistenceUnitFactory>
        implements ServiceDescriptor<T> {
    /**
     * Descriptor instance used when only an instance of {@link io.helidon.service.registry.ServiceDescriptor} is needed and
     * no further information about the service itself is required.
     */
    public static final PersistenceUnitFactory__ServiceDescriptor<PersistenceUnitFactory> INSTANCE = new PersistenceUnitFactory__ServiceDescriptor<>();

    private static final System.Logger LOGGER = System.getLogger("io.helidon.data.jakarta.persistence.PersistenceUnitFactory");
    private static final TypeName DATA_SOURCES_SUPPLIER_TYPE =
            TypeName.create("java.util.function.Supplier<java.util.List<io.helidon.service.registry.ServiceInstance<javax.sql.DataSource>>>");
    private static final GenericType DATA_SOURCES_SUPPLIER_GTYPE = new GenericType<Supplier<List<ServiceInstance<DataSource>>>>() {};
    private static final TypeName DATA_SOURCE_TYPE = TypeName.create("javax.sql.DataSource");
    private static final GenericType DATA_SOURCE_GTYPE = new GenericType<DataSource>() {};
    private static final TypeName ENTITIES_SUPPLIER_TYPE =
            TypeName.create("java.util.function.Supplier<java.util.List<io.helidon.service.registry.ServiceInstance<io.helidon.data.jakarta.persistence.spi.JpaEntityProvider<?>>>>");
    private static final GenericType ENTITIES_SUPPLIER_GTYPE = new GenericType<Supplier<List<ServiceInstance<JpaEntityProvider<?>>>>>() {};
    private static final TypeName JPA_ENTITY_PROVIDER_TYPE = TypeName.create("io.helidon.data.jakarta.persistence.spi.JpaEntityProvider<?>");
    private static final GenericType JPA_ENTITY_PROVIDER_GTYPE = new GenericType<JpaEntityProvider<?>>() {};
    private static final TypeName CONFIG_SUPPLIER_TYPE = TypeName.create("java.util.function.Supplier<io.helidon.config.Config>");
    private static final GenericType CONFIG_SUPPLIER_GTYPE = new GenericType<Supplier<Config>>() {};
    private static final TypeName CONFIG_TYPE = TypeName.create("io.helidon.config.Config");
    private static final GenericType CONFIG_GTYPE = new GenericType<Config>() {};
    private static final TypeName TX_SUPPORT_SUPPLIER_TYPE =
            TypeName.create("java.util.function.Supplier<io.helidon.transaction.spi.TxSupport>");
    private static final GenericType TX_SUPPORT_SUPPLIER_GTYPE = new GenericType<Supplier<TxSupport>>() {};
    private static final TypeName TX_SUPPORT_TYPE = TypeName.create("io.helidon.transaction.spi.TxSupport");
    private static final GenericType TX_SUPPORT_GTYPE = new GenericType<TxSupport>() {};
    private static final TypeName SERVICE_TYPE =
            TypeName.create("io.helidon.data.jakarta.persistence.PersistenceUnitFactory");
    private static final TypeName ENTITY_MANAGER_FACTORY_TYPE =
            TypeName.create("jakarta.persistence.EntityManagerFactory");
    private static final TypeName DESCRIPTOR_TYPE =
            TypeName.create("io.helidon.data.jakarta.persistence.PersistenceUnitFactory__ServiceDescriptor");
    private static final TypeName AUTO_CLOSEABLE_TYPE = TypeName.create("java.lang.AutoCloseable");
    private static final ResolvedType AUTO_CLOSEABLE_RTYPE = ResolvedType.create(AUTO_CLOSEABLE_TYPE);
    private static final ResolvedType ENTITY_MANAGER_FACTORY_RTYPE = ResolvedType.create(ENTITY_MANAGER_FACTORY_TYPE);
    private static final Set<ResolvedType> CONTRACTS = Set.of(AUTO_CLOSEABLE_RTYPE, ENTITY_MANAGER_FACTORY_RTYPE);
    private static final Set<ResolvedType> FACTORY_CONTRACTS = Set.of(ENTITY_MANAGER_FACTORY_RTYPE);
    private static final Map<ResolvedType, Set<ResolvedType>> TYPE_SETS;
    private static final Set<Qualifier> QUALIFIERS = Set.of();

    /**
     * Dependency descriptor for the {@code dataSourcesSupplier} constructor parameter.
     */
    public static final Dependency DEP_0 = Dependency.builder()
                .typeName(DATA_SOURCES_SUPPLIER_TYPE)
                .name("dataSourcesSupplier")
                .service(SERVICE_TYPE)
                .descriptor(DESCRIPTOR_TYPE)
                .descriptorConstant("DEP_0")
                .contract(DATA_SOURCE_TYPE)
                .contractType(DATA_SOURCE_GTYPE)
                .cardinality(DependencyCardinality.LIST)
                .isServiceInstance(true)
                .isSupplier(true)
                .build();

    /**
     * Dependency descriptor for the {@code entitiesSupplier} constructor parameter.
     */
    public static final Dependency DEP_1 = Dependency.builder()
                .typeName(ENTITIES_SUPPLIER_TYPE)
                .name("entitiesSupplier")
                .service(SERVICE_TYPE)
                .descriptor(DESCRIPTOR_TYPE)
                .descriptorConstant("DEP_1")
                .contract(JPA_ENTITY_PROVIDER_TYPE)
                .contractType(JPA_ENTITY_PROVIDER_GTYPE)
                .cardinality(DependencyCardinality.LIST)
                .isServiceInstance(true)
                .isSupplier(true)
                .build();

    /**
     * Dependency descriptor for the {@code configSupplier} constructor parameter.
     */
    public static final Dependency DEP_2 = Dependency.builder()
                .typeName(CONFIG_SUPPLIER_TYPE)
                .name("configSupplier")
                .service(SERVICE_TYPE)
                .descriptor(DESCRIPTOR_TYPE)
                .descriptorConstant("DEP_2")
                .contract(CONFIG_TYPE)
                .contractType(CONFIG_GTYPE)
                .isSupplier(true)
                .build();

    /**
     * Dependency descriptor for the {@code txSupportSupplier} constructor parameter.
     */
    public static final Dependency DEP_3 = Dependency.builder()
                .typeName(TX_SUPPORT_SUPPLIER_TYPE)
                .name("txSupportSupplier")
                .service(SERVICE_TYPE)
                .descriptor(DESCRIPTOR_TYPE)
                .descriptorConstant("DEP_3")
                .contract(TX_SUPPORT_TYPE)
                .contractType(TX_SUPPORT_GTYPE)
                .isSupplier(true)
                .build();

    private static final List<Dependency> DEPENDENCIES = List.of(DEP_0, DEP_1, DEP_2, DEP_3);

    static final List<Annotation> ANNOTATIONS = List.of(
        Annotation.builder().typeName(TypeName.create("io.helidon.service.registry.Service.Singleton"))
                .addMetaAnnotation(Annotation.create(
                    TypeName.create("io.helidon.service.registry.Service.Scope"))
                ).build());
    protected PersistenceUnitFactory__ServiceDescriptor() {
    }

    @Override
    public TypeName serviceType() {
        return SERVICE_TYPE;
    }

    @Override
    public TypeName providedType() {
        return ENTITY_MANAGER_FACTORY_TYPE;
    }

    @Override
    public TypeName descriptorType() {
        return DESCRIPTOR_TYPE;
    }

    @Override
    public TypeName scope() {
        return Service.Singleton.TYPE;
    }

    @Override
    public Set<ResolvedType> contracts() {
        return CONTRACTS;
    }

    @Override
    public Set<ResolvedType> factoryContracts() {
        return FACTORY_CONTRACTS;
    }

    @Override
    public Set<ResolvedType> typeSet(ResolvedType contract) {
        return Optional.ofNullable(TYPE_SETS.get(contract)).orElseGet(Set::of);
    }

    @Override
    public List<Dependency> dependencies() {
        return DEPENDENCIES;
    }

    @Override
    public PersistenceUnitFactory instantiate(DependencyContext ctx, InterceptionMetadata interceptMeta) {
        var dataSourcesSupplier = (Supplier<List<ServiceInstance<DataSource>>>) ctx.dependency(DEP_0);
        var entitiesSupplier = (Supplier<List<ServiceInstance<JpaEntityProvider<?>>>>) ctx.dependency(DEP_1);
        var configSupplier = (Supplier<Config>) ctx.dependency(DEP_2);
        var txSupportSupplier = (Supplier<TxSupport>) ctx.dependency(DEP_3);
        if (LOGGER.isLoggable(System.Logger.Level.DEBUG)) {
            LOGGER.log(System.Logger.Level.DEBUG, "instantiate (weight = " + weight() + ", run level = "
                + runLevel().orElse(null) + ")");
        }
        return new PersistenceUnitFactory(dataSourcesSupplier, entitiesSupplier, configSupplier, txSupportSupplier);
    }

    @Override
    public void preDestroy(PersistenceUnitFactory instance) {
        LOGGER.log(System.Logger.Level.DEBUG, "preDestroy");
        instance.preDestroy();
    }

    @Override
    public FactoryType factoryType() {
        return FactoryType.SERVICES;
    }

    static {
        HashMap<ResolvedType, Set<ResolvedType>> typeSetsMap = new HashMap<>();
        typeSetsMap.put(AUTO_CLOSEABLE_RTYPE, Set.of(AUTO_CLOSEABLE_RTYPE));
        typeSetsMap.put(ENTITY_MANAGER_FACTORY_RTYPE, Set.of(AUTO_CLOSEABLE_RTYPE, ENTITY_MANAGER_FACTORY_RTYPE));
        TYPE_SETS = Map.copyOf(typeSetsMap);
    }
}
