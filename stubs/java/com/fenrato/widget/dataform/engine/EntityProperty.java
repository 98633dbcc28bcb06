// Stand-in for a piece of the outside data-form engine that Entity.java belongs to; that engine
// isn't served by any registry here. Written from Entity's own calls.
package com.fenrato.widget.dataform.engine;

import java.util.ArrayList;
import java.util.List;

/**
 * One property of an Entity, found from its getter/setter pair. The value is read and written
 * through the owning Entity, which calls the accessors on the source object.
 */
public class EntityProperty {

    private final String name;
    private final Class type;
    private final Entity owner;
    private final List<PropertyChangedListener> changedListeners = new ArrayList<>();

    public EntityProperty(String name, Class type, Entity owner) {
        this.name = name;
        this.type = type;
        this.owner = owner;
    }

    /**
     * The accessor-derived name, e.g. "Title" for getTitle/setTitle.
     */
    public String name() {
        return name;
    }

    public Class type() {
        return type;
    }

    public Object getValue() {
        return owner.getProperty(this);
    }

    public void setValue(Object value) {
        owner.setProperty(this, value);
        notifyChangedListeners();
    }

    public void addChangedListener(PropertyChangedListener listener) {
        changedListeners.add(listener);
    }

    /**
     * Tells every listener the property's current value.
     */
    public void notifyChangedListeners() {
        Object value = getValue();
        for (PropertyChangedListener listener : new ArrayList<>(changedListeners)) {
            listener.onPropertyChanged(name, value);
        }
    }
}
