/*
 * Node type with no members of its own; Walker.visit(Table) forwards it to each Visitor.
 */
package org.renvaren.app.lib.common.nodes;

public class Table extends AttributeHolder {
}
