/*
 * Adds shortcuts to XhtmlSaxEmitter for form controls, table cells and elements with class or
 * xml:lang attributes. Each is sent as SAX start and end events to the wrapped content handler.
 * Most helpers clear and refill one shared attribute list right before their start tag, so values
 * never carry over from an earlier call.
 */
package fi.talrenex.xml;

import fi.iki.hsivonen.xml.XhtmlSaxEmitter;

import java.util.Locale;

import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;

/**
 * Additional capabilities for the XhtmlSaxEmitter.
 * 
 *
 */
public class XhtmlEmitter extends XhtmlSaxEmitter {

	/**
	 * Shared attribute list that each helper clears before use.
	 */
	protected AttributesImpl attrs = new AttributesImpl();

	
	public XhtmlEmitter(ContentHandler contentHandler) {
		super(contentHandler);
	}

	
	/**
	 * For example, startElementWithClass("p", "note") starts a p element with class "note".
	 */
	public void startElementWithClass(String name, String clazz) throws SAXException {
		this.attrs.clear();
		this.attrs.addAttribute("class", clazz);
		startElement(name, this.attrs);
	}
	
	
	/**
	 * Top-aligned header cell whose only content is the text; align is passed through as given.
	 */
	public void headCell(String text, String align) throws SAXException {
		this.attrs.clear();
		this.attrs.addAttribute("align", align);
		this.attrs.addAttribute("valign", "top");
		startElement("th", this.attrs);
		characters(text);
		endElement("th");
	}
	
	public void textCell(String text, String align) throws SAXException {
		this.attrs.clear();
		this.attrs.addAttribute("align", align);
		this.attrs.addAttribute("valign", "top");
		startElement("td", this.attrs);
		characters(text);
		endElement("td");
	}
	
	/**
	 * checked is added only when true, because in HTML its presence alone marks the control as
	 * checked.
	 */
	public void radioButton(String name, String value, boolean checked) throws SAXException {
		this.attrs.clear();
		this.attrs.addAttribute("name", name);
		this.attrs.addAttribute("value", value);
		this.attrs.addAttribute("type", "radio");
		if (checked) {
			this.attrs.addAttribute("checked", "checked");
		}
		startElement("input", this.attrs);
		endElement("input");
	}
	
	/**
	 * The submitted value is always "checked", so a ticked box shows up as its name being present.
	 */
	public void checkbox(String name, boolean checked) throws SAXException {
		this.attrs.clear();
		this.attrs.addAttribute("name", name);
		this.attrs.addAttribute("value", "checked");
		this.attrs.addAttribute("type", "checkbox");
		if (checked) {
			this.attrs.addAttribute("checked", "checked");
		}
		startElement("input", this.attrs);
		endElement("input");
	}
	
	/**
	 * The list is filled for the td, then cleared and refilled by radioButton for the input after
	 * the td start tag has gone out.
	 */
	public void radioButtonCell(String name, String value, boolean checked, String align) throws SAXException {
		this.attrs.clear();
		this.attrs.addAttribute("align", align);
		this.attrs.addAttribute("valign", "top");
		startElement("td", this.attrs);
		radioButton(name, value, checked);
		endElement("td");
	}
	
	
	public void submitButton(String name, String value) throws SAXException {
		this.attrs.clear();
		this.attrs.addAttribute("name", name);
		this.attrs.addAttribute("value", value);
		this.attrs.addAttribute("type", "submit");
		startElement("input", this.attrs);
		endElement("input");
	}	
	
	/**
	 * Fixed 10 rows by 40 columns; the value becomes the text content rather than an attribute.
	 */
	public void textarea(String name, String value) throws SAXException {
		this.attrs.clear();
		this.attrs.addAttribute("name", name);
		this.attrs.addAttribute("rows", "10");
		this.attrs.addAttribute("cols", "40");
		startElement("textarea", this.attrs);
		characters(value);
		endElement("textarea");
	}

	/**
	 * Builds the code from the language plus the country when it is longer than one character.
	 * Locale("fi", "FI") gives "fi-FI"; an empty country gives just "fi". A local list is used
	 * here, leaving the shared one untouched.
	 */
	public void startElement(String name, Locale lang)
			throws SAXException {
		StringBuffer buf = new StringBuffer();
		buf.append(lang.getLanguage());
		String country = lang.getCountry();
		if (country.length() > 1) {
			buf.append('-');
			buf.append(country);
		}
		AttributesImpl attrs = new AttributesImpl();
		attrs.addAttribute(
			"http://www.w3.org/XML/1998/namespace", "lang", "xml:lang", "CDATA",
			buf.toString()
		);
		super.startElement(name, attrs);
	}	
	
	/**
	 * Visible text field of size 40 with the given initial value.
	 */
	public void textInput(String name, String value) throws SAXException {
		this.attrs.clear();
		this.attrs.addAttribute("name", name);
		this.attrs.addAttribute("value", value);
		this.attrs.addAttribute("type", "text");
		this.attrs.addAttribute("size", "40");
		startElement("input", this.attrs);
		endElement("input");
	}

	public void hidden(String name, String value) throws SAXException {
		this.attrs.clear();
		this.attrs.addAttribute("name", name);
		this.attrs.addAttribute("value", value);
		this.attrs.addAttribute("type", "hidden");
		startElement("input", this.attrs);
		endElement("input");
	}

}
