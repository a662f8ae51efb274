package fi.talrenex.xml;

import java.util.Locale;

public class LangUtil {

	/**
	 * The language, or language-country when the country has at least two characters, like
	 * "fi-FI"; the same code XhtmlEmitter writes as xml:lang.
	 */
	public static String localeToCode(Locale lang) {
		String country = lang.getCountry();
		// An empty or one-letter country is dropped: Locale("en") gives "en", Locale("fi", "FI")
		// gives "fi-FI".
		if (country.length() > 1) {
			return lang.getLanguage() + '-' + country;
		}
		return lang.getLanguage();
	}

}
