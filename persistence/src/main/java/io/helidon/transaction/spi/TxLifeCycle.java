package io.helidon.transaction.spi;

/**
 * Listener of the transactions that a {@link TxSupport} begins.
 */
public interface TxLifeCycle {

    /**
     * A transaction began.
     */
    void start();

    /**
     * The transaction was committed.
     */
    void commit();

    /**
     * The transaction was rolled back.
     */
    void rollback();

}
