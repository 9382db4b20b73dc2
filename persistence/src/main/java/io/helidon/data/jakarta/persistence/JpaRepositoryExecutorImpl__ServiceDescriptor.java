package io.helidon.data.jakarta.persistence;

import io.helidon.common.Generated;
import io.helidon.common.GenericType;
import io.helidon.common.types.Annotation;
import io.helidon.common.types.ResolvedType;
import io.helidon.common.types.TypeName;
import io.helidon.service.registry.Dependency;
import io.helidon.service.registry.DependencyContext;
import io.helidon.service.registry.GeneratedService;
import io.helidon.service.registry.InterceptionMetadata;
import io.helidon.service.registry.Qualifier;
import io.helidon.service.registry.Service;
import io.helidon.service.registry.ServiceDescriptor;

import jakarta.persistence.EntityManagerFactory;

import java.util.List;
import java.util.Set;

/**
 * Generated service descriptor for {@link io.helidon.data.jakarta.persistence.JpaRepositoryExecutorImpl}.
 */
@Generated(value = "io.helidon.service.codegen.ServiceExtension",
           trigger = "io.helidon.data.jakarta.persistence.JpaRepositoryExecutorImpl")
public class JpaRepositoryExecutorImpl__ServiceDescriptor<T extends JpaRepositoryExecutorImpl> implements ServiceDescriptor<T>, GeneratedService.PerInstanceDescriptor {
    

    /**
     * The singleton instance of this descriptor.
     */
    public static final JpaRepositoryExecutorImpl__ServiceDescriptor<JpaRepositoryExecutorImpl> INSTANCE = new JpaRepositoryExecutorImpl__ServiceDescriptor<>();
    private static final System.Logger LOGGER = System.getLogger("io.helidon.data.jakarta.persistence.JpaRepositoryExecutorImpl");
    private static final TypeName ENTITY_MANAGER_FACTORY_TYPE = TypeName.create("jakarta.persistence.EntityManagerFactory");
    private static final GenericType<?> ENTITY_MANAGER_FACTORY_GTYPE = new GenericType<EntityManagerFactory>(){};
    private static final TypeName SERVICE_TYPE = TypeName.create("io.helidon.data.jakarta.persistence.JpaRepositoryExecutorImpl");
    private static final TypeName DESCRIPTOR_TYPE = TypeName.create("io.helidon.data.jakarta.persistence.JpaRepositoryExecutorImpl__ServiceDescriptor");
    private static final Set<ResolvedType> CONTRACTS = Set.of(ResolvedType.create("io.helidon.data.jakarta.persistence.JpaRepositoryExecutor"),ResolvedType.create("java.lang.AutoCloseable"));
    private static final Set<Qualifier> QUALIFIERS = Set.of(Qualifier.create(TypeName.create("io.helidon.service.registry.Service.Named"),"*"));
    /**
     * Dependency 0.
     * <pre>
     *     - val factory: EntityManagerFactory,
     * </pre>
     */
    public static final Dependency DEP_0 = Dependency.builder().typeName(ENTITY_MANAGER_FACTORY_TYPE).name("factory").service(SERVICE_TYPE).descriptor(DESCRIPTOR_TYPE).descriptorConstant("DEP_0").contract(ENTITY_MANAGER_FACTORY_TYPE).contractType(ENTITY_MANAGER_FACTORY_GTYPE).build();
    private static final List<Dependency> DEPENDENCIES = List.of(DEP_0);
    
    static final List<Annotation> ANNOTATIONS = List.of(Annotation.builder().typeName(TypeName.create("io.helidon.service.registry.Service.Singleton")).addMetaAnnotation(Annotation.create(TypeName.create("io.helidon.service.registry.Service.Scope"))).build(),Annotation.builder().typeName(TypeName.create("io.helidon.service.registry.Service.PerInstance")).putValue("value", TypeName.create("jakarta.persistence.EntityManagerFactory")).build());
    private static final TypeName CREATE_FOR = TypeName.create("jakarta.persistence.EntityManagerFactory");

    /**
     * Ctor for generated instance.
     */
    protected JpaRepositoryExecutorImpl__ServiceDescriptor() {
        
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
    public Set<Qualifier> qualifiers() {
        return QUALIFIERS;
    }

    @Override
    public List<Dependency> dependencies() {
        return DEPENDENCIES;
    }

    @Override
    public JpaRepositoryExecutorImpl instantiate(DependencyContext ctx,
                                   InterceptionMetadata interceptMeta) {
        EntityManagerFactory factory = ctx.dependency(DEP_0);
        if (LOGGER.isLoggable(System.Logger.Level.DEBUG)) {
            LOGGER.log(System.Logger.Level.DEBUG, "instantiate (weight = " + weight() + ", run level = " + runLevel().orElse(null) + ")");
        }
        return new JpaRepositoryExecutorImpl(factory);
    }

    /**
     * The type of the service that can creates instances of coresponding service qualified for this descriptor qualifiers.
     *
     * @return the type
     */
    public TypeName createFor() {
        return CREATE_FOR;
    }
}
