/*
 * Passes character data through unchanged except for UTF-16 surrogates: each high surrogate
 * becomes one U+FFFD and each low surrogate is dropped, so a full surrogate pair turns into a
 * single replacement character.
 */
package fi.talrenex.xml;

import gnu.xml.pipeline.EventConsumer;
import gnu.xml.pipeline.EventFilter;

import org.xml.sax.SAXException;

public class AstralContentFilter extends EventFilter {
	
	private static final char[] REPLACEMENT_CHARACTER = { (char)0xFFFD };
	
	public AstralContentFilter() {
		setContentHandler(this);
	}
	
	public AstralContentFilter(EventConsumer consumer) {
		super(consumer);
		setContentHandler(this);
	}
	
	
	public void characters(char[] ch, int start, int length) throws SAXException {
		char c;
		int s = start;
		int i = start;
		int end = start + length;
		for (; i < end; i++) {
			c = ch[i];
			// Text before the surrogate is flushed first to keep order, e.g. "a", pair, "b" goes
			// out as "a", U+FFFD, "b".
			if (0xD800 <= c && c <= 0xDFFF) {
				if (s < i) {
					super.characters(ch, s, i - s);
				}
				if (0xD800 <= c && c <= 0xDBFF) {
					super.characters(REPLACEMENT_CHARACTER, 0, 1);
				}
				s = i + 1; // Skip the surrogate
			}
		}
		if (s < i) {
			super.characters(ch, s, i - s);
		}
	}

}
