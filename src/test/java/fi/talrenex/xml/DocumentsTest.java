/*
 * Tests three pieces against real input. HardwiredFileEntityResolver takes the DTD from one fixed
 * file whatever system id the document names. MarkdownTagSoupInputSource gives the Markdown
 * program's HTML as a byte stream and as input TagSoup parses directly. XMLCanonicalComparator
 * compares documents from files or streams. Parsed events go to the Recorder, whose out text is
 * compared with the expected markup.
 */
package fi.talrenex.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.StringReader;
import java.nio.file.Files;

import org.ccil.cowan.tagsoup.Parser;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.mortbay.util.IO;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Entities from a file, Markdown through the Markdown program and TagSoup, and canonical comparison.
 */
public class DocumentsTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private Recorder recorder = new Recorder();

	/**
	 * Writes the content as UTF-8 to a new file in the temporary folder, which JUnit removes after
	 * each test.
	 */
	private File file(String content) throws Exception {
		File file = this.folder.newFile();
		Files.write(file.toPath(), content.getBytes("UTF-8"));
		return file;
	}

	private static InputStream stream(String content) throws Exception {
		return new ByteArrayInputStream(content.getBytes("UTF-8"));
	}

	@Test
	public void everyEntityIsReadFromTheFile() throws Exception {
		XMLReader reader = Recorder.reader(this.recorder);
		reader.setEntityResolver(new HardwiredFileEntityResolver(file("<!ENTITY who 'world'>")));
		// missing.dtd does not exist, so the entity who can only come from the file handed to the
		// resolver.
		String xml = "<!DOCTYPE r SYSTEM 'missing.dtd'><r>&who;</r>";
		reader.parse(new InputSource(new StringReader(xml)));
		assertEquals("^<r>world</r>$", this.recorder.out.toString());
		reader.setEntityResolver(new HardwiredFileEntityResolver(new File(this.folder.getRoot(), "none")));
		assertThrows(FileNotFoundException.class, () -> reader.parse(new InputSource(new StringReader(xml))));
	}

	@Test
	public void markdownComesBackAsHtmlForTagSoup() throws Exception {
		String text = "# Title\n\nSome *text*.\n\n---\n";
		// The program is given ARGS, so it writes HTML 4 tags.
		assertEquals("<h1>Title</h1>\n\n<p>Some <em>text</em>.</p>\n\n<hr>\n", IO.toString(new MarkdownTagSoupInputSource(text).getByteStream()));
		Parser parser = new Parser();
		parser.setContentHandler(this.recorder);
		parser.parse(new MarkdownTagSoupInputSource(new StringReader(text)));
		// TagSoup wraps the fragment in html and body and gives the empty hr an end tag, so the
		// Recorder shows a pair.
		assertEquals("^<html><body><h1>Title</h1>\n\n<p>Some <em>text</em>.</p>\n\n<hr></hr>\n</body></html>$",
				this.recorder.out.toString());
	}

	@Test
	public void canonicallySameDocumentsCompareEqual() throws Exception {
		// The attribute order, the XML declaration and the empty-element syntax differ, yet the
		// documents count as equal.
		assertTrue(XMLCanonicalComparator.compareDocuments(file("<r b=\"2\" a='1'><e/></r>"),
				file("<?xml version='1.0'?>\n<r a='1' b='2'><e></e></r>")));
		assertFalse(XMLCanonicalComparator.compareDocuments(stream("<r a='1'/>"), stream("<r a='2'/>")));
		// An unclosed root makes the comparison throw instead of returning false.
		assertThrows(SAXException.class, () -> XMLCanonicalComparator.compareDocuments(stream("<r/>"), stream("<r>")));
	}

}
