/*
 * Checks each SAX filter by parsing a short document into its getContentHandler() and recording
 * what reaches the end of the chain. The ContentHandlerEventConsumer wraps the shared Recorder, so
 * every test compares the Recorder's out text with the expected markup. Some tests call a filter
 * method directly to reach cases no parser produces. Target gives MethodInvocator public methods
 * to call: one counts its calls, one throws an unchecked exception and one throws a SAXException.
 */
package fi.talrenex.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import gnu.xml.pipeline.EventFilter;

import java.util.Collections;
import java.util.Locale;

import org.junit.Test;
import org.xml.sax.SAXException;

/**
 * The SAX filters, each fed by a parser and ending in a ContentHandlerEventConsumer.
 */
public class FiltersTest {

	private static final String XHTML = "http://www.w3.org/1999/xhtml";

	private Recorder recorder = new Recorder();
	/**
	 * Each test's filter delivers here, and out keeps growing, so a later assertion also sees what
	 * earlier parses left unless out is cleared.
	 */
	private ContentHandlerEventConsumer end = new ContentHandlerEventConsumer(this.recorder);

	@Test
	public void astralCharactersBecomeOneReplacementCharacter() throws Exception {
		AstralContentFilter filter = new AstralContentFilter(this.end);
		Recorder.parse("<r>a&#x1F600;b&#x1F601;</r>", filter.getContentHandler());
		// Each emoji is two UTF-16 chars and becomes a single U+FFFD, so a and b are each followed
		// by one replacement character.
		assertEquals("^<r>a\uFFFDb\uFFFD</r>$", this.recorder.out.toString());
		// A lone low surrogate, which no parser hands on, is dropped and the text keeps its order.
		this.recorder.out.setLength(0);
		filter.characters("x\uDC00yz".toCharArray(), 0, 4);
		assertEquals("xyz", this.recorder.out.toString());
	}

	@Test
	public void onlyXhtmlBodyContentPasses() throws Exception {
		BodyContentPassFilter filter = new BodyContentPassFilter(this.end);
		Recorder.parse("<html xmlns='" + XHTML + "'><head><title>t</title></head>"
				+ "<body><p>x<?pi d?></p></body><p>after</p></html>", filter.getContentHandler());
		// Head content, the p after body and the document events are all dropped, but the
		// processing instruction inside body stays.
		assertEquals("<p>x<?pi d?></p>", this.recorder.out.toString());
		// A body outside the XHTML namespace does not open.
		Recorder.parse("<html><body><p>x</p></body></html>", filter.getContentHandler());
		assertEquals("<p>x<?pi d?></p>", this.recorder.out.toString());
	}

	@Test
	public void chainEndsInTheConsumersHandler() throws Exception {
		EventFilter chain = new AstralContentFilter(new RootLangInjector(Locale.ENGLISH, this.end));
		Recorder.parse("<r a='1'>t<?p d?><e/></r>", chain.getContentHandler());
		// Events pass through AstralContentFilter and then RootLangInjector, which appends
		// xml:lang after the root's existing attribute a.
		assertEquals("^<r a=\"1\" xml:lang=\"en\">t<?p d?><e></e></r>$", this.recorder.out.toString());
	}

	@Test
	public void xhtmlFormsGetTheAction() throws Exception {
		Recorder.parse("<div xmlns='" + XHTML + "'><form><p/></form><form action='old' method='post'/>"
				+ "<form xmlns=''/></div>", new FormActionInjector("/go", this.end).getContentHandler());
		// The form with no action gains one. The form with action old gets /go, placed after
		// method. The form with xmlns='' is outside XHTML and is left untouched.
		assertEquals("^<div><form action=\"/go\"><p></p></form><form method=\"post\" action=\"/go\"></form>"
				+ "<form></form></div>$", this.recorder.out.toString());
	}

	@Test
	public void rootAloneGetsTheLanguage() throws Exception {
		Recorder.parse("<r xml:lang='en' a='1'><c xml:lang='sv'/></r>",
				new RootLangInjector(new Locale("fi", "FI"), this.end).getContentHandler());
		// The root's own xml:lang is replaced by fi-FI and moved after a, while the child keeps
		// sv.
		assertEquals("^<r a=\"1\" xml:lang=\"fi-FI\"><c xml:lang=\"sv\"></c></r>$", this.recorder.out.toString());
	}

	@Test
	public void stringInstructionBecomesTheText() throws Exception {
		StringInjector injector = new StringInjector(Collections.singletonMap("name", "World"), this.end);
		Recorder.parse("<r>Hello <?string  name ?><?other d?></r>", injector.getContentHandler());
		// The data " name " still finds World, so it is trimmed before the lookup. The other
		// target passes on unchanged.
		assertEquals("^<r>Hello World<?other d?></r>$", this.recorder.out.toString());
		SAXException e = assertThrows(SAXException.class,
				() -> injector.processingInstruction("string", "missing"));
		assertEquals("No value for missing", e.getMessage());
	}

	public static class Target {
		public int calls;

		public void call() {
			this.calls++;
		}

		public void fail() {
			throw new IllegalStateException();
		}

		public void refuse() throws SAXException {
			throw new SAXException("refused");
		}
	}

	@Test
	public void methodInstructionCallsTheMethod() throws Exception {
		Target target = new Target();
		Recorder.parse("<r><?method call ?><?other d?></r>", new MethodInvocator(target, this.end).getContentHandler());
		assertEquals(1, target.calls);
		// call runs exactly once, and the method instruction is consumed rather than passed on.
		assertEquals("^<r><?other d?></r>$", this.recorder.out.toString());
	}

	@Test
	public void methodErrorsSurfaceAsSAXException() {
		MethodInvocator invocator = new MethodInvocator(new Target(), this.end);
		// A missing method and an unchecked exception arrive wrapped, as getException shows. A
		// SAXException thrown by the method surfaces with its own message.
		assertTrue(assertThrows(SAXException.class, () -> invocator.processingInstruction("method", "missing"))
				.getException() instanceof NoSuchMethodException);
		assertTrue(assertThrows(SAXException.class, () -> invocator.processingInstruction("method", "fail"))
				.getException() instanceof IllegalStateException);
		assertEquals("refused", assertThrows(SAXException.class,
				() -> invocator.processingInstruction("method", "refuse")).getMessage());
	}

}
