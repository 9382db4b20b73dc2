package io.helidon.data.jakarta.persistence;

import jakarta.persistence.EntityManager;

import java.util.function.Function;

/**
 * Runs repository tasks with an {@link EntityManager}.
 */
public interface JpaRepositoryExecutor {

    /**
     * Run a task with an {@link EntityManager}.
     *
     * @param task task to run
     * @param <R> type of the result
     * @return result of the task
     */
    <R> R execute(Function<EntityManager, R> task);

}
