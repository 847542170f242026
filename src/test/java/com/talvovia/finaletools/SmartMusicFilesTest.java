/*
 * Checks how SMP files are recognised by their header and SMPX files by their first zip entry, and
 * what SmpConverter reports for a missing file, missing notation data and each type code. The
 * helpers build every test file byte by byte in the temp directory, so each case states exactly
 * the chunks it holds.
 */
package com.talvovia.finaletools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** How SMP and SMPX files are recognised and what their converters report. */
class SmartMusicFilesTest {

	@TempDir
	Path dir;

	/** An SMP file: the "smph" header, then (name, size, data) chunks. */
	File smp(String... chunks) throws IOException {
		// Chunks come in pairs of name and data. The size is the data's length as a 4-byte
		// big-endian int, and writeBytes keeps only the low byte of each char, so the strings
		// should be ASCII. An odd count of strings throws ArrayIndexOutOfBoundsException. Each
		// call rewrites the same x.smp.
		File f = dir.resolve("x.smp").toFile();
		try (DataOutputStream out = new DataOutputStream(new FileOutputStream(f))) {
			out.writeBytes("smph");
			out.writeInt(0);
			for (int i = 0; i < chunks.length; i += 2) {
				out.writeBytes(chunks[i]);
				out.writeInt(chunks[i + 1].length());
				out.writeBytes(chunks[i + 1]);
			}
		}
		return f;
	}

	@Test
	void smpIsKnownByItsHeader() throws IOException {
		// With no chunks, the eight header bytes alone are enough to count as SMP. The texts "smpx
		// and more" and "smp" are not, and a missing file gives false rather than an exception.
		assertTrue(SmpConverter.isSmp(smp()));
		Path other = dir.resolve("other.smp");
		Files.writeString(other, "smpx and more");
		assertFalse(SmpConverter.isSmp(other.toFile()));
		Files.writeString(other, "smp");
		assertFalse(SmpConverter.isSmp(other.toFile()));
		assertFalse(SmpConverter.isSmp(dir.resolve("missing.smp").toFile()));
	}

	@Test
	void smpConverterReportsWhatTheFileLacks() throws IOException {
		SmpConverter converter = new SmpConverter();
		// A missing input sets the status to INPUT_FILE_NOT_FOUND and leaves no output file, and
		// no exception is thrown.
		converter.convert(dir.resolve("missing.smp").toFile());
		assertEquals(SmpConverter.SmpStatus.INPUT_FILE_NOT_FOUND, converter.getSmpStatus());
		assertNull(converter.getOutputFile());

		// the type chunk is read and skipped chunks are passed over, but without notation data
		converter.convert(smp("ufxx", "skip me", "ufst", "4"));
		assertEquals(SmpConverter.SmpStatus.FINALE_DATA_NOT_FOUND, converter.getSmpStatus());
		assertEquals(SmpConverter.SmpType.ENSEMBLE, converter.getSmpType());
		assertNull(converter.getOutputFile());

		// " 1" with a leading space maps to UNKNOWN, while "1" maps to SMP_ASSESSABLE_MULTIPART
		// and "4" to ENSEMBLE.
		converter.convert(smp("ufst", " 1"));
		assertEquals(SmpConverter.SmpType.UNKNOWN, converter.getSmpType());

		// When a ufnn chunk is present, the converter succeeds and writes that chunk's data
		// unchanged to its output file.
		converter.convert(smp("ufst", "1", "ufnn", "notation"));
		assertEquals(SmpConverter.SmpStatus.SUCCESS, converter.getSmpStatus());
		assertEquals(SmpConverter.SmpType.SMP_ASSESSABLE_MULTIPART, converter.getSmpType());
		assertEquals("notation", Files.readString(converter.getOutputFile().toPath()));
	}

	@Test
	void smpxIsKnownByItsStoredMediaType() throws IOException {
		File smpx = dir.resolve("x.smpx").toFile();
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(smpx))) {
			// With level 0, the deflate output keeps the mimetype bytes literal in the file. The
			// .mxl file, which has a different mimetype and a second entry, must be rejected.
			zip.setLevel(0);
			zip.putNextEntry(new ZipEntry("mimetype"));
			zip.write("application/vnd.makemusic.notation".getBytes(StandardCharsets.US_ASCII));
		}
		assertTrue(SmpxConverter.couldBeSmpx(smpx));
		File mxl = dir.resolve("x.mxl").toFile();
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(mxl))) {
			zip.putNextEntry(new ZipEntry("mimetype"));
			zip.write("application/vnd.recordare.musicxml".getBytes(StandardCharsets.US_ASCII));
			zip.putNextEntry(new ZipEntry("padding"));
			zip.write(new byte[100]);
		}
		assertFalse(SmpxConverter.couldBeSmpx(mxl));
	}
}
