/*
 * Checks that LocalTxSupport commits a transaction whose task returns, lets a nested call join the
 * active one, rolls back and rethrows when the task throws, and tells its listener of each
 * transaction it begins and ends.
 */
package io.helidon.data.jakarta.persistence;

import io.helidon.transaction.spi.TxLifeCycle;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

class LocalTxSupportTest {

    @Test
    void commitsRollsBackJoinsAndTellsListeners() {
        List<String> heard = new ArrayList<>();
        LocalTxSupport tx = TestUnits.txSupport(new TxLifeCycle() {
            @Override
            public void start() {
                heard.add("start");
            }

            @Override
            public void commit() {
                heard.add("commit");
            }

            @Override
            public void rollback() {
                heard.add("rollback");
            }
        });
        JpaRepositoryExecutorImpl executor = TestUnits.executor("tx", tx);

        tx.transaction(() -> {
            TestUnits.persist(executor, "a");
            // The inner call joins the outer transaction, so the listener hears a single start and
            // commit for both inserts.
            return tx.transaction(() -> TestUnits.persist(executor, "b"));
        });
        RuntimeException failure = new IllegalStateException("fails");
        // assertSame shows that the task's own exception comes back, not a wrapper around it.
        assertSame(failure, assertThrows(IllegalStateException.class, () -> tx.transaction(() -> {
            TestUnits.persist(executor, "c");
            throw failure;
        })));

        assertEquals(List.of("a", "b"), TestUnits.names(executor));
        // Two transactions began: the first, holding a and b, committed, and the second, holding
        // c, rolled back.
        assertEquals(List.of("start", "commit", "start", "rollback"), heard);
    }

}
