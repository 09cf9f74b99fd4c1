/*
 * Node type with no members of its own; Walker.visit(Paragraph) forwards it to each Visitor.
 */
package org.renvaren.app.lib.common.nodes;

public class Paragraph extends AttributeHolder {
}
