// Stand-in for a piece of the outside data-form engine that Entity.java belongs to; that engine
// isn't served by any registry here. Written from Entity's own calls.
package com.fenrato.widget.dataform.engine;

/**
 * Hears that a property of a source object changed; propertyName is the accessor-derived name,
 * e.g. "Title" for getTitle/setTitle.
 */
public interface PropertyChangedListener {
    void onPropertyChanged(String propertyName, Object value);
}
