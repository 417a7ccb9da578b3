/*
 * Checks IPUtils against the local addresses and against name lookups in a test DNS zone.
 */
package com.calralia.office.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.net.UnknownHostException;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;

public class IPUtilsTest {

    @Test
    public void knowsTheAddressesOfThisMachine() throws Exception {
        assertTrue(IPUtils.isMyIP("127.0.0.1"));
        assertFalse(IPUtils.isMyIP("192.0.2.1"));
        // An empty string counts as no address of this machine.
        assertFalse(IPUtils.isMyIP(""));
    }

    /**
     * Asks the DNS stand-in for the test zone tools.test (stubs/dns), never this machine's resolver.
     */
    @Test
    public void detectsTheAddressOfANameFromDNS() throws Exception {
        // Takes the first nameserver line, or an empty string when there is none, so a wrong setup
        // fails here with its message instead of throwing.
        final String resolver = Files.readAllLines(Paths.get("/etc/resolv.conf")).stream()
            .filter(line -> line.startsWith("nameserver")).findFirst().orElse("");
        assertEquals("run the tests through stubs/dns/with-dns", "nameserver 127.0.0.1", resolver.trim());

        assertEquals("192.0.2.46", IPUtils.detectIP("both.tools.test"));
        assertEquals("2001:db8::6", IPUtils.detectIP("v6.tools.test"));
        // A name that cannot be resolved must raise UnknownHostException rather than return a
        // value.
        try {
            IPUtils.detectIP("missing.tools.test");
            fail("an unknown name must fail");
        } catch (UnknownHostException e) {
            // expected
        }
    }
}
