/*
 * Sets xml:lang on the first start tag of the stream, taken as the root, to the code for the
 * configured locale, replacing any existing value. Later elements pass unchanged.
 */
package fi.talrenex.xml;

import gnu.xml.pipeline.EventConsumer;
import gnu.xml.pipeline.EventFilter;

import java.util.Locale;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class RootLangInjector extends EventFilter {
	
	private Locale lang;
	/**
	 * Set after the first start tag and never cleared, so only one element per filter instance is
	 * changed.
	 */
	private boolean injected = false;

	public RootLangInjector(Locale lang) {
		super();
		setContentHandler(this);
		this.lang = lang;
	}
	public RootLangInjector(Locale lang, EventConsumer consumer) {
		super(consumer);
		setContentHandler(this);
		this.lang = lang;
	}
	
	
	public void startElement(String uri, String localName,
			String qName, Attributes atts) throws SAXException {
		if (this.injected) {
			super.startElement(uri, localName, qName, atts);
		}
		else {
			// Attributes is read-only, so a copy is edited; getIndex here matches the qualified
			// name xml:lang.
			org.xml.sax.helpers.AttributesImpl attributes = new org.xml.sax.helpers.AttributesImpl(atts);
			// An existing xml:lang is removed, so the injected one takes its place.
			int index = attributes.getIndex("xml:lang");
			if (index >= 0) {
				attributes.removeAttribute(index);
			}
			attributes.addAttribute(
				"http://www.w3.org/XML/1998/namespace", "lang", "xml:lang", "CDATA",
				LangUtil.localeToCode(this.lang)
			);
			super.startElement(uri, localName, qName, attributes);
			this.injected = true;
		}
		
	}

}
