/*
 * Adds a shorthand for attributes without a namespace: the name serves as both local and qualified
 * name, with type CDATA.
 */
package fi.talrenex.xml;

import org.xml.sax.Attributes;

public class AttributesImpl extends org.xml.sax.helpers.AttributesImpl {
	
	public AttributesImpl() {
		super();
	}
	
	public AttributesImpl(Attributes atts) {
		super(atts);
	}
	
	public void addAttribute(String name, String value) {
		super.addAttribute("", name, name, "CDATA", value);
	}

}
