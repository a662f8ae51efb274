/*
 * Splits plain text into p elements for a content handler. Blank lines separate paragraphs, each
 * other line break becomes one space, and whitespace before a paragraph is skipped. Text runs go
 * straight from the character array to the handler. Tags and joining spaces go through an
 * XhtmlEmitter on the same handler, so both keep their order. A class set before parse is put on
 * every paragraph.
 */
package fi.talrenex.xml;

import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;

/**
 * Simplest possible Markdown-inspired paragraph parser.
 * 
 *
 */
public class SimpleParagraphParser {
	
	private char[] content;
	private XhtmlEmitter emitter;
	private ContentHandler contentHandler;
	private String htmlClass = null;
	/**
	 * One-space buffer passed to the emitter for each single line break.
	 */
	private char[] SPACE = { ' ' };
	/**
	 * Set once any paragraph opens, so empty or all-whitespace input leaves it false.
	 */
	private boolean somethingRendered = false;
	
	
	public SimpleParagraphParser(String content, ContentHandler contentHandler) {
		super();
		this.content = content.toCharArray();
		this.emitter = new XhtmlEmitter(contentHandler);
		this.contentHandler = contentHandler;
	}
    
    public void parse() throws SAXException {
    	int i = 0, len = this.content.length, start = 0;
    	boolean paraOpen = false, prevWasSpace = false;
    	while (i < len) {
    		if (!paraOpen) {
	    		while (i < len) {
	    			switch (this.content[i]) {
	    			case '\r':
	    			case '\n':
	    			case '\t':
	    			case ' ':
	    				i++;
	    				continue;
	    			default:
	    				break;
	    			}
	    			break;
	    		}
    		}
    		if (i < len) {
    			if (!paraOpen) {
    				if (this.htmlClass == null) {
    					this.emitter.startElement("p");
    				}
    				else {
    					this.emitter.startElementWithClass("p", this.htmlClass);
    				}
    				this.somethingRendered = true;
	    			paraOpen = true;
	    			start = i;
    			}
	    		// Each line break flushes the current run and emits a space, and a second break
	    		// directly after it closes the paragraph. For example, "a\n\nb" gives <p>a
	    		// </p><p>b</p>. "a\n \nb" stays one paragraph, because the space between the
	    		// breaks resets prevWasSpace.
	    		while (i < len) {
	    			switch (this.content[i]) {
	    			case '\n':
	    				break;
	    			case '\r':
	    				// CR LF is folded: text before the CR is flushed and the loop steps onto
	    				// the LF, which then counts as the single break.
	    				if (i + 1 < len && this.content[i+1] == '\n') {
	    					if (start < i) {
	    						this.contentHandler.characters(this.content, start, i - start);
	    					}
	    					i++;
	    					start = i;
	    					continue;
	    				}
	    				// A lone CR counts as a line break
	    				break;
	    			default:
	    				prevWasSpace = false;
	    				i++;
	    				continue;
	    			}
	    			if (prevWasSpace) {
	    				if (start < i) {
	    					this.contentHandler.characters(this.content, start, i - start);
	    				}
	    				i++;
	    				start = i;
	    				prevWasSpace = false;
	    				break;
	    			}
	    			if (start < i) {
	    				this.contentHandler.characters(this.content, start, i - start);
	    			}
	    			i++;
	    			start = i;
	    			this.emitter.characters(this.SPACE);
	    			prevWasSpace = true;
	    		}
	    		// Flushes the last run when the input ends inside a paragraph.
	    		if (start < i) {
	    			this.contentHandler.characters(this.content, start, i - start);
	    			start = i;
	    		}
    		}
    		if (paraOpen) {
    			this.emitter.endElement("p");
    			paraOpen = false;
    		}
    	}
    }


	/**
	 * @return the somethingRendered
	 */
	public boolean isSomethingRendered() {
		return somethingRendered;
	}


	/**
	 * @return the htmlClass
	 */
	public String getHtmlClass() {
		return htmlClass;
	}


	/**
	 * @param htmlClass the htmlClass to set
	 */
	public void setHtmlClass(String htmlClass) {
		this.htmlClass = htmlClass;
	}

}
