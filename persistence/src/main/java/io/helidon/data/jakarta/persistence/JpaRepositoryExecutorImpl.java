/*
 * Runs a task either in the EntityManager enlisted in the thread's local transaction, leaving
 * commit to that transaction, or in a private EntityManager wrapped in its own begin and commit.
 * The private EntityManager is created once per executor and reused across calls until close.
 */
package io.helidon.data.jakarta.persistence;

import jakarta.persistence.EntityManager;
import jakarta.persistence.EntityManagerFactory;
import jakarta.persistence.EntityTransaction;

import java.util.function.Function;

/**
 * Repository executor of one EntityManagerFactory: runs a task in the thread's local transaction when there is one,
 * else in a transaction of its own.
 */
public class JpaRepositoryExecutorImpl implements JpaRepositoryExecutor, AutoCloseable {

    private final EntityManagerFactory factory;
    private final EntityManager entityManager;

    JpaRepositoryExecutorImpl(EntityManagerFactory factory) {
        this.factory = factory;
        this.entityManager = factory.createEntityManager();
    }

    @Override
    public <R> R execute(Function<EntityManager, R> task) {
        // Enlists a new EntityManager of this factory on first use inside an active transaction;
        // returns null when none is active.
        EntityManager enlisted = LocalTransactionStorage.entityManager(factory);
        if (enlisted != null) {
            return task.apply(enlisted);
        }
        EntityTransaction transaction = entityManager.getTransaction();
        transaction.begin();
        try {
            R result = task.apply(entityManager);
            transaction.commit();
            return result;
        } catch (Throwable e) {
            // Checks isActive because a failed commit may already have ended the transaction.
            if (transaction.isActive()) {
                transaction.rollback();
            }
            // Clearing detaches every entity, so state from the failed task does not leak into the
            // reused EntityManager's next call.
            entityManager.clear();
            throw e;
        }
    }

    @Override
    public void close() {
        entityManager.close();
    }

}
