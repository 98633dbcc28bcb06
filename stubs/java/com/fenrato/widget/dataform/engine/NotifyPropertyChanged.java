// Stand-in for a piece of the outside data-form engine that Entity.java belongs to; that engine
// isn't served by any registry here. Written from Entity's own calls.
package com.fenrato.widget.dataform.engine;

/**
 * A source object that reports its own property changes. Entity registers itself here, so a
 * change the object reports reaches the listeners of that EntityProperty.
 */
public interface NotifyPropertyChanged {
    void addPropertyChangedListener(PropertyChangedListener listener);
}
