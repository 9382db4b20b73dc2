package io.helidon.transaction.spi;

import java.util.function.Supplier;

/**
 * Transaction support: runs tasks in transactions of one type.
 */
public interface TxSupport {

    /**
     * Type of the transactions.
     *
     * @return transaction type, such as {@code resource-local}
     */
    String type();

    /**
     * Run a task in a transaction: join the one active on this thread, else begin one, commit it when the task returns,
     * and roll it back and rethrow when the task throws.
     *
     * @param task task to run
     * @param <T> type of the result
     * @return result of the task
     */
    <T> T transaction(Supplier<T> task);

}
