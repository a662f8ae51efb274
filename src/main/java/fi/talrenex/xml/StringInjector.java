/*
 * Replaces each processing instruction with the target "string" by the text of the map value
 * stored under its trimmed data, emitted as character data. Other instructions pass on unchanged.
 */
package fi.talrenex.xml;

import gnu.xml.pipeline.EventConsumer;
import gnu.xml.pipeline.EventFilter;

import java.util.Map;

import org.xml.sax.SAXException;

public class StringInjector extends EventFilter {
	
	private Map map;

	public StringInjector(Map map) {
		super();
		this.map = map;
		setContentHandler(this);
	}
	public StringInjector(Map map, EventConsumer ec) {
		super(ec);
		this.map = map;
		setContentHandler(this);
	}
	
	public void processingInstruction(String target, String data) throws SAXException {
		if ("string".equals(target)) {
			String trimmed = data.trim();
			Object val = this.map.get(trimmed);
			// A missing key, or one mapped to null, stops the parse with a SAXException.
			if (val == null) {
				throw new SAXException("No value for " + trimmed);
			}
			char[] chars = val.toString().toCharArray();
			super.characters(chars, 0, chars.length);
		}
		else {
			super.processingInstruction(target, data);
		}
	}
	

}
