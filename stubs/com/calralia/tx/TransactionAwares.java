// Stand-in for the host server's API, not the host's code: see README.md, "Stand-ins in stubs/".
package com.calralia.tx;

/**
 * Stand-in for the host server's transaction helpers: end a transaction and swallow its failures.
 */
public class TransactionAwares {

    public static void rollbackSafe(TransactionAware transactionAware) {
        try {
            transactionAware.rollback();
        } catch (Exception e) {
            // nothing left to do
        }
    }

    public static void finishSafe(TransactionAware transactionAware) {
        try {
            transactionAware.finish();
        } catch (Exception e) {
            // nothing left to do
        }
    }
}
