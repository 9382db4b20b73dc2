package io.helidon.data.jakarta.persistence;

import io.helidon.common.Generated;
import io.helidon.common.GenericType;
import io.helidon.common.types.Annotation;
import io.helidon.common.types.ResolvedType;
import io.helidon.common.types.TypeName;
import io.helidon.service.registry.Dependency;
import io.helidon.service.registry.DependencyContext;
import io.helidon.service.registry.InterceptionMetadata;
import io.helidon.service.registry.Qualifier;
import io.helidon.service.registry.Service;
import io.helidon.service.registry.ServiceDescriptor;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

/**
* Service descriptor for {@link io.helidon.data.jakarta.persistence.LocalTransactionStorage.LocalTransactionProvider}.
*/
@Generated(
    value = "io.helidon.service.codegen.ServiceExtension",
    trigger = "io.helidon.data.jakarta.persistence.LocalTransactionStorage.LocalTransactionProvider"
)
public class LocalTransactionStorage_LocalTransactionProvider__ServiceDescriptor<T extends LocalTransactionStorage.LocalTransactionProvider>
        implements ServiceDescriptor<T> {
    /**
     * Descriptor instance used when only an instance of {@link io.helidon.service.registry.ServiceDescriptor} is needed and
     * no further information about the service itself is required.
     */
    public static final LocalTransactionStorage_LocalTransactionProvider__ServiceDescriptor<LocalTransactionStorage.LocalTransactionProvider> INSTANCE = new LocalTransactionStorage_LocalTransactionProvider__ServiceDescriptor<>();

    private static final System.Logger LOGGER = System.getLogger("io.helidon.data.jakarta.persistence.LocalTransactionStorage.LocalTransactionProvider");
    private static final TypeName TRANSACTION_MANAGER_TYPE =
            TypeName.create("io.helidon.data.jakarta.persistence.LocalTransactionStorage.LocalTransactionManager");
    private static final GenericType TRANSACTION_MANAGER_GTYPE =
            new GenericType<LocalTransactionStorage.LocalTransactionManager>() {};
    private static final TypeName SERVICE_TYPE =
            TypeName.create("io.helidon.data.jakarta.persistence.LocalTransactionStorage.LocalTransactionProvider");
    private static final TypeName DESCRIPTOR_TYPE =
            TypeName.create("io.helidon.data.jakarta.persistence.LocalTransactionStorage_LocalTransactionProvider__ServiceDescriptor");
    private static final Map<ResolvedType, Set<ResolvedType>> TYPE_SETS = Map.of();
    private static final Set<Qualifier> QUALIFIERS = Set.of();

    /**
     * Dependency descriptor for the {@code transactionManager} constructor parameter.
     */
    public static final Dependency DEP_0 = Dependency.builder()
                .typeName(TRANSACTION_MANAGER_TYPE)
                .name("transactionManager")
                .service(SERVICE_TYPE)
                .descriptor(DESCRIPTOR_TYPE)
                .descriptorConstant("DEP_0")
                .contract(TRANSACTION_MANAGER_TYPE)
                .contractType(TRANSACTION_MANAGER_GTYPE)
                .build();

    private static final List<Dependency> DEPENDENCIES = List.of(DEP_0);

    static final List<Annotation> ANNOTATIONS = List.of(
        Annotation.builder().typeName(TypeName.create("io.helidon.service.registry.Service.Singleton"))
                .addMetaAnnotation(Annotation.create(
                    TypeName.create("io.helidon.service.registry.Service.Scope"))
                ).build());
    protected LocalTransactionStorage_LocalTransactionProvider__ServiceDescriptor() {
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
    public Set<ResolvedType> typeSet(ResolvedType contract) {
        return Optional.ofNullable(TYPE_SETS.get(contract)).orElseGet(Set::of);
    }

    @Override
    public List<Dependency> dependencies() {
        return DEPENDENCIES;
    }

    @Override
    public LocalTransactionStorage.LocalTransactionProvider instantiate(DependencyContext ctx,
        InterceptionMetadata interceptMeta) {
        var transactionManager = (LocalTransactionStorage.LocalTransactionManager) ctx.dependency(DEP_0);
        if (LOGGER.isLoggable(System.Logger.Level.DEBUG)) {
            LOGGER.log(System.Logger.Level.DEBUG, "instantiate (weight = " + weight() + ", run level = "
                + runLevel().orElse(null) + ")");
        }
        return new LocalTransactionStorage.LocalTransactionProvider(transactionManager);
    }
}
