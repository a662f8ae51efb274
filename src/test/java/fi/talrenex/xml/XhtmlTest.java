/*
 * Checks the markup two XHTML writers send to the Recorder. SimpleParagraphParser splits plain
 * text into p elements at blank lines, and isSomethingRendered reports whether it wrote any.
 * XhtmlEmitter's helpers for elements, table cells and form controls are compared as one recorded
 * string, attributes in their order.
 */
package fi.talrenex.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Locale;

import org.junit.Test;

/**
 * The XHTML that SimpleParagraphParser and XhtmlEmitter write.
 */
public class XhtmlTest {

	private Recorder recorder = new Recorder();

	@Test
	public void blankLinesSplitParagraphs() throws Exception {
		SimpleParagraphParser parser = new SimpleParagraphParser("a\nb\n\nc", this.recorder);
		parser.parse();
		// Each line break inside a paragraph becomes a space, so a and b each end with one, while
		// c ends the input and gets none.
		assertEquals("<p>a b </p><p>c</p>", this.recorder.out.toString());
		assertTrue(parser.isSomethingRendered());
	}

	@Test
	public void lineBreaksClassAndBlankText() throws Exception {
		// CRLF breaks as LF does and a lone CR as well; leading blank lines are skipped.
		SimpleParagraphParser parser = new SimpleParagraphParser("\r\n a\r\nb\r\n\r\nc\rd", this.recorder);
		parser.setHtmlClass("x");
		parser.parse();
		// The leading space of " a" is dropped, every p carries class x, and the lone CR between c
		// and d becomes a space.
		assertEquals("<p class=\"x\">a b </p><p class=\"x\">c d</p>", this.recorder.out.toString());
		SimpleParagraphParser blank = new SimpleParagraphParser(" \r\n\t\n", this.recorder);
		blank.parse();
		assertFalse(blank.isSomethingRendered());
		// Whitespace-only input writes nothing, so out still holds only the earlier output.
		assertEquals("<p class=\"x\">a b </p><p class=\"x\">c d</p>", this.recorder.out.toString());
	}

	@Test
	public void emitsFormParts() throws Exception {
		XhtmlEmitter emitter = new XhtmlEmitter(this.recorder);
		emitter.startElement("html", new Locale("fi", "FI"));
		emitter.startElementWithClass("table", "t");
		emitter.headCell("H", "left");
		emitter.textCell("T", "right");
		emitter.radioButtonCell("r", "1", true, "center");
		emitter.endElement("table");
		emitter.radioButton("r", "2", false);
		emitter.checkbox("c", true);
		emitter.checkbox("d", false);
		emitter.submitButton("s", "Go");
		emitter.textarea("a", "text");
		emitter.textInput("i", "v");
		emitter.hidden("h", "id");
		emitter.endElement("html");
		// Cells get valign top beside the given align, and both checkboxes have the value checked.
		// The textarea is 10 rows by 40 columns and the text input has size 40. Checked controls
		// carry checked="checked".
		assertEquals("<html xml:lang=\"fi-FI\"><table class=\"t\">"
				+ "<th align=\"left\" valign=\"top\">H</th><td align=\"right\" valign=\"top\">T</td>"
				+ "<td align=\"center\" valign=\"top\"><input name=\"r\" value=\"1\" type=\"radio\" checked=\"checked\"></input></td>"
				+ "</table><input name=\"r\" value=\"2\" type=\"radio\"></input>"
				+ "<input name=\"c\" value=\"checked\" type=\"checkbox\" checked=\"checked\"></input>"
				+ "<input name=\"d\" value=\"checked\" type=\"checkbox\"></input>"
				+ "<input name=\"s\" value=\"Go\" type=\"submit\"></input>"
				+ "<textarea name=\"a\" rows=\"10\" cols=\"40\">text</textarea>"
				+ "<input name=\"i\" value=\"v\" type=\"text\" size=\"40\"></input>"
				+ "<input name=\"h\" value=\"id\" type=\"hidden\"></input></html>", this.recorder.out.toString());
	}

}
