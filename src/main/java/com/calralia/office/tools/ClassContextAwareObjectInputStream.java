/*
 * Deserializes objects and looks up each class in the stream first through the class loader of a
 * context object given at construction, then through the default lookup of ObjectInputStream. The
 * context's loader is held only weakly and is read on every class resolution, so the stream never
 * keeps that loader alive.
 */
package com.calralia.office.tools;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.lang.ref.WeakReference;

import org.apache.commons.lang.Validate;

//=============================================================================
public class ClassContextAwareObjectInputStream extends ObjectInputStream {
    
    //-------------------------------------------------------------------------
    public ClassContextAwareObjectInputStream(InputStream aObjectData, Object aContext) throws Exception {

        // call baseclass
        super(aObjectData);

        // check parameter
        Validate.notNull(aContext, "No context given.");

        // The base constructor has already read the stream header, so a null context is rejected
        // only after that read. Validate reports it with an IllegalArgumentException.
        final Class<?> aContextClass = aContext.getClass();
        final ClassLoader aContextLoader = aContextClass.getClassLoader();
        
        // no strong reference cause on server side and on callstack the context could be alive 
        // but the object linked to the loader may be erased but not already the loader and we want
        // garbage collection on server side to work
        m_aContextLoader = new WeakReference<ClassLoader>(aContextLoader);
    }

    //-------------------------------------------------------------------------
    @Override protected Class<?> resolveClass(ObjectStreamClass aClassDescriptor) throws IOException, ClassNotFoundException {

        final String sClass = aClassDescriptor.getName();

        // Once the weak reference is cleared this is null, and Class.forName with a null loader
        // searches only the bootstrap loader.
        final ClassLoader aContextLoader = m_aContextLoader.get();
        Class<?> aClass = null;
        try {
            // Passing false loads the class without running its static initializers during
            // resolution.
            aClass = Class.forName(sClass, false, aContextLoader);
        } catch (ClassNotFoundException e) {
            // not visible to the context loader: the base class resolves it
        }
        // Classes that the context loader cannot see, or that it loads as null, fall back to the
        // default lookup.
        if (aClass == null) {
            aClass = super.resolveClass(aClassDescriptor);
        }
        
        return aClass;
    }
    
    //-------------------------------------------------------------------------
    private WeakReference<ClassLoader> m_aContextLoader = null;

}
