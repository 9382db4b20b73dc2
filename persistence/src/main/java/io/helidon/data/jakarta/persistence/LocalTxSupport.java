/*
 * Runs a task in the thread's resource-local transaction, starting one only when none is active,
 * and tells every listener when that outermost transaction starts, rolls back or commits. Nested
 * calls simply join the outer transaction, so only the outermost call commits or rolls back.
 */
package io.helidon.data.jakarta.persistence;

import io.helidon.transaction.spi.TxLifeCycle;
import io.helidon.transaction.spi.TxSupport;

import java.util.List;
import java.util.function.Supplier;

/**
 * Resource-local transaction support, telling its listeners of every transaction that it begins.
 */
public class LocalTxSupport implements TxSupport {

    static final String TYPE = "resource-local";

    private final LocalTransactionStorage.LocalTransactionProvider provider;
    private final List<TxLifeCycle> txListeners;

    LocalTxSupport(LocalTransactionStorage.LocalTransactionProvider provider, List<TxLifeCycle> txListeners) {
        this.provider = provider;
        this.txListeners = txListeners;
    }

    @Override
    public String type() {
        return TYPE;
    }

    @Override
    public <T> T transaction(Supplier<T> task) {
        LocalTransactionStorage.LocalTransactionManager manager = provider.transactionManager();
        // A nested call joins the outer transaction and tells no listener; its failure reaches the
        // outer call, which rolls back everything.
        if (manager.active()) {
            return task.get();
        }
        manager.begin();
        // Listeners are told only after begin, so a listener sees the transaction already active.
        txListeners.forEach(TxLifeCycle::start);
        T result;
        try {
            result = task.get();
        } catch (Throwable e) {
            // Rolls back before telling listeners, then rethrows the original failure unchanged.
            manager.rollback();
            txListeners.forEach(TxLifeCycle::rollback);
            throw e;
        }
        // Commit sits outside the try, so a commit failure propagates without calling any
        // listener; the thread's transaction is still cleared and its EntityManagers closed.
        manager.commit();
        txListeners.forEach(TxLifeCycle::commit);
        return result;
    }

}
