/*
 * Answers two address questions. isMyIP tells whether a textual IP equals an address of any local
 * network interface that is up. detectIP resolves a name or literal, then queries DNS through JNDI
 * for the host's records and returns an IPv4 address if there is one, otherwise an IPv6 address,
 * otherwise null.
 */
package com.calralia.office.tools;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

import javax.naming.NamingEnumeration;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.InitialDirContext;

import org.apache.commons.lang.StringUtils;

//=============================================================================
public class IPUtils {

    /**
     * These are the attribute IDs under which the JNDI DNS lookup reports address records.
     */
    public static final String DNS_ATTR_IPV4_RECORD_A = "A";

    public static final String DNS_ATTR_IPV6_RECORD_A = "AAAA";

    private IPUtils() {
        // private ctor    
    }
    
    //-------------------------------------------------------------------------
    public static boolean isMyIP (String sIP) throws Exception {

        // A null or empty argument is answered without enumerating interfaces.
        if (StringUtils.isEmpty(sIP))
            return false;

        final Enumeration<NetworkInterface> lInterfaces = NetworkInterface.getNetworkInterfaces();
        while (lInterfaces.hasMoreElements())
        {
            final NetworkInterface aInterface = lInterfaces.nextElement();
            // Addresses of interfaces that are down never count as local.
            if (! aInterface.isUp())
                continue;

            final Enumeration<InetAddress> lAddresses = aInterface.getInetAddresses();
            while (lAddresses.hasMoreElements())
            { 
                final InetAddress aAddress    = lAddresses.nextElement();
                final String      sAddress    = aAddress.getHostAddress();

                // The comparison is on exact text, so the caller's string must match the form
                // getHostAddress produces. An IPv6 host address, for example, may carry a scope
                // suffix.
                if (StringUtils.equals(sAddress, sIP))
                    return true;
            }
        }

        return false;
    }

    //-------------------------------------------------------------------------
    public static String detectIP (String sIPOrDNS) throws Exception {

        // Throws if the name cannot be resolved. For an IP literal, getHostName below may do a
        // reverse lookup.
        final InetAddress         aAddress     = InetAddress.getByName(sIPOrDNS);
        final InitialDirContext   aContext     = new InitialDirContext();
        final String              sLookupURL   = "dns:/" + aAddress.getHostName();
        final Attributes          lDNSAttributes = aContext.getAttributes(sLookupURL);

        String                                     sAttribute  = null;
        Object                                     aValue      = null;
        BasicAttribute                             aAttribute  = null;
        NamingEnumeration<? extends Attribute>     pIt         = null;
        
        String             sIPV4 = null;
        String             sIPV6 = null;
        try
        {
            pIt  = lDNSAttributes.getAll();
            while (pIt.hasMore())
            {
                // Only the first value of each attribute is read. With several A records, the
                // first one is taken.
                aAttribute  = (BasicAttribute)pIt.next();
                sAttribute  = aAttribute.getID();
                aValue      = aAttribute.get();

                // The first A record ends the scan. For AAAA records, the last one seen is kept.
                if (StringUtils.equals (sAttribute, DNS_ATTR_IPV4_RECORD_A))
                {
                    sIPV4 = (String)aValue;
                    break;
                }
                else
                if (StringUtils.equals (sAttribute, DNS_ATTR_IPV6_RECORD_A))
                {
                    // keep searching, an IPv4 record is preferred
                    sIPV6 = (String)aValue;
                }
            }
        }
        catch(Throwable ex)
        {
        }
        finally
        {
            // The enumeration and the directory context are closed on every path, including after
            // a failure that the catch has swallowed.
            if (pIt != null)
                pIt.close();
            aContext.close();
        }

        // Anything found before a failure still decides the result, IPv4 first.
        if (! StringUtils.isEmpty(sIPV4))
            return sIPV4;
        if (! StringUtils.isEmpty(sIPV6))
            return sIPV6;
        return null;
    }

}
