package io.helidon.data.jakarta.persistence;

import io.helidon.common.Generated;
import io.helidon.common.GenericType;
import io.helidon.common.types.Annotation;
import io.helidon.common.types.ResolvedType;
import io.helidon.common.types.TypeName;
import io.helidon.service.registry.Dependency;
import io.helidon.service.registry.DependencyCardinality;
import io.helidon.service.registry.DependencyContext;
import io.helidon.service.registry.InterceptionMetadata;
import io.helidon.service.registry.Qualifier;
import io.helidon.service.registry.Service;
import io.helidon.service.registry.ServiceDescriptor;
import io.helidon.transaction.spi.TxLifeCycle;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

/**
* Service descriptor for {@link io.helidon.data.jakarta.persistence.LocalTxSupport}.
*/
@Generated(
    value = "io.helidon.service.codegen.ServiceExtension",
    trigger = "io.helidon.data.jakarta.persistence.LocalTxSupport"
)
public class LocalTxSupport__ServiceDescriptor<T extends LocalTxSupport> implements ServiceDescriptor<T> {
    /**
     * Descriptor instance used when only an instance of {@link io.helidon.service.registry.ServiceDescriptor} is needed and
     * no further information about the service itself is required.
     */
    public static final LocalTxSupport__ServiceDescriptor<LocalTxSupport> INSTANCE = new LocalTxSupport__ServiceDescriptor<>();

    private static final System.Logger LOGGER = System.getLogger("io.helidon.data.jakarta.persistence.LocalTxSupport");
    private static final TypeName PROVIDER_TYPE =
            TypeName.create("io.helidon.data.jakarta.persistence.LocalTransactionStorage.LocalTransactionProvider");
    private static final GenericType PROVIDER_GTYPE =
            new GenericType<LocalTransactionStorage.LocalTransactionProvider>() {};
    private static final TypeName TX_LISTENERS_TYPE = TypeName.create("java.util.List<io.helidon.transaction.spi.TxLifeCycle>");
    private static final GenericType TX_LISTENERS_GTYPE = new GenericType<List<TxLifeCycle>>() {};
    private static final TypeName TX_LIFECYCLE_TYPE = TypeName.create("io.helidon.transaction.spi.TxLifeCycle");
    private static final GenericType TX_LIFECYCLE_GTYPE = new GenericType<TxLifeCycle>() {};
    private static final TypeName SERVICE_TYPE = TypeName.create("io.helidon.data.jakarta.persistence.LocalTxSupport");
    private static final TypeName DESCRIPTOR_TYPE =
            TypeName.create("io.helidon.data.jakarta.persistence.LocalTxSupport__ServiceDescriptor");
    private static final TypeName TX_SUPPORT_TYPE = TypeName.create("io.helidon.transaction.spi.TxSupport");
    private static final ResolvedType TX_SUPPORT_RTYPE = ResolvedType.create(TX_SUPPORT_TYPE);
    private static final Set<ResolvedType> CONTRACTS = Set.of(TX_SUPPORT_RTYPE);
    private static final Map<ResolvedType, Set<ResolvedType>> TYPE_SETS = Map.of(TX_SUPPORT_RTYPE, Set.of(TX_SUPPORT_RTYPE));
    private static final Set<Qualifier> QUALIFIERS = Set.of();

    /**
     * Dependency descriptor for the {@code provider} constructor parameter.
     */
    public static final Dependency DEP_0 = Dependency.builder()
                .typeName(PROVIDER_TYPE)
                .name("provider")
                .service(SERVICE_TYPE)
                .descriptor(DESCRIPTOR_TYPE)
                .descriptorConstant("DEP_0")
                .contract(PROVIDER_TYPE)
                .contractType(PROVIDER_GTYPE)
                .build();

    /**
     * Dependency descriptor for the {@code txListeners} constructor parameter.
     */
    public static final Dependency DEP_1 = Dependency.builder()
                .typeName(TX_LISTENERS_TYPE)
                .name("txListeners")
                .service(SERVICE_TYPE)
                .descriptor(DESCRIPTOR_TYPE)
                .descriptorConstant("DEP_1")
                .contract(TX_LIFECYCLE_TYPE)
                .contractType(TX_LIFECYCLE_GTYPE)
                .cardinality(DependencyCardinality.LIST)
                .build();

    private static final List<Dependency> DEPENDENCIES = List.of(DEP_0, DEP_1);

    static final List<Annotation> ANNOTATIONS = List.of(
        Annotation.builder().typeName(TypeName.create("io.helidon.service.registry.Service.Singleton"))
                .addMetaAnnotation(Annotation.create(
                    TypeName.create("io.helidon.service.registry.Service.Scope"))
                ).build(), Annotation.builder().typeName(TypeName.create("io.helidon.common.Weight"))
                                    .property("value", 90.0d).build());
    protected LocalTxSupport__ServiceDescriptor() {
    }

    @Override
    public TypeName serviceType() {
        return SERVICE_TYPE;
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
    public Set<ResolvedType> typeSet(ResolvedType contract) {
        return Optional.ofNullable(TYPE_SETS.get(contract)).orElseGet(Set::of);
    }

    @Override
    public List<Dependency> dependencies() {
        return DEPENDENCIES;
    }

    @Override
    public LocalTxSupport instantiate(DependencyContext ctx, InterceptionMetadata interceptMeta) {
        var provider = (LocalTransactionStorage.LocalTransactionProvider) ctx.dependency(DEP_0);
        var txListeners = (List<TxLifeCycle>) ctx.dependency(DEP_1);
        if (LOGGER.isLoggable(System.Logger.Level.DEBUG)) {
            LOGGER.log(System.Logger.Level.DEBUG, "instantiate (weight = " + weight() + ", run level = "
                + runLevel().orElse(null) + ")");
        }
        return new LocalTxSupport(provider, txListeners);
    }

    @Override
    public double weight() {
        return 90D;
    }
}
