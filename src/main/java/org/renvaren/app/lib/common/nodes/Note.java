/*
 * Node type holding only the string and integer attribute maps it inherits.
 */
package org.renvaren.app.lib.common.nodes;

public class Note extends AttributeHolder {
}
