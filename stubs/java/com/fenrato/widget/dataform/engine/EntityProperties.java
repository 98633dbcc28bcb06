// Stand-in for a piece of the outside data-form engine that Entity.java belongs to; that engine
// isn't served by any registry here. Written from Entity's own calls.
package com.fenrato.widget.dataform.engine;

/**
 * Extra description of an entity's properties that may be handed to Entity's constructor. Entity
 * reads nothing from it, so it declares no members.
 */
public interface EntityProperties {
}
