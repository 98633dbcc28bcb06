/*
 * Wraps an object as a set of named properties found by reflection, so code can read and write it
 * without knowing its class. Construction scans the class's get/set methods, caches them by method
 * name and builds one EntityProperty per property name, each pointing back here. Reads and writes
 * go through getProperty and setProperty. If the object announces changes, listeners on the
 * matching property are notified.
 */
package com.fenrato.widget.dataform.engine;

import java.lang.reflect.Method;
import java.util.HashMap;

public class Entity implements PropertyChangedListener {

    private Object sourceObject;
    private HashMap<String, EntityProperty> propertiesMap;
    private HashMap<String, Class> coreProperties;
    private HashMap<String, Method> reflectionCache;

    public Entity(Object sourceObject) {
        this(sourceObject, null);
    }

    public Entity(Object sourceObject, EntityProperties entityProperties) {
        this.sourceObject = sourceObject;
        this.propertiesMap = new HashMap<String, EntityProperty>();
        // This must be created before initializePropertyMap runs, because resolving properties
        // fills this cache.
        this.reflectionCache = new HashMap<String, Method>();

        // Objects that cannot announce changes are still wrapped, but their properties never get
        // change notifications from here.
        if (sourceObject instanceof NotifyPropertyChanged) {
            NotifyPropertyChanged notifyObject = (NotifyPropertyChanged)sourceObject;
            notifyObject.addPropertyChangedListener(this);
        }

        initializePropertyMap();
    }

    /**
     * Names that are not in the map are ignored.
     */
    public void notifyChanged(String propertyName) {
        EntityProperty property = propertiesMap.get(propertyName);
        if (property != null) {
            property.notifyChangedListeners();
        }
    }

    void setProperty(EntityProperty property, Object value) {
        // The lookup uses the full method name, so property "Name" finds "setName". If only a
        // getter was cached, the method is null, the invoke fails inside the try, and the
        // exception is only printed.
        Method method = reflectionCache.get("set" + property.name());

        try {
            method.invoke(sourceObject, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    Object getProperty(EntityProperty property) {
        // On any failure the stack trace is printed and null is returned, so null can mean either
        // a null value or a failed read.
        Method method = reflectionCache.get("get" + property.name());

        try {
            return method.invoke(sourceObject);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public Iterable<EntityProperty> properties() {
        return propertiesMap.values();
    }

    public Object getSourceObject() {
        return this.sourceObject;
    }

    private void initializePropertyMap() {
        coreProperties = resolveCoreProperties(sourceObject.getClass());
        for (String property : coreProperties.keySet()) {
            EntityProperty entityProperty = new EntityProperty(property,
                    coreProperties.get(property),
                    this);
            propertiesMap.put(property, entityProperty);
        }
    }

    /**
     * getDeclaredMethods lists only methods declared on this exact class, not inherited ones. For
     * example, getName() and setName(String) both map to "Name", and whichever comes first sets
     * its type from the return type or the parameter type.
     */
    private HashMap<String, Class> resolveCoreProperties(Class type) {
        Method[] methods = type.getDeclaredMethods();
        HashMap<String, Class> properties = new HashMap<>();

        for (Method info : methods) {
            String methodName = info.getName();
            if (methodName.startsWith("get")) {
                // A getter that takes parameters, such as getItem(int), creates no property.
                if (info.getParameterTypes().length != 0) {
                    continue;
                }
                String propertyName = methodName.substring(3);
                reflectionCache.put(methodName, info);
                if (!properties.containsKey(propertyName)) {
                    properties.put(propertyName, info.getReturnType());
                }
            }

            if (methodName.startsWith("set")) {
                if (info.getParameterTypes().length != 1) {
                    continue;
                }
                String propertyName = methodName.substring(3);
                reflectionCache.put(methodName, info);
                if (!properties.containsKey(propertyName)) {
                    properties.put(propertyName, info.getParameterTypes()[0]);
                }
            }
        }
        return properties;
    }

    @Override
    public void onPropertyChanged(String propertyName, Object value) {
        // The new value is dropped and only the property name is passed on.
        this.notifyChanged(propertyName);
    }
}
