/*
 * Checks the small collection types of the publication model. These are attributes matched by name
 * and value, typed property lists with defaults and equality, resource lists with case-insensitive
 * paths, media types taken from file extensions, sections that match items by normalized name,
 * title pairs split on a bar, frames built from four-number rectangles, and page sets that count
 * included pages.
 */
package org.renvaren.app.lib.common.publication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.renvaren.app.lib.common.pages.Page;

public class PublicationModelTest {

	@Test
	public void attributesMatchNameAndValue() {
		Attributes attributes = new Attributes();
		attributes.set("lang", null, "en");
		attributes.set("style", "bold", "b");
		// Setting the same name and value again replaces the stored value instead of adding an
		// entry, so the size stays 2.
		attributes.set("style", "bold", "strong");
		assertEquals(2, attributes.size());
		assertEquals("strong", attributes.find("style", "bold").getAttributeValue());
		// find matches name and value together. A null value does not find "bold", and "lang",
		// which was stored with a null value, is not found by the value "en".
		assertNull(attributes.find("style", null));
		assertNull(attributes.find("lang", "en"));
		// getValue finds "lang", which was stored with a null value. "style" was stored only with
		// "bold" and gives null.
		assertEquals("en", attributes.getValue("lang"));
		assertNull(attributes.getValue("style"));
	}

	@Test
	public void propertiesAreTypedAndCompared() {
		PropertyList list = new PropertyList();
		list.setInt("columns", 2);
		list.setFloat("scale", 1.5f);
		list.setBoolean("rtl", true);
		list.put("name", "Genesis");
		// Setting a name again overwrites its typed value.
		list.setInt("columns", 3);
		list.setBoolean("rtl", false);
		assertEquals(3, list.getInt("columns"));
		assertEquals(1.5f, list.getFloat("scale"), 0);
		assertFalse(list.isTrue("rtl"));
		assertEquals("Genesis", list.getString("name"));
		// Missing names give the defaults "", 0 and false.
		assertEquals("", list.getString("missing"));
		assertEquals(0, list.getInt("missing"));
		assertFalse(list.getBoolean("missing"));

		list.add(new Property("added", "yes"));
		assertTrue(list.contains("added"));

		PropertyList other = new PropertyList();
		for (Property property : list) {
			other.put(property.getName(), property.getValue());
		}
		// A copy made through iteration and put is equal to the original, so equality compares
		// contents, and changing one value breaks it.
		assertEquals(list, other);
		other.put("name", "Exodus");
		assertNotEquals(list, other);
	}

	@Test
	public void resourcesAndMediaTypes() {
		ResourceList resources = new ResourceList();
		Resource image = resources.addResource("images/Map.PNG");
		image.setLabel("map");
		// Paths match regardless of case, so this returns the existing resource. Only the mp3 is
		// added, which makes the size 2.
		assertSame(image, resources.findOrAdd("IMAGES/map.png"));
		resources.findOrAdd("audio/gen1.mp3");
		assertEquals(2, resources.size());
		assertTrue(resources.containsPath("audio/GEN1.mp3"));
		resources.clearLabels();
		assertFalse(image.hasLabel());

		assertEquals(MediaType.IMAGE_PNG, image.getMediaType());
		assertEquals(MediaType.MEDIA_MP3, MediaType.fromExtension("audio/gen1.mp3"));
		// The extension matches regardless of case, so XHTML maps to HTML.
		assertEquals(MediaType.HTML, MediaType.fromExtension("page.XHTML"));
		// The only dot is in the directory name, and the result is NONE.
		assertEquals(MediaType.NONE, MediaType.fromExtension("v1.0/readme"));
		assertTrue(MediaType.isImageFile("a.jpeg"));
		assertFalse(MediaType.isImageFile("a.css"));
	}

	@Test
	public void sectionsFindItemsByNormalizedName() {
		SectionList sections = new SectionList();
		Section section = sections.addSection("toc");
		// This name uses e followed by a combining acute accent. The query below uses a
		// precomposed É in upper case, so matching ignores both composition and case.
		section.addItem().setName("Ge\u0301nesis");
		assertSame(section, sections.findSection("toc"));
		assertNull(sections.findSection("index"));
		assertTrue(section.hasItem("G\u00c9NESIS"));
		assertFalse(section.hasItem("Exodus"));
	}

	@Test
	public void titlePairsSplitOnBar() {
		// The text on each side of the bar is trimmed.
		TitlePair pair = new GroupList().addGroup().addItem(" Genesis | The beginning ");
		assertEquals("Genesis", pair.getTitle());
		assertEquals("The beginning", pair.getSubtitle());
		TitlePair single = new TitlePair("Exodus");
		// Without a bar, the subtitle is the whole title.
		assertEquals("Exodus", single.getSubtitle());
		TitlePair leading = new TitlePair("|Psalms");
		// A bar at the very start does not split the text, so title and subtitle are both the
		// whole string.
		assertEquals("|Psalms", leading.getTitle());
		assertEquals("|Psalms", leading.getSubtitle());
	}

	@Test
	public void framesTakeRectsOfFourNumbers() {
		// Rectangles accept commas or spaces as separators, and decimals. A frame built with both
		// rectangles has kind CUSTOM.
		Frame frame = new Frame("0, 0, 100.5, 200", "10 10 90 190");
		assertTrue(frame.hasOuterRect());
		assertTrue(frame.hasInnerRect());
		assertEquals(FrameType.CUSTOM, frame.getKind());
		Frame other = new Frame();
		// Three numbers do not make a rectangle, so the outer rectangle stays unset.
		other.setOuterRect("1 2 3");
		assertFalse(other.hasOuterRect());
	}

	@Test
	public void pageSetsCountIncludedPages() {
		PageSet pages = new PageSet();
		pages.add(new Page());
		Page hidden = new Page();
		hidden.setIncluded(false);
		pages.add(hidden);
		// A new page counts as included, and the page marked excluded is left out of the count.
		assertEquals(1, pages.getPageCount());
	}
}
