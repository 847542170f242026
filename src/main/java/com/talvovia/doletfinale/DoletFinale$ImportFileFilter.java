package com.talvovia.doletfinale;

import com.talvovia.fonttools.FinaleFont;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * The Class ImportFileFilter.
 */
class DoletFinale$ImportFileFilter extends FileFilter {
	
	private static String strings[];
	static
	{
		strings =
			new String[]{ decode(""), decode("") };
	}

	private DoletFinale$ImportFileFilter() {}

	DoletFinale$ImportFileFilter(DoletFinale$1 o) {
		this();
	}

	/**
	 * Decodes an obfuscated string literal.
	 * @param encoded the encoded literal
	 * @return the decoded, interned string
	 */
	private static String decode(String encoded) {
		char c[] = encoded.toCharArray();
		for (int i = 0; i < c.length; i++) {
			c[i] ^= (i % 5 == 0 ? 69 : i % 5 == 1 ? 126
					: i % 5 == 2 ? 53 : i % 5 == 3 ? 16 : 45);
		}
		return new String(c).intern();
	}
	

	/* (non-Javadoc)
	 * @see javax.swing.filechooser.FileFilter#accept(java.io.File)
	 */
	public boolean accept(final File f) {
		int counter = DoletFinale.counter;
		boolean ret = ((f.getName().toLowerCase().endsWith(strings[1])) || f
						.isDirectory());
		if (FinaleFont.counter != 0) {
			counter++;
			DoletFinale.counter = counter;
		}
		return ret;}

	public String getDescription() { return strings[0]; }}
