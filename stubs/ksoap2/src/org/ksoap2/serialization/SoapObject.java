/*
 * Stand-in for ksoap2-android's SoapObject, which no registry here serves: only what
 * vmax.com.khammam.webservice calls. A named element holding named properties in order; a value
 * is a String (a leaf element) or a SoapObject.
 */
package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the real ksoap2 SoapObject, which keeps each property as a PropertyInfo with its own
 * namespace and type and also holds attributes, this stub keeps only parallel lists of names and
 * values.
 */
public class SoapObject {
    private final String namespace;
    private final String name;
    private final List<String> names = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();

    public SoapObject(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    public String getNamespace() {
        return namespace;
    }

    public String getName() {
        return name;
    }

    public SoapObject addProperty(String name, Object value) {
        names.add(name);
        values.add(value);
        return this;
    }

    public SoapObject addSoapObject(SoapObject object) {
        return addProperty(object.getName(), object);
    }

    public int getPropertyCount() {
        return values.size();
    }

    public String getPropertyName(int index) {
        return names.get(index);
    }

    public Object getProperty(int index) {
        return values.get(index);
    }

    public boolean hasProperty(String name) {
        return names.contains(name);
    }

    public Object getProperty(String name) {
        int index = names.indexOf(name);
        if (index < 0) {
            throw new RuntimeException("illegal property: " + name);
        }
        return values.get(index);
    }

    public String getPropertyAsString(String name) {
        return String.valueOf(getProperty(name));
    }

    @Override
    public String toString() {
        StringBuilder s = new StringBuilder(name).append('{');
        for (int i = 0; i < values.size(); i++) {
            s.append(names.get(i)).append('=').append(values.get(i)).append("; ");
        }
        return s.append('}').toString();
    }
}
