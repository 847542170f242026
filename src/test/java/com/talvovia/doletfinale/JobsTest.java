/*
 * Runs each command of the program from start to end in a separate JVM and checks the music that
 * it reads or writes. run builds the java command line and passes the document file in the temp
 * directory as the agent's argument, then waits for the process and collects its exit status and
 * standard error. The round-trip tests import a score into doc.fin, export it again, and compare
 * the line summaries that music builds from the source and the export. The SMP and SMPX tests
 * first make notation data by importing, then pack it and translate it. Each command is its own
 * process, so state passes between commands only through files in the temp directory, and an
 * import must run before the export that reads its document.
 */
package com.talvovia.doletfinale;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import com.talvovia.mxl.MxlFile;
import com.talvovia.util.PseudoRandom;

import java.io.ByteArrayInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.zip.CRC32;
import java.util.zip.GZIPInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Each job run as the host runs it: DoletFinale's command in its own JVM, with the host stand-in
 * serving the document named by the agent argument.
 */
class JobsTest {

	/**
	 * These paths are relative, so they resolve against the working directory. The tests must
	 * therefore run from the project root, which is also where the agent jar and target/classes
	 * are looked up.
	 */
	static final Path SCORE = Path.of("src/test/resources/two-parts.musicxml");
	static final Path TIMEWISE = Path.of("src/test/resources/two-parts-timewise.musicxml");
	static final Path REPEATS = Path.of("src/test/resources/repeats-harmonies-words.musicxml");
	static final Path GLISSANDO = Path.of("src/test/resources/glissando-hammer-on.musicxml");

	/**
	 * JUnit gives each test a fresh directory, so no document file exists until a command in that
	 * test writes one.
	 */
	@TempDir
	Path dir;

	/** Exit status and standard error of one command. */
	record Result(int status, String alerts) {}

	/**
	 * The document path is resolved in the temp directory and follows '=' in the agent option. The
	 * command words follow the class name and arrive as main's args. Standard output is discarded.
	 * Standard error goes to alerts.txt, which each call truncates and rewrites, so a Result holds
	 * only the messages of its own run.
	 */
	Result run(String document, String... command) throws Exception {
		List<String> line = new ArrayList<>(List.of(
				Path.of(System.getProperty("java.home"), "bin", "java").toString(),
				"-Djava.awt.headless=true",
				"-javaagent:target/doletfinale-1.0-host.jar=" + dir.resolve(document),
				"-cp", "target/classes" + File.pathSeparator + "target/lib/*",
				DoletFinale.class.getName()));
		line.addAll(List.of(command));
		Path alerts = dir.resolve("alerts.txt");
		Process p = new ProcessBuilder(line).redirectOutput(ProcessBuilder.Redirect.DISCARD)
				.redirectError(alerts.toFile()).start();
		// A process that has not ended within two minutes is killed, and the test fails with the
		// command text. fail throws, so exitValue below is only reached after the process has
		// really ended.
		if (!p.waitFor(2, TimeUnit.MINUTES)) {
			p.destroyForcibly();
			fail(String.join(" ", command) + " did not end");
		}
		return new Result(p.exitValue(), Files.readString(alerts));
	}

	/** Imports the file into a new document, exports that document and returns the export. */
	byte[] importThenExport(Path in) throws Exception {
		// Both steps name doc.fin, so the export works on the document that the import wrote back.
		assertEquals(0, run("doc.fin", "import", in.toString()).status());
		Path out = dir.resolve("out.musicxml");
		assertEquals(0, run("doc.fin", "export", out.toString()).status());
		return Files.readAllBytes(out);
	}

