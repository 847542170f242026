/*
 * Checks that MxlFile finds the root score through the first rootfile in META-INF/container.xml,
 * whatever the order of the zip entries. It also checks that MxlFile throws MxlException when the
 * container is absent or names an entry that is not in the zip.
 */
package com.talvovia.mxl;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MxlFileTest {

	@TempDir
	Path dir;

	/**
	 * Entries are name and content pairs written in the given order, so each test controls where
	 * they fall. The returned MxlFile is closed by the caller's try block.
	 */
	MxlFile zip(String... entries) throws Exception {
		Path f = dir.resolve("x.mxl");
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(f.toFile()))) {
			for (int i = 0; i < entries.length; i += 2) {
				zip.putNextEntry(new ZipEntry(entries[i]));
				zip.write(entries[i + 1].getBytes(StandardCharsets.UTF_8));
			}
		}
		return new MxlFile(f.toFile());
	}

	@Test
	void rootScoreIsTheFirstRootfileOfTheContainer() throws Exception {
		// other.xml is written first but listed second, so getting a/score.xml shows that the
		// choice follows the container's order and not the zip's.
		try (MxlFile mxl = zip("other.xml", "<other/>", "META-INF/container.xml",
				"<container><rootfiles><rootfile full-path=\"a/score.xml\"/><rootfile full-path=\"other.xml\"/>"
						+ "</rootfiles></container>", "a/score.xml", "<score-partwise/>");
				InputStream in = mxl.getInputStream()) {
			assertArrayEquals("<score-partwise/>".getBytes(StandardCharsets.UTF_8), in.readAllBytes());
		}
		try (MxlFile noContainer = zip("score.xml", "<score-partwise/>")) {
			assertThrows(MxlException.class, noContainer::getInputStream);
		}
		try (MxlFile missingRoot = zip("META-INF/container.xml",
				"<container><rootfiles><rootfile full-path=\"gone.xml\"/></rootfiles></container>")) {
			assertThrows(MxlException.class, missingRoot::getInputStream);
			// Asking for the missing entry by name also throws MxlException.
			assertThrows(MxlException.class, () -> missingRoot.getInputStream("gone.xml"));
		}
	}
}
