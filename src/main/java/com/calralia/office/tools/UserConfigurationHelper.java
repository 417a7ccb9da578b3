/*
 * Reads and writes typed values in a user's JSON configuration tree held by a JSlobService,
 * addressed by slash-separated paths such as "a/b/c". Every getter and setter first runs
 * initOnDemand, then fetches the tree, walks to the parent object with getParentObject and uses
 * the last path segment as the key. In WRITE_THROUGH mode each read fetches the tree again and
 * each set stores the whole tree at once. In WRITE_BACK mode the tree is loaded once into m_cache,
 * gets and sets touch only that copy, flushCache stores it and refreshCache reloads it.
 */
package com.calralia.office.tools;

import com.calralia.exception.OXException;
import com.calralia.jslob.DefaultJSlob;
import com.calralia.jslob.JSlobService;
import com.calralia.log.Log;
import com.calralia.server.ServiceLookup;
import com.calralia.session.Session;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserConfigurationHelper
{
    /**
     * WRITE_THROUGH never fills m_cache; WRITE_BACK makes initOnDemand keep the first fetched tree
     * as m_cache.
     */
    static public enum Mode { WRITE_THROUGH, WRITE_BACK };

    /**
     * Nothing is fetched here; the service is looked up on the first get or set. A null services,
     * session or id leaves getters returning null and setters false.
     */
    public UserConfigurationHelper(ServiceLookup services, Session session, String id, Mode mode) {
        m_services = services;
        m_session = session;
        m_id = id;
        m_mode = mode;
    }

    public JSONObject getJSONObject(String path) {
        final Object value = getGenericValue(path);
        return ((value instanceof JSONObject) ? (JSONObject)value : null);
    }

    public JSONArray getJSONArray(String path) {
        final Object value = getGenericValue(path);
        return ((value instanceof JSONArray) ? (JSONArray)value : null);
    }

    public String getString(String path) {
        final Object value = getGenericValue(path);
        return ((value instanceof String) ? (String)value : null);
    }

    public String getString(String path, String defaultValue) {
        final String value = getString(path);
        return ((null == value) ? defaultValue : value);
    }

    /**
     * Only a stored Double matches, so a whole number held as Integer or Long yields null or the
     * default.
     */
    public Double getDouble(String path) {
        final Object value = getGenericValue(path);
        return ((value instanceof Double) ? (Double)value : null);
    }

    public Double getDouble(String path, Double defaultValue) {
        final Double value = getDouble(path);
        return ((null == value) ? defaultValue : value);
    }

    public Long getLong(String path) {
        final Object value = getGenericValue(path);
        if (value instanceof Integer) {
            // an Integer cannot be cast to Long, so widen it
            return Long.valueOf(((Integer)value).longValue());
        }
        return ((value instanceof Long) ? (Long)value : null);
    }

    public Long getLong(String path, Long defaultValue) {
        final Long value = getLong(path);
        return ((null == value) ? defaultValue : value);
    }

    public Integer getInteger(String path) {
        final Object value = getGenericValue(path);
        return ((value instanceof Integer) ? (Integer)value : null);
    }

    public Integer getInteger(String path, Integer defaultValue) {
        final Integer value = getInteger(path);
        return ((null == value) ? defaultValue : value);
    }

    public Boolean getBoolean(String path) {
        final Object value = getGenericValue(path);
        return ((value instanceof Boolean) ? (Boolean)value : null);
    }

    public Boolean getBoolean(String path, Boolean defaultValue) {
        final Boolean value = getBoolean(path);
        return ((null == value) ? defaultValue : value);
    }

    /**
     * Setters return true once the value is placed in the tree, even if a WRITE_THROUGH store then
     * fails and is only logged. A null value makes JSONObject.put remove the key.
     */
    public boolean setValue(String path, Boolean value) {
        return setGenericValue(path, value);
    }

    public boolean setValue(String path, String value) {
        return setGenericValue(path, value);
    }

    public boolean setValue(String path, Integer value) {
        return setGenericValue(path, value);
    }

    public boolean setValue(String path, Long value) {
        return setGenericValue(path, value);
    }

    public boolean setValue(String path, Double value) {
        return setGenericValue(path, value);
    }

    public boolean setValue(String path, JSONObject value) {
        return setGenericValue(path, value);
    }

    public boolean setValue(String path, JSONArray value) {
        return setGenericValue(path, value);
    }

    /**
     * Replaces m_cache with a fresh fetch, dropping unflushed local changes. With no cache, as in
     * WRITE_THROUGH or before the first get or set, there is nothing to reload and it returns
     * true.
     */
    public boolean refreshCache() {
        boolean result = false;
        if ((null != m_cache) && (null != m_jslobService)) {
            try {
                m_cache = m_jslobService.get(m_id, m_session).getJsonObject();
                result = true;
            } catch (OXException e) {
                LOG.error("RT connection: JSONException caught while reading data from JSlobService", e);
            }
        } else if (null == m_cache) {
            result = true;
        }
        return result;
    }

    /**
     * Stores the cached tree, then re-reads it so m_cache matches what the service now holds.
     * Returns false without a cache, including in WRITE_THROUGH mode and before the first get or
     * set.
     */
    public boolean flushCache() {
        boolean result = false;
        if ((null != m_cache) && (null != m_jslobService)) {
            try {
                m_jslobService.set(m_id, new DefaultJSlob(m_cache), m_session);
                m_cache = m_jslobService.get(m_id, m_session).getJsonObject();
                result = true;
            } catch (OXException e) {
                LOG.error("RT connection: JSONException caught while writing data to JSlobService", e);
            }
        }
        return result;
    }

    /**
     * Gives null for a null path, no service, a missing parent object or an absent key.
     */
    private Object getGenericValue(String path) {
        Object value = null;
        initOnDemand();
        if ((null != m_jslobService) && (null != path)) {
            JSONObject configTree = readJSlobConfigTree();
            JSONObject jsonObject = getParentObject(path, configTree);
            final String attrName = getAttributeNameFromPath(path);
            if ((null != attrName) && (null != jsonObject)) {
                value = jsonObject.opt(attrName);
            }
        }
        return value;
    }

    /**
     * The parent is changed in place, so in WRITE_BACK mode m_cache itself is updated. Missing
     * intermediate objects are not created, so such a path returns false. org.json rejects
     * non-finite doubles such as NaN with a JSONException, which ends here as false.
     */
    private boolean setGenericValue(String path, Object value) {
        initOnDemand();
        if (null != m_jslobService) {
            try {
                final JSONObject configTree = readJSlobConfigTree();
                final JSONObject parent = getParentObject(path, configTree);
                final String attrName = getAttributeNameFromPath(path);
                if ((null != attrName) && (null != parent)) {
                    parent.put(attrName, value);
                    writeJSlobConfigTree(configTree);
                    return true;
                }
            } catch (JSONException e) {
                LOG.error("RT connection: JSONException caught while accessing JSlobService", e);
            }
        }
        return false;
    }

    /**
     * Walks every segment but the last, skipping empty ones so "/a/c" works like "a/c", and
     * descends while each value is a JSONObject. For "a/b/c" it returns tree.a.b; for "c" the loop
     * does not run and the root is returned. The result is null when the last walked value is not
     * a JSONObject.
     */
    private JSONObject getParentObject(String path, JSONObject configTree) {
        JSONObject value = null;
        if (null != configTree) {
            int i = 0;
            final String entries[] = path.split("/");
            Object parent = configTree;
            while (i < (entries.length - 1)) {
                final String entry = entries[i++];
                if (entry.length() > 0) {
                    final Object obj = configTree.opt(entry);
                    if (obj instanceof JSONObject) {
                        configTree = (JSONObject)obj;
                    }
                    parent = obj;
                }
            }
            if ((null != parent) && (parent instanceof JSONObject)) {
                value = (JSONObject)parent;
            }
        }
        return value;
    }

    /**
     * "a/b/c" gives "c" and "c" gives itself; a path ending in '/' is used whole. A null or empty
     * path gives null.
     */
    private String getAttributeNameFromPath(String path) {
        String attributeName = null;
        if ((null != path) && (path.length() > 0)) {
            final int lastIndex = path.lastIndexOf('/');
            if ((lastIndex >= 0) && ((lastIndex + 1) < path.length())) {
                attributeName = path.substring(lastIndex + 1);
            } else {
                attributeName = path;
            }
        }
        return attributeName;
    }

    /**
     * m_bInit is set even when the lookup or first fetch fails, so neither is retried; it stays
     * unset only while services, session or id is null. If the first fetch throws in WRITE_BACK
     * mode, m_cache stays null and the helper behaves as WRITE_THROUGH.
     */
    private boolean initOnDemand() {
        boolean result = false;
        if (!m_bInit && (null != m_services) && (null != m_session) && (null != m_id)) {
            m_jslobService = m_services.getService(JSlobService.class);
            if (null != m_jslobService) {
                try {
                    final JSONObject cache = m_jslobService.get(m_id, m_session).getJsonObject();
                    if (m_mode == Mode.WRITE_BACK) {
                        m_cache = cache;
                    }
                    result = true;
                } catch (OXException e) {
                    LOG.error("RT connection: Exception caught while accesing JSlobService", e);
                }
            }
            m_bInit = true;
        }
        return result;

    }

    /**
     * The cache is returned itself, so callers edit it directly; otherwise each call fetches a
     * fresh tree and a service error gives null.
     */
    private JSONObject readJSlobConfigTree() {
        try {
            if (null != m_cache) {
                return m_cache;
            } else if (null == m_jslobService) {
                return null;
            } else {
                return m_jslobService.get(m_id, m_session).getJsonObject();
            }
        } catch(OXException e) {
            LOG.error("RT connection: Exception caught while reading JSON config tree from JSlobService", e);
            return null;
        }
    }

    /**
     * In WRITE_BACK mode the tree already is m_cache; otherwise the whole tree replaces the stored
     * JSlob and errors are only logged.
     */
    private void writeJSlobConfigTree(JSONObject configTree) {
        try {
            if (null != m_cache) {
                m_cache = configTree;
            } else if (null != m_jslobService){
                m_jslobService.set(m_id,  new DefaultJSlob(configTree), m_session);
            }
        } catch(OXException e) {
            LOG.error("RT connection: Exception caught while write JSON config tree to JSlobService", e);
        }
    }

    private ServiceLookup m_services = null;
    private Session m_session = null;
    private String m_id = null;
    private boolean m_bInit = false;
    private JSlobService m_jslobService = null;
    /**
     * Non-null means reads and writes stay local until flushCache.
     */
    private JSONObject m_cache = null;
    private Mode m_mode = Mode.WRITE_THROUGH;

    private static final org.apache.commons.logging.Log LOG = Log.loggerFor(UserConfigurationHelper.class);
}
