/*
 * Round-trips objects through Java serialization and reads them back with
 * ClassContextAwareObjectInputStream, given a context object. It checks that class resolution
 * works whether the context's class comes from the application loader or from the boot loader, and
 * also for arrays inside the objects.
 */
package com.calralia.office.tools;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;

import org.junit.Test;

public class ClassContextAwareObjectInputStreamTest {

    static class Shape implements Serializable {
        String name = "square";
        int[] corners = { 1, 2, 3, 4 };
    }

    /**
     * Serializes into memory and closes the output stream before reading, so all buffered bytes
     * are in the array that the input stream is built from.
     */
    private static Object writeAndRead(Object object, Object context) throws Exception {
        final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(object);
        }
        return new ClassContextAwareObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()), context).readObject();
    }

    @Test
    public void readsObjectsWithArraysThroughTheContextLoader() throws Exception {
        // this test's class comes from the application loader
        final Shape shape = (Shape) writeAndRead(new Shape(), this);
        assertEquals("square", shape.name);
        assertArrayEquals(new int[] { 1, 2, 3, 4 }, shape.corners);

        // a String's class comes from the boot loader, which has no loader object
        final ArrayList<byte[]> list = new ArrayList<byte[]>();
        // A byte[] element forces resolution of a primitive array class.
        list.add(new byte[] { 7 });
        assertArrayEquals(new byte[] { 7 }, (byte[]) ((ArrayList<?>) writeAndRead(list, "context")).get(0));
        // the boot loader cannot see this test's class, the stream's own resolver finds it
        assertEquals("square", ((Shape) writeAndRead(new Shape(), "context")).name);
    }
}
