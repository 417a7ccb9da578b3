// Stand-in for the host server's API, not the host's code: see README.md, "Stand-ins in stubs/".
package com.calralia.tx;

import com.calralia.exception.OXException;

/**
 * Stand-in for the host server's transactional resource.
 */
public interface TransactionAware {

    void rollback() throws OXException;

    void finish() throws OXException;
}
