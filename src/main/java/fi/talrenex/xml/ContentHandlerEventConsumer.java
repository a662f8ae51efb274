package fi.talrenex.xml;

import gnu.xml.pipeline.EventConsumer;

import org.xml.sax.ContentHandler;
import org.xml.sax.DTDHandler;
import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXNotRecognizedException;

/**
 * An EventConsumer that just pushes events further into a
 * ContentHandler, for easy event filter chain closing.
 * 
 *
 */
public class ContentHandlerEventConsumer implements EventConsumer {
	
	/**
	 * Receives every event; the DTD handler, properties and error handler are not forwarded.
	 */
	private ContentHandler ch;
	

	public ContentHandlerEventConsumer(ContentHandler ch) {
		super();
		this.ch = ch;
	}

	
	public ContentHandler getContentHandler() {
		return this.ch;
	}

	public DTDHandler getDTDHandler() {
		return null;
	}

	/**
	 * Always null, so every property reads as unset instead of throwing SAXNotRecognizedException.
	 */
	public Object getProperty(String id) throws SAXNotRecognizedException {
		return null;
	}

	public void setErrorHandler(ErrorHandler handler) {
	}

}
