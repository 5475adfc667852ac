/*
 * Loads the system build.prop file from the Android root directory into a java.util.Properties and
 * exposes lookups over it. Each getInstance call builds a new object and rereads the file, so an
 * instance is a snapshot taken at construction. A missing or unreadable file surfaces as an
 * IOException from getInstance.
 */
package com.calrevia.orangecds.consultant.push.b;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

/**
 * 类的作用：build.prop配置
 */

public class BuildProperties
{

    private final Properties props;

    private BuildProperties() throws IOException
    {
        props = new Properties();
        props.load(new FileInputStream(new File(Environment.getRootDirectory(), "build.prop")));

    }

    public boolean hasKey(final Object key)
    {
        return props.containsKey(key);
    }

    public boolean hasValue(final Object value)
    {
        return props.containsValue(value);
    }

    public Set<Map.Entry<Object, Object>> entries()
    {
        return props.entrySet();
    }

    public String getProperty(String name)
    {
        return props.getProperty(name);
    }

    /**
     * Returns def only when the key is absent; a key present with an empty value yields the empty
     * string.
     */
    public String getPropertyOrDefault(String name, String def)
    {
        return props.getProperty(name, def);
    }

    public boolean isEmpty()
    {
        return props.isEmpty();
    }

    public Enumeration<Object> keys()
    {
        return props.keys();
    }

    public Set<Object> keySet()
    {
        return props.keySet();
    }

    public int size()
    {
        return props.size();
    }

    public Collection<Object> values()
    {
        return props.values();
    }

    public static BuildProperties getInstance() throws IOException
    {
        return new BuildProperties();
    }

}
