// Example of the library's use: the Markdown file named on the command line, through the Markdown
// program, TagSoup and the library's filters, printed as an XHTML page. The README shows how to run it.
import fi.talrenex.xml.BodyContentPassFilter;
import fi.talrenex.xml.ContentHandlerEventConsumer;
import fi.talrenex.xml.FormActionInjector;
import fi.talrenex.xml.MarkdownTagSoupInputSource;
import fi.talrenex.xml.StringInjector;
import fi.talrenex.xml.XhtmlEmitter;

import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.Collections;
import java.util.Locale;

import javax.xml.transform.TransformerFactory;
import javax.xml.transform.sax.SAXTransformerFactory;
import javax.xml.transform.sax.TransformerHandler;
import javax.xml.transform.stream.StreamResult;

import org.ccil.cowan.tagsoup.Parser;

public class MarkdownPage {

	public static void main(String[] args) throws Exception {
		// An identity TransformerHandler serializes every SAX event it receives to standard
		// output. The page skeleton below and the parsed Markdown both write into this one
		// handler.
		TransformerHandler serializer = ((SAXTransformerFactory) TransformerFactory.newInstance()).newTransformerHandler();
		serializer.setResult(new StreamResult(System.out));
		// Events pass through BodyContentPassFilter, StringInjector and FormActionInjector, in
		// that order, to the serializer. The filter tests show that only XHTML body content gets
		// through, so TagSoup's own document, html and body events do not repeat the page's.
		BodyContentPassFilter chain = new BodyContentPassFilter(
				new StringInjector(Collections.singletonMap("name", "reader"),
				new FormActionInjector("/search", new ContentHandlerEventConsumer(serializer))));
		Parser tagsoup = new Parser();
		tagsoup.setContentHandler(chain.getContentHandler());

		XhtmlEmitter page = new XhtmlEmitter(serializer);
		serializer.startDocument();
		// The page is opened by hand, and the en_GB locale gives the html element xml:lang en-GB.
		page.startElement("html", new Locale("en", "GB"));
		page.startElement("head");
		page.startElement("title");
		page.characters(args[0]);
		page.endElement("title");
		page.endElement("head");
		page.startElement("body");
		// args[0] names the file, which is read as UTF-8, and its parsed content lands between the
		// body tags.
		tagsoup.parse(new MarkdownTagSoupInputSource(new InputStreamReader(new FileInputStream(args[0]), "UTF-8")));
		page.endElement("body");
		page.endElement("html");
		serializer.endDocument();
		System.out.println();
	}

}
