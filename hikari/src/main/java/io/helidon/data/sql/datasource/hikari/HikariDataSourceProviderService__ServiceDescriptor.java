package io.helidon.data.sql.datasource.hikari;

import io.helidon.common.Api;
import io.helidon.common.Generated;
import io.helidon.common.GenericType;
import io.helidon.common.types.Annotation;
import io.helidon.common.types.ResolvedType;
import io.helidon.common.types.TypeName;
import io.helidon.data.sql.datasource.DataSourceConfig;
import io.helidon.service.registry.Dependency;
import io.helidon.service.registry.DependencyCardinality;
import io.helidon.service.registry.DependencyContext;
import io.helidon.service.registry.FactoryType;
import io.helidon.service.registry.InterceptionMetadata;
import io.helidon.service.registry.Qualifier;
import io.helidon.service.registry.Service;
import io.helidon.service.registry.ServiceDescriptor;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.Supplier;

@Generated(value = "io.helidon.service.codegen.ServiceExtension", trigger = "io.helidon.data.sql.datasource.hikari.HikariDataSourceProviderService")
@Api.Internal
public class HikariDataSourceProviderService__ServiceDescriptor<T extends HikariDataSourceProviderService> implements ServiceDescriptor<T> {
    public static final HikariDataSourceProviderService__ServiceDescriptor<HikariDataSourceProviderService> INSTANCE = new HikariDataSourceProviderService__ServiceDescriptor<HikariDataSourceProviderService>();

    private static final System.Logger LOGGER = System.getLogger("io.helidon.data.sql.datasource.hikari.HikariDataSourceProviderService");

    private static final TypeName SUPPLIER_CONFIGS_TYPE = TypeName.create("java.util.function.Supplier<java.util.List<io.helidon.data.sql.datasource.DataSourceConfig>>");

    private static final GenericType<Supplier<List<DataSourceConfig>>> SUPPLIER_CONFIGS_GTYPE = new GenericType<Supplier<List<DataSourceConfig>>>() {};

    private static final TypeName DATA_SOURCE_CONFIG_TYPE = TypeName.create("io.helidon.data.sql.datasource.DataSourceConfig");

    private static final GenericType<DataSourceConfig> DATA_SOURCE_CONFIG_GTYPE = new GenericType<DataSourceConfig>() {};

    private static final TypeName SERVICE_TYPE = TypeName.create("io.helidon.data.sql.datasource.hikari.HikariDataSourceProviderService");

    private static final TypeName DATA_SOURCE_TYPE = TypeName.create("javax.sql.DataSource");

    private static final TypeName DESCRIPTOR_TYPE = TypeName.create("io.helidon.data.sql.datasource.hikari.HikariDataSourceProviderService__ServiceDescriptor");

    private static final ResolvedType DATA_SOURCE_RTYPE = ResolvedType.create(DATA_SOURCE_TYPE);

    private static final TypeName COMMON_DATA_SOURCE_TYPE = TypeName.create("javax.sql.CommonDataSource");

    private static final ResolvedType COMMON_DATA_SOURCE_RTYPE = ResolvedType.create(COMMON_DATA_SOURCE_TYPE);

    private static final TypeName WRAPPER_TYPE = TypeName.create("java.sql.Wrapper");

    private static final ResolvedType WRAPPER_RTYPE = ResolvedType.create(WRAPPER_TYPE);

    private static final Set<ResolvedType> CONTRACTS = Set.of(DATA_SOURCE_RTYPE, COMMON_DATA_SOURCE_RTYPE, WRAPPER_RTYPE);

    private static final Set<ResolvedType> FACTORY_CONTRACTS = Set.of(DATA_SOURCE_RTYPE);

    private static final Map<ResolvedType, Set<ResolvedType>> TYPE_SETS;
    static {
        HashMap<ResolvedType, Set<ResolvedType>> typeSetsMap = new HashMap<ResolvedType, Set<ResolvedType>>();
        typeSetsMap.put(DATA_SOURCE_RTYPE, Set.of(DATA_SOURCE_RTYPE, COMMON_DATA_SOURCE_RTYPE, WRAPPER_RTYPE));
        typeSetsMap.put(COMMON_DATA_SOURCE_RTYPE, Set.of(COMMON_DATA_SOURCE_RTYPE));
        typeSetsMap.put(WRAPPER_RTYPE, Set.of(WRAPPER_RTYPE));
        TYPE_SETS = Map.copyOf(typeSetsMap);
    }

    private static final Set<Qualifier> QUALIFIERS = Set.of(Qualifier.create(TypeName.create("io.helidon.service.registry.Service.Named"), "*"));

    public static final Dependency DEP_0 = Dependency.builder().typeName(SUPPLIER_CONFIGS_TYPE).name("dsConfigs").service(SERVICE_TYPE).descriptor(DESCRIPTOR_TYPE).descriptorConstant("DEP_0").contract(DATA_SOURCE_CONFIG_TYPE).contractType(DATA_SOURCE_CONFIG_GTYPE).cardinality(DependencyCardinality.LIST).isSupplier(true).build();

    private static final List<Dependency> DEPENDENCIES = List.of(DEP_0);

    static final List<Annotation> ANNOTATIONS = List.of(Annotation.builder().typeName(TypeName.create("io.helidon.service.registry.Service.Singleton")).addMetaAnnotation(Annotation.create(TypeName.create("io.helidon.service.registry.Service.Scope"))).build(),
    Annotation.builder().typeName(TypeName.create("io.helidon.service.registry.Service.Named")).property("value", "*").addMetaAnnotation(Annotation.create(TypeName.create("io.helidon.service.registry.Service.Qualifier"))).build());

    protected HikariDataSourceProviderService__ServiceDescriptor() {
        super();
    }

    @Override
    public TypeName serviceType() {
        return SERVICE_TYPE;
    }

    @Override
    public TypeName providedType() {
        return DATA_SOURCE_TYPE;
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
    public Set<Qualifier> qualifiers() {
        return QUALIFIERS;
    }

    @Override
    public List<Dependency> dependencies() {
        return DEPENDENCIES;
    }

    @Override
    public HikariDataSourceProviderService instantiate(DependencyContext ctx, InterceptionMetadata interceptMeta) {
        Supplier<List<DataSourceConfig>> dsConfigs = ctx.dependency(DEP_0);
        if (LOGGER.isLoggable(System.Logger.Level.DEBUG)) {
            LOGGER.log(System.Logger.Level.DEBUG, "instantiate (weight = " + weight() + ", run level = " + runLevel().orElse(null) + ")");
        }
        return new HikariDataSourceProviderService(dsConfigs);
    }

    @Override
    public FactoryType factoryType() {
        return FactoryType.SERVICES;
    }

}
