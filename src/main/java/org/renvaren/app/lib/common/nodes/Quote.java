/*
 * Node type with no members of its own; Walker.visit(Quote) forwards it to each Visitor.
 */
package org.renvaren.app.lib.common.nodes;

public class Quote extends AttributeHolder {
}
