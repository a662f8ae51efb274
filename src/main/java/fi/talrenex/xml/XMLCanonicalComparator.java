/*
 * Tells whether two XML documents are equal. Each is parsed with a namespace-aware DOM parser,
 * written with canonical output on into its own temporary file, and the two outputs are compared
 * as UTF-8 strings. External entities are looked up through an XML catalog resolver and entity
 * references are expanded. The File overload opens both files and closes them after the
 * comparison.
 */
package fi.talrenex.xml;

import dom.Writer;

import fi.talrenex.util.IOUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.xml.resolver.tools.CatalogResolver;
import org.w3c.dom.Document;
import org.xml.sax.EntityResolver;
import org.xml.sax.SAXException;

/**
 * A utility class for testing and comparing XML documents.
 * 
 * 
 */
public class XMLCanonicalComparator  {

  public static boolean compareDocuments(File doc1, File doc2)
      throws SAXException, IOException {
    try (InputStream in1 = new FileInputStream(doc1); InputStream in2 = new FileInputStream(doc2)) {
      return compareDocuments(in1, in2);
    }
  }

  public static boolean compareDocuments(InputStream doc1, InputStream doc2)
      throws SAXException, IOException {
	String charset = "UTF-8";
    File tempFile1 = File.createTempFile("xmlComp_", "_xmlComparator_1");
    File tempFile2 = File.createTempFile("xmlComp_", "_xmlComparator_2");
    FileOutputStream fileOutStream = new FileOutputStream(tempFile1);
    BufferedOutputStream fileOut = new BufferedOutputStream(fileOutStream);
    EntityResolver resolver = new CatalogResolver();
    DocumentBuilder builder = null;
    // The property is JVM-wide, so this and every later DocumentBuilderFactory.newInstance call in
    // the process get the Xerces factory.
    System.setProperty("javax.xml.parsers.DocumentBuilderFactory", "org.apache.xerces.jaxp.DocumentBuilderFactoryImpl");
    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    // With validation off no DTD is required; comments and element-content whitespace are kept, so
    // differences in them make the documents unequal.
    factory.setValidating(false); 
    factory.setIgnoringComments(false); 
    factory.setExpandEntityReferences(true);
    factory.setIgnoringElementContentWhitespace(false);
    factory.setNamespaceAware(true);		
    try {
		builder = factory.newDocumentBuilder();
	} catch (ParserConfigurationException e) {
		e.printStackTrace();
	}
    builder.setEntityResolver(resolver);
    Writer domWriter = new dom.Writer();
    domWriter.setCanonical(true);
    domWriter.setOutput(fileOut, charset);
    // A parse failure of either document is printed and thrown.
    try {
    	Document document = builder.parse(doc1);
      domWriter.write(document);
    } catch (Exception e) {
      e.printStackTrace();
      throw new SAXException(e);
    } finally {
      fileOut.close();
    }
    // The second document reuses the builder but gets a fresh writer and stream, since the first
    // stream has been closed.
    fileOutStream = new FileOutputStream(tempFile2);
    fileOut = new BufferedOutputStream(fileOutStream);
    domWriter = new dom.Writer();
    domWriter.setCanonical(true);
    domWriter.setOutput(fileOut, charset);
    try {
    	Document document = builder.parse(doc2);
        domWriter.write(document);
    } catch (Exception e) {
      e.printStackTrace();
      throw new SAXException(e);
    } finally {
      fileOut.close();
    }
    // Both outputs are read back whole, so any difference in canonical form yields false.
    String data1 = new String(IOUtils.readDataFromFile(tempFile1), charset);
    String data2 = new String(IOUtils.readDataFromFile(tempFile2), charset);
    return data1.equals(data2);
  }
  
}
