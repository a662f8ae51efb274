// Stand-in for GNU JAXP's gnu.xml.pipeline.EventConsumer, which no registry here serves: only the
// members that fi.talrenex.xml calls, written from those callers.
package gnu.xml.pipeline;

import org.xml.sax.ContentHandler;
import org.xml.sax.DTDHandler;
import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXNotRecognizedException;

/**
 * The end of a pipeline stage, where the events of the stage before it are delivered.
 */
public interface EventConsumer {

	ContentHandler getContentHandler();

	DTDHandler getDTDHandler();

	Object getProperty(String id) throws SAXNotRecognizedException;

	void setErrorHandler(ErrorHandler handler);

}
