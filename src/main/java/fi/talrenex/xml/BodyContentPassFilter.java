/*
 * Forwards only the events inside an XHTML body element and drops the body tags themselves and
 * everything outside them. One flag gates every content callback. The body start tag sets it, and
 * the body end tag or either document boundary clears it. Document start and end are not passed on
 * at all; they only reset the flag.
 */
package fi.talrenex.xml;

import gnu.xml.pipeline.EventConsumer;
import gnu.xml.pipeline.EventFilter;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Isolate the body content of HTML documents.
 *
 */
public class BodyContentPassFilter extends EventFilter {
	
	/**
	 * True between the body start and end tags. Body elements are not counted, so the first body
	 * end tag closes the gate even if body elements were nested.
	 */
	private boolean pass = false;
	
	
	public BodyContentPassFilter() {
		super();
		setContentHandler(this);
	}
	
	public BodyContentPassFilter(EventConsumer consumer) {
		super(consumer);
		setContentHandler(this);
	}
	
	
	public void characters(char[] ch, int start, int length) throws SAXException {
		if (pass) {
			super.characters(ch, start, length);
		}
	}
	
	public void endDocument() throws SAXException {
		this.pass = false;
	}
	
	public void endElement(String uri, String localName, String qName) throws SAXException {
		// The namespace must be XHTML to count as the boundary, so an unqualified body element is
		// handled like any other element.
		if ("body".equals(localName) && "http://www.w3.org/1999/xhtml".equals(uri)) {
			this.pass = false;
		}
		else if (this.pass) {
			super.endElement(uri, localName, qName);
		}
	}
	
	public void ignorableWhitespace(char[] ch, int start, int length) throws SAXException {
		if (this.pass) {
			super.ignorableWhitespace(ch, start, length);
		}
	}
	
	public void processingInstruction(String target, String data) throws SAXException {
		if (this.pass) {
			super.processingInstruction(target, data);
		}
	}
	
	public void skippedEntity(String name) throws SAXException {
		if (this.pass) {
			super.skippedEntity(name);
		}
	}
	
	public void startDocument() throws SAXException {
		this.pass = false;
	}
	
	public void startElement(String uri, String localName, String qName, Attributes atts) throws SAXException {
		if ("body".equals(localName) && "http://www.w3.org/1999/xhtml".equals(uri)) {
			this.pass = true;
		}
		else if (this.pass) {
			super.startElement(uri, localName, qName, atts);
		}
	}

}
