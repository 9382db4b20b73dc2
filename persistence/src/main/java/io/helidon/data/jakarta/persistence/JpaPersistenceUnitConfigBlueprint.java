package io.helidon.data.jakarta.persistence;

import java.nio.file.Path;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

/**
 * Configuration of JPA persistence unit, the blueprint of {@link JpaPersistenceUnitConfig}.
 */
interface JpaPersistenceUnitConfigBlueprint {

    /**
     * Persistence unit name, {@code @default} when not configured.
     *
     * @return name
     */
    String name();

    /**
     * Name of class implementing the persistence provider contract.
     *
     * @return provider class name
     */
    Optional<String> providerClassName();

    /**
     * Path of initial schema script.
     *
     * @return script path
     */
    Optional<Path> initScript();

    /**
     * Path of schema drop script.
     *
     * @return script path
     */
    Optional<Path> dropScript();

    /**
     * Persistence provider properties.
     *
     * @return persistence provider properties
     */
    Map<String, String> properties();

    /**
     * Set of managed classes.
     *
     * @return set of managed classes
     */
    Set<Class> managedClasses();

}
