package io.helidon.data.jakarta.persistence;

import jakarta.persistence.EntityManager;
import jakarta.persistence.EntityManagerFactory;
import jakarta.persistence.EntityTransaction;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

/**
 * The resource-local transaction of the current thread: the EntityManagers enlisted in it, one per EntityManagerFactory.
 */
public final class LocalTransactionStorage {

    private static final ThreadLocal<Map<EntityManagerFactory, EntityManager>> TRANSACTION = new ThreadLocal<>();

    private LocalTransactionStorage() {
    }

    /**
     * EntityManager of the factory in the current thread's transaction, enlisted on first use.
     *
     * @param factory entity manager factory
     * @return enlisted EntityManager, or {@code null} when no transaction is active on this thread
     */
    static EntityManager entityManager(EntityManagerFactory factory) {
        Map<EntityManagerFactory, EntityManager> managers = TRANSACTION.get();
        return managers == null ? null : managers.computeIfAbsent(factory, LocalTransactionStorage::enlist);
    }

    private static EntityManager enlist(EntityManagerFactory factory) {
        EntityManager manager = factory.createEntityManager();
        manager.getTransaction().begin();
        return manager;
    }

    /**
     * Begins, commits and rolls back the current thread's transaction.
     */
    public static final class LocalTransactionManager {

        /**
         * Create the transaction manager.
         */
        public LocalTransactionManager() {
        }

        boolean active() {
            return TRANSACTION.get() != null;
        }

        void begin() {
            TRANSACTION.set(new LinkedHashMap<>());
        }

        void commit() {
            complete(EntityTransaction::commit);
        }

        void rollback() {
            complete(EntityTransaction::rollback);
        }

        private static void complete(Consumer<EntityTransaction> action) {
            Collection<EntityManager> managers = TRANSACTION.get().values();
            TRANSACTION.remove();
            try {
                managers.forEach(manager -> action.accept(manager.getTransaction()));
            } finally {
                managers.forEach(EntityManager::close);
            }
        }

    }

    /**
     * Provides the transaction manager to {@link LocalTxSupport}.
     */
    public static final class LocalTransactionProvider {

        private final LocalTransactionManager transactionManager;

        /**
         * Create the provider.
         *
         * @param transactionManager transaction manager
         */
        public LocalTransactionProvider(LocalTransactionManager transactionManager) {
            this.transactionManager = transactionManager;
        }

        LocalTransactionManager transactionManager() {
            return transactionManager;
        }

    }

}
