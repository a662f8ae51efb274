/*
 * Rewrites the start tag of every XHTML form element so that it carries the configured action
 * attribute, replacing any action it already had. All other events pass through unchanged.
 */
package fi.talrenex.xml;

import gnu.xml.pipeline.EventConsumer;
import gnu.xml.pipeline.EventFilter;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Add the passed action attribute to XHTML forms.
 *
 */
public class FormActionInjector extends EventFilter {
	
	private String action;

	public FormActionInjector(String action) {
		super();
		this.action = action;
		setContentHandler(this);
	}
	public FormActionInjector(String action, EventConsumer consumer) {
		super(consumer);
		this.action = action;
		setContentHandler(this);
	}
	
	public void startElement(String uri, String localName,
			String qName, Attributes atts) throws SAXException {
		if ("form".equals(localName) && "http://www.w3.org/1999/xhtml".equals(uri)) {
			// Attributes has no mutators, so a mutable copy is edited and sent on instead.
			AttributesImpl attributes = new AttributesImpl(atts);
			// An existing action is removed, so the injected one takes its place.
			int index = attributes.getIndex("action");
			// The one-argument getIndex matches the qualified name, so only an unprefixed action
			// attribute is removed before the new one is added.
			if (index >= 0) {
				attributes.removeAttribute(index);
			}
			attributes.addAttribute("action", this.action);
			super.startElement(uri, localName, qName, attributes);
		}
		else {
			super.startElement(uri, localName, qName, atts);
		}
	}
	
}
