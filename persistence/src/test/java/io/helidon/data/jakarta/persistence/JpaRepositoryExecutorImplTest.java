/*
 * Checks that the executor, called outside any transaction, commits a task that returns and rolls
 * back one that throws.
 */
package io.helidon.data.jakarta.persistence;

import java.util.List;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

class JpaRepositoryExecutorImplTest {

    @Test
    void commitsOrRollsBackOwnTransaction() {
        try (JpaRepositoryExecutorImpl executor = TestUnits.executor("executor", TestUnits.txSupport())) {
            TestUnits.persist(executor, "a");
            assertThrows(IllegalStateException.class, () -> executor.execute(em -> {
                em.persist(new Item("b"));
                throw new IllegalStateException("fails");
            }));
            // Only a remains, because the insert of b was rolled back with the task that threw.
            assertEquals(List.of("a"), TestUnits.names(executor));
        }
    }

}
