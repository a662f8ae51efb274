/*
 * Runs an external Markdown converter as a child process, writes the given text to its standard
 * input as UTF-8, and exposes its standard output as the byte stream to be parsed. The input is
 * written in full and the pipe closed inside the constructor. A reader of the byte stream
 * therefore sees the converter's complete output for that text. The setters throw, so the stream
 * and encoding stay tied to the process.
 */
package fi.talrenex.xml;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;

import org.mortbay.util.IO;
import org.xml.sax.InputSource;

/**
 * Makes an input source for TagSoup from translated Markdown text.
 *
 */
public class MarkdownTagSoupInputSource extends InputSource {
	
	private static final String[] ARGS = { "--html4tags" };

	private Process markdown;
	
	
	private void startProcess() throws IOException {
		// The executable comes from the system property fi.talrenex.xml.markdownexecutable, else
		// "Markdown" on the PATH; ARGS follow it.
		String[] command = new String[ARGS.length + 1];
		command[0] = System.getProperty("fi.talrenex.xml.markdownexecutable", "Markdown");
		System.arraycopy(ARGS, 0, command, 1, ARGS.length);
		// exec with an array starts the process without a shell, so each element reaches the
		// converter as one argument.
		this.markdown = Runtime.getRuntime().exec(command);
	}
	
    public MarkdownTagSoupInputSource(String content) throws IOException {
		super();
		initWithString(content);
	}
    
    private void initWithString(String content) throws IOException {
    	startProcess();
    	// Closing the writer closes the process's standard input, which tells the converter the
    	// text has ended.
    	Writer out = new OutputStreamWriter(streamToMarkdown(), "UTF-8");
    	try {
    		out.write(content);
    		out.close();
    	} catch (IOException e) {
    		// Input that can't be handed on ends the process; destroy() closes its pipes too.
    		this.markdown.destroy();
    		throw e;
    	}
    }
	
    
	public MarkdownTagSoupInputSource(Reader content) throws IOException {
		super();
		initWithReader(content);
	}
    
    private void initWithReader(Reader content) throws IOException {
    	startProcess();
    	Writer out = new OutputStreamWriter(streamToMarkdown(), "UTF-8");
    	try {
    		IO.copy(content, out);
    		out.close();
    	} catch (IOException e) {
    		this.markdown.destroy();
    		throw e;
    	}
    }
	
	
	private OutputStream streamToMarkdown() {
		return this.markdown.getOutputStream();
	}
	
	/**
	 * Reads directly from the converter's standard output, so the data is consumed as it is
	 * parsed.
	 */
	public InputStream getByteStream() {
		return this.markdown.getInputStream();
	}

	/**
	 * SAX parsers prefer a character stream when one is present; null makes them fall back to the
	 * byte stream.
	 */
	public Reader getCharacterStream() {
		return null;
	}

	public String getEncoding() {
		return "UTF-8";
	}
	
	public void setByteStream(InputStream stream) {
		throw new RuntimeException("Not supported.");
	}
	
	public void setCharacterStream(Reader reader) {
		throw new RuntimeException("Not supported.");
	}
	
	public void setEncoding(String encoding) {
		throw new RuntimeException("Not supported.");
	}

}
