package com.talvovia.doletfinale;

import com.talvovia.finaletools.FinaleFromXml;
import com.talvovia.finaletools.FinaleToXml;
import com.talvovia.finaletools.SmartMusic;
import com.talvovia.fonttools.FinaleFont;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

/**
 * The start: the host calls main with its command, one of
 * {@code import [FILE]}, {@code export FILE} or {@code smartmusic IN OUT}.
 * The exit status is 0 on success and 1 on failure.
 */
public final class DoletFinale {

	static int counter;

	private DoletFinale() {}

	public static void main(String[] args) {
		boolean ok = false;
		String command = args.length > 0 ? args[0] : "";
		if (command.equals("import")) {
			File f = args.length > 1 ? new File(args[1]) : chooseImportFile();
			ok = f != null && new FinaleFromXml().read(f.getPath());
		} else if (command.equals("export") && args.length > 1) {
			ok = new FinaleToXml().write(args[1]);
		} else if (command.equals("smartmusic") && args.length > 2) {
			ok = new SmartMusic().translate(args[1], args[2]);
		} else {
			System.err.println("usage: DoletFinale import [FILE] | export FILE | smartmusic IN OUT");
		}
		System.exit(ok ? 0 : 1);
	}

	/**
	 * Lets the user pick the MusicXML file to import.
	 * @return the chosen file, or null when the user cancels
	 */
	private static File chooseImportFile() {
		JFileChooser chooser = new JFileChooser();
		chooser.setFileFilter(new ImportFileFilter());
		if (chooser.showOpenDialog(null) != JFileChooser.APPROVE_OPTION)
			return null;
		return chooser.getSelectedFile();
	}

/**
 * The Class ImportFileFilter.
 */
static class ImportFileFilter extends FileFilter {
	
	private static String strings[];
	static
	{
		strings =
			new String[]{ decode(""), decode("") };
	}

	private ImportFileFilter() {}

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
}
