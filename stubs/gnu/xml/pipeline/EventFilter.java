// Stand-in for GNU JAXP's gnu.xml.pipeline.EventFilter, which no registry here serves: only the
// members that fi.talrenex.xml calls, written from those callers.
package gnu.xml.pipeline;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.DTDHandler;
import org.xml.sax.ErrorHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.SAXNotRecognizedException;

/**
 * A pipeline stage: getContentHandler() is what the stage before it, or the parser, sends events
 * to. Every ContentHandler event a subclass does not take is passed down to the next consumer's
 * content handler, and dropped where there is no next consumer.
 */
public class EventFilter implements EventConsumer, ContentHandler {

	/**
	 * The next consumer's content handler, taken when this filter is made.
	 */
	private ContentHandler next;
	private ContentHandler contentHandler;

	public EventFilter() {
	}

	public EventFilter(EventConsumer next) {
		this.next = next.getContentHandler();
	}

	public void setContentHandler(ContentHandler handler) {
		this.contentHandler = handler;
	}

	public ContentHandler getContentHandler() {
		return this.contentHandler;
	}

	public DTDHandler getDTDHandler() {
		return null;
	}

	public Object getProperty(String id) throws SAXNotRecognizedException {
		throw new SAXNotRecognizedException(id);
	}

	public void setErrorHandler(ErrorHandler handler) {
	}

	public void setDocumentLocator(Locator locator) {
		if (this.next != null) {
			this.next.setDocumentLocator(locator);
		}
	}

	public void startDocument() throws SAXException {
		if (this.next != null) {
			this.next.startDocument();
		}
	}

	public void endDocument() throws SAXException {
		if (this.next != null) {
			this.next.endDocument();
		}
	}

	public void startPrefixMapping(String prefix, String uri) throws SAXException {
		if (this.next != null) {
			this.next.startPrefixMapping(prefix, uri);
		}
	}

	public void endPrefixMapping(String prefix) throws SAXException {
		if (this.next != null) {
			this.next.endPrefixMapping(prefix);
		}
	}

	public void startElement(String uri, String localName, String qName, Attributes atts) throws SAXException {
		if (this.next != null) {
			this.next.startElement(uri, localName, qName, atts);
		}
	}

	public void endElement(String uri, String localName, String qName) throws SAXException {
		if (this.next != null) {
			this.next.endElement(uri, localName, qName);
		}
	}

	public void characters(char[] ch, int start, int length) throws SAXException {
		if (this.next != null) {
			this.next.characters(ch, start, length);
		}
	}

	public void ignorableWhitespace(char[] ch, int start, int length) throws SAXException {
		if (this.next != null) {
			this.next.ignorableWhitespace(ch, start, length);
		}
	}

	public void processingInstruction(String target, String data) throws SAXException {
		if (this.next != null) {
			this.next.processingInstruction(target, data);
		}
	}

	public void skippedEntity(String name) throws SAXException {
		if (this.next != null) {
			this.next.skippedEntity(name);
		}
	}

}