	/**
	 * Title, creators, part names, credits, then each measure's number (and whether it is
	 * implicit), keys, times, clefs, notes with where they start, their lyrics and articulations,
	 * dynamics and tempo marks, words and harmonies.
	 */
	static List<String> music(byte[] xml) throws Exception {
		// Loading of the external DTD is switched off, so parsing a score with a DOCTYPE fetches
		// nothing and needs no DTD file.
		DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
		f.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		Element root = f.newDocumentBuilder().parse(new ByteArrayInputStream(xml)).getDocumentElement();
		List<String> music = new ArrayList<>();
		// movement-title is folded into work-title, so a title written as either element gives the
		// same line. getElementsByTagName matches at any depth.
		for (String tag : new String[] { "work-title", "movement-title", "creator", "part-name" })
			for (Element e : all(root, tag))
				music.add(tag.replace("movement", "work") + " " + e.getTextContent());
		for (Element e : all(root, "credit-words"))
			music.add("credit " + e.getTextContent() + " at " + e.getAttribute("default-x") + ","
					+ e.getAttribute("default-y") + " " + e.getAttribute("justify") + " " + e.getAttribute("font-size"));
		// Only the header and credit lines are sorted, so their order in the file does not matter.
		// The measure lines added afterwards keep document order, which the comparison depends on.
		music.sort(null);
		for (Element part : all(root, "part"))
			for (Element measure : all(part, "measure")) {
				music.add(part.getAttribute("id") + " measure " + measure.getAttribute("number")
						+ (measure.getAttribute("implicit").equals("yes") ? " implicit" : ""));
				// at is the running position within the measure in duration units, and start is
				// the onset of the last note that is not a chord note. Example: notes of duration
				// 2 and 4 move at to 6, and a backup of 6 returns it to 0, so the next voice's
				// first note reports "at 0".
				int at = 0, start = 0;
				// The '*' tag lists every descendant in document order. A lyric, articulation or
				// sound is therefore visited right after the element that holds it and gets its
				// own line.
				for (Element e : all(measure, "*")) {
					switch (e.getTagName()) {
					case "key": music.add("key " + text(e, "fifths")); break;
					case "time": music.add("time " + text(e, "beats") + "/" + text(e, "beat-type")); break;
					case "clef": music.add("clef " + text(e, "sign") + text(e, "line")); break;
					case "note":
						StringBuilder n = new StringBuilder(all(e, "chord").isEmpty() ? "note" : "chord");
						// A chord note keeps the previous start and does not advance at, so it
						// reports the same onset as the note it stacks on.
						if (all(e, "chord").isEmpty()) {
							start = at;
							// The leading '0' makes a missing duration, as on a grace note, parse
							// as 0 rather than throw. For example, "0" + "4" parses as 4.
							at += Integer.parseInt("0" + text(e, "duration"));
						}
						n.append(all(e, "rest").isEmpty()
								? " " + text(e, "step") + text(e, "alter") + text(e, "octave") : " rest");
						n.append(" ").append(text(e, "duration")).append(" ").append(text(e, "type"));
						n.append(".".repeat(all(e, "dot").size()));
						for (Element tie : all(e, "tie"))
							n.append(" tie-").append(tie.getAttribute("type"));
						if (!all(e, "cue").isEmpty())
							n.append(" cue");
						n.append(" at ").append(start);
						music.add(n.toString());
						break;
					case "lyric": music.add("lyric " + text(e, "syllabic") + " " + text(e, "text")); break;
					case "articulations":
						for (Element a : all(e, "*"))
							music.add("articulation " + a.getTagName());
						break;
					case "dynamics":
					case "metronome":
						// Both elements sit in direction-type inside direction, so two parent
						// steps reach the direction whose placement is reported.
						Element direction = (Element) e.getParentNode().getParentNode();
						music.add(direction.getAttribute("placement") + " " + e.getTagName() + " "
								+ (e.getTagName().equals("dynamics") ? all(e, "*").get(0).getTagName()
										: text(e, "beat-unit") + "=" + text(e, "per-minute")));
						break;
					case "sound":
						if (e.hasAttribute("tempo"))
							music.add("tempo " + e.getAttribute("tempo"));
						break;
					// backup and forward only move the position and produce no line of their own.
					case "backup": at -= Integer.parseInt(text(e, "duration")); break;
					case "forward": at += Integer.parseInt(text(e, "duration")); break;
					case "words": music.add("words " + e.getTextContent()); break;
					case "harmony":
						StringBuilder roots = new StringBuilder("harmony");
						for (Element step : all(e, "root-step"))
							roots.append(" ").append(step.getTextContent());
						music.add(roots.toString());
						break;
					// All other elements, such as pitch, duration or type, are read through their
					// note and give no line themselves.
					default:
					}
				}
			}
		return music;
	}

	/**
	 * The NodeList includes descendants at any depth, not only children, and "*" matches every
	 * element.
	 */
	static List<Element> all(Element parent, String tag) {
		List<Element> list = new ArrayList<>();
		NodeList nodes = parent.getElementsByTagName(tag);
		for (int i = 0; i < nodes.getLength(); i++)
			list.add((Element) nodes.item(i));
		return list;
	}

	/**
	 * Returns the text of the first matching descendant, or "" when there is none. An alter of "0"
	 * also becomes "", so a note written with alter 0 and one written without alter give the same
	 * line, such as F4.
	 */
	static String text(Element parent, String tag) {
		List<Element> e = all(parent, tag);
		String t = e.isEmpty() ? "" : e.get(0).getTextContent();
		return tag.equals("alter") && t.equals("0") ? "" : t;
	}

