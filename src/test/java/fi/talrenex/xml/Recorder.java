/*
 * Turns SAX events into a string the tests compare. Tags use the qualified name only, and the
 * namespace URI never appears. Events not overridden, such as ignorableWhitespace and prefix
 * mappings, fall to DefaultHandler and leave no trace. The static helpers build a namespace-aware
 * JAXP parser and run it over a string.
 */
package fi.talrenex.xml;

import java.io.StringReader;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Test helper: writes the events it receives as markup, attributes in their order, ^ and $ for the
 * document's start and end.
 */
public class Recorder extends DefaultHandler {

	/**
	 * Collects everything appended since creation, and FiltersTest clears it with setLength(0)
	 * when it needs a fresh start.
	 */
	public final StringBuffer out = new StringBuffer();

	public void startDocument() {
		this.out.append('^');
	}

	public void endDocument() {
		this.out.append('$');
	}

	public void startElement(String uri, String localName, String qName, Attributes atts) {
		this.out.append('<').append(qName);
		for (int i = 0; i < atts.getLength(); i++) {
			// Attribute values are appended exactly as received, with no escaping.
			this.out.append(' ').append(atts.getQName(i)).append("=\"").append(atts.getValue(i)).append('"');
		}
		this.out.append('>');
	}

	public void endElement(String uri, String localName, String qName) {
		this.out.append("</").append(qName).append('>');
	}

	public void characters(char[] ch, int start, int length) {
		this.out.append(ch, start, length);
	}

	public void processingInstruction(String target, String data) {
		// A space separates target and data even when data is empty.
		this.out.append("<?").append(target).append(' ').append(data).append("?>");
	}

	/**
	 * A namespace-aware parser that sends its events to the handler.
	 */
	public static XMLReader reader(ContentHandler handler) throws Exception {
		SAXParserFactory factory = SAXParserFactory.newInstance();
		// Namespace awareness supplies the element URIs that the XHTML checks in the filters
		// depend on.
		factory.setNamespaceAware(true);
		XMLReader reader = factory.newSAXParser().getXMLReader();
		reader.setContentHandler(handler);
		return reader;
	}

	public static void parse(String xml, ContentHandler handler) throws Exception {
		reader(handler).parse(new InputSource(new StringReader(xml)));
	}

}
