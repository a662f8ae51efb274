/*
 * Reads a whole file into a byte array through java.nio Files.
 */
package fi.talrenex.util;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class IOUtils {

	/**
	 * The file's whole content.
	 */
	public static byte[] readDataFromFile(File file) throws IOException {
		return Files.readAllBytes(file.toPath());
	}

}
