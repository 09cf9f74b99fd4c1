/*
 * Checks that a walker passes begin, each node kind and end on to every visitor it returns, in
 * list order for each event. It also checks that nothing is passed on when the walker is not ready
 * or its settings are disabled. The anonymous walker reads this test's ready and settings fields,
 * so each test flips them before calling walk.
 */
package org.renvaren.app.lib.common.nodes;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;
import org.renvaren.app.lib.common.publication.Settings;

public class WalkerTest {
	private final StringBuilder heard = new StringBuilder();
	private final Settings settings = new Settings();
	private boolean ready = true;

	/**
	 * Each recorder appends its name and the event to the shared buffer, so the combined string
	 * shows the order of calls across visitors.
	 */
	private class Recorder implements Visitor {
		private final String name;

		Recorder(String name) {
			this.name = name;
		}

		public void begin() { heard.append(name).append(":begin "); }
		public void visit(Paragraph node) { heard.append(name).append(":paragraph "); }
		public void visit(Table node) { heard.append(name).append(":table "); }
		public void visit(Figure node) { heard.append(name).append(":figure "); }
		/**
		 * Labeled nodes are recorded by their caption, which shows that the node passed in is the
		 * one that was visited.
		 */
		public void visit(Labeled node) { heard.append(name).append(":").append(node.getCaption()).append(" "); }
		public void visit(Quote node) { heard.append(name).append(":quote "); }
		public void end() { heard.append(name).append(":end "); }
	}

	private final Walker walker = new Walker() {
		protected boolean isReady() { return ready; }
		public Iterable<Visitor> getVisitors() { return Arrays.<Visitor>asList(new Recorder("a"), new Recorder("b")); }
		protected Settings getSettings() { return settings; }
	};

	private String walk() {
		// Clearing the buffer first makes each call return only its own walk.
		heard.setLength(0);
		walker.notifyBegin();
		walker.visit(new Paragraph());
		walker.visit(new Table());
		walker.visit(new Figure());
		walker.visit(new Labeled().withCaption("caption"));
		walker.visit(new Quote());
		walker.notifyEnd();
		return heard.toString();
	}

	@Test
	public void everyVisitorHearsEachNodeInOrder() {
		// Both a and b hear each event before the next event starts, so visitors are notified
		// event by event rather than one visitor at a time.
		assertEquals("a:begin b:begin a:paragraph b:paragraph a:table b:table a:figure b:figure "
				+ "a:caption b:caption a:quote b:quote a:end b:end ", walk());
	}

	@Test
	public void nothingIsHeardWhenNotReadyOrDisabled() {
		ready = false;
		assertEquals("", walk());
		ready = true;
		// Even with ready set to true, disabled settings keep every visitor silent.
		settings.setEnabled(false);
		assertEquals("", walk());
	}
}
