/*
 * Node type with no members of its own; Walker.visit(Figure) forwards it to each Visitor.
 */
package org.renvaren.app.lib.common.nodes;

public class Figure extends AttributeHolder {
}
