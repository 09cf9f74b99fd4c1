/*
 * Forwards begin, end and per-node notifications to each Visitor from getVisitors, in iteration
 * order, but only while the walker is enabled. Enabled is checked again on every call, so turning
 * off readiness or the settings mid-walk stops all later notifications. Subclasses supply the
 * visitors, the readiness test and the settings.
 */
package org.renvaren.app.lib.common.nodes;

import org.renvaren.app.lib.common.publication.Settings;

public abstract class Walker {
	/**
	 * isReady() is evaluated first and short-circuits, so getSettings() is not called while the
	 * walker is not ready.
	 */
	private boolean isEnabled() {
		return (isReady() && getSettings().isEnabled()); 
	}

	protected abstract boolean isReady();
	public abstract Iterable<Visitor> getVisitors();
	protected abstract Settings getSettings();

	public void notifyBegin() {
		if (isEnabled()) {
			for (Visitor visitor : getVisitors()) {
				visitor.begin();
			}
		}
	}

	public void notifyEnd() {
		if (isEnabled()) {
			for (Visitor visitor : getVisitors()) {
				visitor.end();
			}
		}
	}

	public void visit(Paragraph node) {
		if (isEnabled()) {
			for (Visitor visitor : getVisitors()) {
				visitor.visit(node);
			}
		}
	}

	public void visit(Table node) {
		if (isEnabled()) {
			for (Visitor visitor : getVisitors()) {
				visitor.visit(node);
			}
		}
	}

	public void visit(Figure node) {
		if (isEnabled()) {
			for (Visitor visitor : getVisitors()) {
				visitor.visit(node);
			}
		}
	}

	public void visit(Labeled node) {
		if (isEnabled()) {
			for (Visitor visitor : getVisitors()) {
				visitor.visit(node);
			}
		}
	}

	public void visit(Quote node) {
		if (isEnabled()) {
			for (Visitor visitor : getVisitors()) {
				visitor.visit(node);
			}
		}
	}
}