	/**
	 * This is the reference summary of the two-part score that several tests compare against.
	 */
	static List<String> scoreMusic() throws Exception {
		return music(Files.readAllBytes(SCORE));
	}

	@Test
	void importedScoreExportsWithTheSameMusic() throws Exception {
		assertEquals(scoreMusic(), music(importThenExport(SCORE)));
	}

	@Test
	void repeatsHarmoniesWordsAndForwardsExportAsImported() throws Exception {
		byte[] out = importThenExport(REPEATS);
		// If the fixture had no "harmony C" line, indexOf would return -1 and set would throw, so
		// the source must contain exactly that harmony.
		List<String> music = music(Files.readAllBytes(REPEATS));
		// The export writes a chord suffix that it doesn't know as text.
		music.set(music.indexOf("harmony C"), "words Cadd14");
		assertEquals(music, music(out));
		String export = new String(out, StandardCharsets.UTF_8);
		// The summary records neither repeats nor lyric heights, so these are checked in the raw
		// export text.
		assertTrue(export.contains("<sound forward-repeat=\"yes\"/>"));
		// Each verse keeps its height.
		assertTrue(export.contains("<lyric default-y=\"-80\" number=\"1\">"), export);
		assertTrue(export.contains("<lyric default-y=\"-105\" number=\"2\">"), export);
	}

	@Test
	void importedTextsKeepTheirOwnFontAndImages() throws Exception {
		// The glissando's text is italic; the hammer-on's text that follows it is not.
		assertEquals(0, run("doc.fin", "import", GLISSANDO.toString()).status());
		// The written document is plain text, so it is searched directly. On failure the whole
		// document is printed as the assertion message.
		String doc = Files.readString(dir.resolve("doc.fin"));
		assertTrue(doc.contains("^nfx(2)gliss.") && doc.contains("^nfx(0)H"), doc);

		// A relative image source names a file beside the score, wherever the import runs.
		Path score = dir.resolve("image.musicxml");
		// The opening part-list tag is replaced with a credit that holds a relative image source.
		// The score lies in the temp directory, so the expected path is img.png beside it and not
		// relative to the working directory. The image file itself is never created.
		Files.writeString(score, Files.readString(SCORE).replace("<part-list>", "<credit page=\"1\">"
				+ "<credit-image source=\"img.png\" type=\"image/png\" height=\"40\" width=\"40\"/></credit><part-list>"));
		assertEquals(0, run("image.fin", "import", score.toString()).status());
		assertTrue(Files.readString(dir.resolve("image.fin")).contains("\"" + dir.resolve("img.png") + "\""));
	}

	@Test
	void timewiseScoreImportsAsPartwise() throws Exception {
		// The timewise fixture must give the same summary as the partwise SCORE, so both fixtures
		// must carry the same music.
		assertEquals(scoreMusic(), music(importThenExport(TIMEWISE)));
	}

