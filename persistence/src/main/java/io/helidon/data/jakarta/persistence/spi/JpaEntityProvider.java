package io.helidon.data.jakarta.persistence.spi;

/**
 * Provides an entity to the persistence units, implemented once per entity.
 *
 * @param <T> type of the entity
 */
public interface JpaEntityProvider<T> {

    /**
     * Class of the entity.
     *
     * @return entity class
     */
    Class<T> entityClass();

}
