/*
 * Resolves every external entity to the same file, whatever identifiers are requested.
 */
package fi.talrenex.xml;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class HardwiredFileEntityResolver implements EntityResolver {
	
	private File entity;
	
	public HardwiredFileEntityResolver(File entity) {
		super();
		this.entity = entity;
	}
	
	public InputSource resolveEntity(String publicId, String systemId) throws SAXException, IOException {
		// The requested identifiers are kept on the source so the parser still reports them. A new
		// stream is opened on each call, and a missing file throws FileNotFoundException.
		InputSource is = new InputSource();
		is.setPublicId(publicId);
		is.setSystemId(systemId);
		is.setByteStream(
			new FileInputStream(this.entity)
		);
		return is;
	}

}