	@Test
	void compressedScoreImports() throws Exception {
		Path mxl = dir.resolve("two-parts.mxl");
		// The compressed file is built by hand: container.xml names score.musicxml as the root
		// file, and that entry holds SCORE's bytes.
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(mxl.toFile()))) {
			zip.putNextEntry(new ZipEntry("META-INF/container.xml"));
			zip.write(("<container><rootfiles><rootfile full-path=\"score.musicxml\"/>"
					+ "</rootfiles></container>").getBytes(StandardCharsets.UTF_8));
			zip.putNextEntry(new ZipEntry("score.musicxml"));
			zip.write(Files.readAllBytes(SCORE));
		}
		assertEquals(scoreMusic(), music(importThenExport(mxl)));
	}

	/** A stand-in document holding the score, as SMP and SMPX files carry their notation data. */
	byte[] notationData() throws Exception {
		// The import writes notation.fin, and its bytes then serve as the notation data that the
		// SMP and SMPX files carry.
		assertEquals(0, run("notation.fin", "import", SCORE.toString()).status());
		return Files.readAllBytes(dir.resolve("notation.fin"));
	}

	/** The score in an .smz container: its root entry is gzip data masked from a fixed seed. */
	static byte[] smzScore(Path smz) throws Exception {
		// Each byte of the root entry is XORed with the next value of a PseudoRandom built from
		// the same seed as on the writing side. This gives gzip data, which is then inflated to
		// the MusicXML text. Bytes must be unmasked in order from the first, because each byte
		// uses the next number of the sequence.
		try (MxlFile container = new MxlFile(smz.toFile()); InputStream root = container.getInputStream()) {
			byte[] data = root.readAllBytes();
			PseudoRandom mask = new PseudoRandom(6140975L);
			for (int i = 0; i < data.length; i++)
				data[i] ^= (byte) mask.next(0, 127);
			return new GZIPInputStream(new ByteArrayInputStream(data)).readAllBytes();
		}
	}

	/** The smartmusic command writes the score of the file's notation data into an .smz file. */
	void assertTranslatesToSmz(Path input) throws Exception {
		Path smz = dir.resolve("lesson.smz");
		// other.fin does not yet exist in the temp directory, so the score in the .smz can only
		// come from the input file.
		assertEquals(0, run("other.fin", "smartmusic", input.toString(), smz.toString()).status());
		assertEquals(scoreMusic(), music(smzScore(smz)));
	}

	@Test
	void smpTranslatesToSmz() throws Exception {
		Path smp = dir.resolve("lesson.smp");
		// This uses the chunk layout of SmartMusicFilesTest's smp(): "smph" and a zero int, then
		// for each chunk its name, a big-endian int length, and its data. The ufst chunk holds the
		// single byte '0', and ufnn holds the notation data.
		try (DataOutputStream out = new DataOutputStream(new FileOutputStream(smp.toFile()))) {
			byte[] notation = notationData();
			out.writeBytes("smph");
			out.writeInt(0);
			out.writeBytes("ufst");
			out.writeInt(1);
			out.writeBytes("0");
			out.writeBytes("ufnn");
			out.writeInt(notation.length);
			out.write(notation);
		}
		assertTranslatesToSmz(smp);
	}

	@Test
	void smpxTranslatesToSmz() throws Exception {
		Path smpx = dir.resolve("lesson.smpx");
		byte[] mimetype = "application/vnd.makemusic.notation".getBytes(StandardCharsets.US_ASCII);
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(smpx.toFile()))) {
			// The mimetype entry comes first and is STORED. ZipOutputStream requires the size and
			// CRC of a STORED entry to be set before putNextEntry, or it throws ZipException.
			ZipEntry first = new ZipEntry("mimetype");
			first.setMethod(ZipEntry.STORED);
			first.setSize(mimetype.length);
			CRC32 crc = new CRC32();
			crc.update(mimetype);
			first.setCrc(crc.getValue());
			zip.putNextEntry(first);
			zip.write(mimetype);
			zip.putNextEntry(new ZipEntry("META-INF/container.xml"));
			// container.xml names score.dat with a notation media type, and score.dat holds the
			// notation data.
			zip.write(("<container><rootfiles><rootfile full-path=\"score.dat\" "
					+ "media-type=\"application/vnd.makemusic.notation.dat.1\"/></rootfiles></container>")
					.getBytes(StandardCharsets.UTF_8));
			zip.putNextEntry(new ZipEntry("score.dat"));
			zip.write(notationData());
		}
		assertTranslatesToSmz(smpx);
	}

	@Test
	void failuresShowTheirAlertAndExitOne() throws Exception {
		// Four failures are checked, and each must exit with 1 and put its message on standard
		// error: an XML file with another root element, a missing file, a file that is neither SMP
		// nor SMPX, and an export to /dev/full, where writes fail for lack of space. The failed
		// translation must also leave no bad.smz behind.
		Path page = dir.resolve("page.xml");
		Files.writeString(page, "<html><body>not music</body></html>");
		Result notMusic = run("doc.fin", "import", page.toString());
		assertEquals(1, notMusic.status());
		assertTrue(notMusic.alerts().contains("page.xml is not a MusicXML file: its root element is <html>."),
				notMusic.alerts());

		Path missing = dir.resolve("missing.musicxml");
		Result notFound = run("doc.fin", "import", missing.toString());
		assertEquals(1, notFound.status());
		assertTrue(notFound.alerts().contains("Could not read " + missing), notFound.alerts());

		Path bad = dir.resolve("bad.smp");
		Files.writeString(bad, "not a SmartMusic file");
		Result notSmp = run("doc.fin", "smartmusic", bad.toString(), dir.resolve("bad.smz").toString());
		assertEquals(1, notSmp.status());
		assertTrue(notSmp.alerts().contains(bad + " is not an SMP or SMPX file."), notSmp.alerts());
		assertFalse(Files.exists(dir.resolve("bad.smz")));

		Result full = run("doc.fin", "export", "/dev/full");
		assertEquals(1, full.status());
		assertTrue(full.alerts().contains("Could not export /dev/full"), full.alerts());
	}
}
