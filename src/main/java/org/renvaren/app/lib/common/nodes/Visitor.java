package org.renvaren.app.lib.common.nodes;

/**
 *  Receives the notifications sent by a {@link Walker}.
 */
public interface Visitor {
    /**
     * Sent by Walker.notifyBegin, only while the walker is enabled.
     */
    void begin();
    void visit(Paragraph node);
    void visit(Table node);
    void visit(Figure node);
    void visit(Labeled node);
    void visit(Quote node);
    void end();
}
