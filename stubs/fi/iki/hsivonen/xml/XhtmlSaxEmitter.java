// Stand-in for fi.iki.hsivonen.xml.XhtmlSaxEmitter, which no registry here serves: only the
// members that fi.talrenex.xml calls, written from those callers.
package fi.iki.hsivonen.xml;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

/**
 * Sends SAX events for unprefixed elements in the XHTML namespace, and their text, to a handler.
 */
public class XhtmlSaxEmitter {

	private static final String XHTML_NS = "http://www.w3.org/1999/xhtml";
	private static final Attributes EMPTY_ATTRIBUTES = new AttributesImpl();

	private ContentHandler contentHandler;

	public XhtmlSaxEmitter(ContentHandler contentHandler) {
		this.contentHandler = contentHandler;
	}

	public void startElement(String name) throws SAXException {
		startElement(name, EMPTY_ATTRIBUTES);
	}

	public void startElement(String name, Attributes attrs) throws SAXException {
		this.contentHandler.startElement(XHTML_NS, name, name, attrs);
	}

	public void endElement(String name) throws SAXException {
		this.contentHandler.endElement(XHTML_NS, name, name);
	}

	public void characters(String text) throws SAXException {
		characters(text.toCharArray());
	}

	public void characters(char[] text) throws SAXException {
		this.contentHandler.characters(text, 0, text.length);
	}

}
