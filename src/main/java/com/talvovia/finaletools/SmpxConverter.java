package com.talvovia.finaletools;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.w3c.dom.DOMConfiguration;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.w3c.dom.bootstrap.DOMImplementationRegistry;
import org.w3c.dom.ls.DOMImplementationLS;
import org.w3c.dom.ls.LSInput;
import org.w3c.dom.ls.LSOutput;
import org.w3c.dom.ls.LSParser;
import org.w3c.dom.ls.LSResourceResolver;
import org.w3c.dom.ls.LSSerializer;

/**
 * Converts an SMPX file into a temporary MUSX file.
 *
 */
final class SmpxConverter {

	//  An enum type to represent the status of reading a file
	enum SmpxStatus {
		/**
		 * value() gives UNREAD as -1, SUCCESS as 0 and any other failure as 255.
		 */
		UNREAD(-1),
		SUCCESS(0),
		IN_PROGRESS(1),
		INPUT_FILE_NOT_FOUND (2),
		OUTPUT_FILE_NOT_FOUND(3),
		FINALE_DATA_NOT_FOUND(4),
		IO_ERROR_DURING_SMPX_READ(5),
		NOT_SMPX(6),
		OTHER_ERROR(255);

		private final int value;
		SmpxStatus(int value) { this.value = value; }
		public int value() { return value; }
	}

	/** enum for type of SMPX */
	enum SmpxType {
		ASSESSABLE,
		FOLLOWING,
		ENSEMBLE,
		UNKNOWN
	}

	private SmpxStatus smpxStatus = SmpxStatus.UNREAD;
	private SmpxType smpxType = SmpxType.UNKNOWN;
	private File outputFile = null;
	private Document container = null;
	private Document smartMusicMetadata = null;
	/**
	 * Entries whose names are in this set are left out of the output MUSX; editContainer adds more
	 * names taken from the container.
	 */
	private final Set<String> blacklistFileNames = new HashSet<>();
	public SmpxConverter() {
		blacklistFileNames.add("SmartMusicMetadata.xml");
		blacklistFileNames.add("score.mmacc");
		blacklistFileNames.add("score.mmaud");
	}

	SmpxStatus getSmpxStatus() { return smpxStatus; }

	/**
	 * @return SmpxType of SMPX file
	 */
	SmpxType getSmpxType() { return smpxType; }

	File getOutputFile() { return outputFile; }

	private static final Pdk fx = Pdk.getInstance();
	private static final Version version;
	static {
		fx.initializeAppVersion();
		version = fx.getVersion();
	}
	private static final String smpMetadataFileName = "SmartMusicMetadata.xml";
	private static final String midiFileName = "score.mmacc";
	private static final String smartMusicAudioFileName = "score.mmaud";
	private static final String containerEntryName = "META-INF/container.xml";
	private static final String mimetypeEntryName = "mimetype";
	/**
	 * Selects which Finale path is used as the temp folder: 10 on Mac, 9 elsewhere.
	 */
	private static final short whichPath = fx.finalePlatform().equals("Mac") ? (short)10
														: (short)9;

	private Document getXmlDocument(ZipFile zipFile, String entryName) {

		try {
			ZipEntry ze = zipFile.getEntry(entryName);
			// Sets the registry property before newInstance so the Xerces DOM implementation is
			// the one looked up.
			System.setProperty(DOMImplementationRegistry.PROPERTY,
		               "org.apache.xerces.dom.DOMImplementationSourceImpl");
			DOMImplementationRegistry domRegistry = DOMImplementationRegistry.newInstance();
			final DOMImplementationLS domLS = (DOMImplementationLS)domRegistry.getDOMImplementation("LS 3.0");
			LSParser parser = domLS.createLSParser(DOMImplementationLS.MODE_SYNCHRONOUS, null);
			DOMConfiguration config = parser.getDomConfig();
			config.setParameter("validate", Boolean.FALSE);
			// never fetch external DTDs or entities named by an untrusted file
			config.setParameter("resource-resolver", new LSResourceResolver() {
				@Override
				public LSInput resolveResource(String type, String namespaceURI, String publicId,
						String systemId, String baseURI) {
					// Every external DTD or entity resolves to empty text, so parsing never reads
					// outside the zip entry.
					LSInput emptyInput = domLS.createLSInput();
					emptyInput.setStringData("");
					return emptyInput;
				}
			});
			LSInput input = domLS.createLSInput();
			input.setByteStream(zipFile.getInputStream(ze));

			return parser.parse(input);
		}
		catch (Exception ex) {
			// Any failure, including an entry not present in the zip, gives null; callers treat
			// null as "document unavailable".
			return null;
		}
	}

	/**
	 * Modifies the container: removes the accompaniment and audio rootfiles
	 * and blacklists the files they name.
	 * @return true if the container names a Finale notation file, false otherwise
	 */
	private boolean editContainer() {
		try {
			boolean result = false;
			Element docRoot = container.getDocumentElement();
			if (docRoot != null && docRoot.getNodeName().equals("container")) {
				Element rootfiles = DomTools.getFirstChild(docRoot);
				if (rootfiles != null && rootfiles.getNodeName().equals("rootfiles")) {
					NodeList rootfileList = rootfiles.getElementsByTagName("rootfile");
					// Walks backwards because removing a rootfile shrinks the live NodeList; going
					// forward would skip the next element.
					for (int i = rootfileList.getLength() - 1; i >= 0; --i) {
						Element rootfile = (Element) rootfileList.item(i);
						String mediaType = rootfile.getAttribute("media-type");
						String fullPath = rootfile.getAttribute("full-path");
						if (mediaType.equals("application/vnd.makemusic.notation.dat.1")) {
							// Only the last non-blank path seen decides the result; a notation
							// rootfile with an empty full-path makes it false.
							result = !fullPath.isEmpty();
						}
						else if (mediaType.equals("application/vnd.makemusic.accompaniment") ||
								 mediaType.equals("application/vnd.makemusic.audio.1")) {
							if (!fullPath.isEmpty()) {
								blacklistFileNames.add(fullPath);
							}
							// Removed from the container so the output does not name files that
							// are left out of it.
							rootfiles.removeChild(rootfile);
						}
					}
				}
			}
			return result;
			
		} catch (Exception ex) {
			return false;
		}
	}

	/**
	 * Finds the SMPX type for the SMPX file converted into MUSX file.
	 * The SMP metadata file must already have been read into the metadata document.
	 * @return SmpxType of SMPX file or SmpxType.UNKNOWN if not found
	 */
	private SmpxType findSmpxType() {
		SmpxType newSmpxType = SmpxType.UNKNOWN;
		try {
			if (smartMusicMetadata != null) {
				// Example <mdx__catalogInfo smpxType="assessableSMPX" smpxVersion="1.0">
				Element docRoot = smartMusicMetadata.getDocumentElement();
				// Any other root element or smpxType value leaves the type UNKNOWN.
				if (docRoot != null && docRoot.getNodeName().equals("mdx__catalogInfo")) {
					String smpxTypeValue = docRoot.getAttribute("smpxType");
					if (smpxTypeValue.equals("assessableSMPX")) {
						newSmpxType = SmpxType.ASSESSABLE;
					}
					else if (smpxTypeValue.equals("followingSMPX")) {
						newSmpxType = SmpxType.FOLLOWING;
					}
					else if (smpxTypeValue.equals("ensembleSMPX")) {
						newSmpxType = SmpxType.ENSEMBLE;
					}
				}
			}
			return newSmpxType;
		}
		catch (Exception ex)
		{
			return SmpxType.UNKNOWN;
		}
	}
	
	/**
	 * Writes the container document as the container item (META-INF/container.xml)
	 * in a ZipOutputStream.
	 * @param zipOutputStream : the output stream.
	 * @return true if successful, false otherwise.
	 */
    private boolean putContainer(ZipOutputStream zipOutputStream) {		
    	
		try
		{
			// set up the DOM DOMImplementationLS serializer
			System.setProperty(DOMImplementationRegistry.PROPERTY,
		               "org.apache.xerces.dom.DOMImplementationSourceImpl");
			DOMImplementationRegistry domRegistry = DOMImplementationRegistry.newInstance();
			DOMImplementationLS domLS = (DOMImplementationLS)domRegistry.getDOMImplementation("LS 3.0");
			LSSerializer serializer = domLS.createLSSerializer();
			// set up serializer configuration
			DOMConfiguration config = serializer.getDomConfig();
			config.setParameter("format-pretty-print", Boolean.TRUE);
			// set up serializer output
			LSOutput output = domLS.createLSOutput();
			output.setEncoding("UTF-8");

			// set up a ZipEntry
			ZipEntry ze = new ZipEntry(containerEntryName);
			// The container is written as a fresh entry built from the edited DOM, not copied from
			// the input.
			try { zipOutputStream.putNextEntry(ze); }
			catch (IOException ex){
				smpxStatus = SmpxStatus.IO_ERROR_DURING_SMPX_READ;
				return false; // unlikely
			}

			// write the xml document
			output.setByteStream(zipOutputStream);
			serializer.write(container, output);
			// Flushed before closeEntry so all serializer output lands inside this entry.
			zipOutputStream.flush();

			// close the entry
			try { zipOutputStream.closeEntry(); }
			catch (IOException ex){
				smpxStatus = SmpxStatus.IO_ERROR_DURING_SMPX_READ;
				return false; // unlikely
			}
			return true;
		}
		catch(Exception ex) {
			smpxStatus = SmpxStatus.OTHER_ERROR;
			return false;
		}
	}

	/**
	 * Converts an SMPX file to a temporary MUSX file and set smpxStatus.
	 * <p>If smpxStatus == SmpxStatus.SUCCESS, the temporary
	 * MUSX file is available with getOutputFile().
	 * <p>If smpxStatus != SmpxStatus.SUCCESS, the temporary MUSX file, if created,
	 * is deleted.</p>
	 * @param inputFile The input file to convert
	 */
	void convert(File inputFile) {

		// Reset first so a reused converter never reports a previous run's status or output file.
		smpxStatus = SmpxStatus.UNREAD;
		outputFile = null;

		File tempFile = null;
		ZipFile zipFile = null;
		ZipOutputStream zipOutputStream = null;
		try {
			File finaleTempDir = null;
			String tempPath = fx.getFinalePath(whichPath);
			if (tempPath != null) {
				finaleTempDir = new File(tempPath);
			}

			// create the temporary MUSX file
			try {
				// A null directory makes createTempFile use the system default temp folder.
				tempFile = File.createTempFile("smpx", ".musx", finaleTempDir);
			} catch (IOException ex) {
				smpxStatus = SmpxStatus.OTHER_ERROR;
				return;
			}

			// opening the zipFile and zipOutputStream throws various exceptions
			try {
				zipFile = new ZipFile(inputFile);
			} catch (FileNotFoundException ex) {
				smpxStatus = SmpxStatus.INPUT_FILE_NOT_FOUND;
				return;
			} catch (ZipException ex) {
				smpxStatus = SmpxStatus.NOT_SMPX;
				return;
			}
			catch (IOException ex) {
				smpxStatus = SmpxStatus.OTHER_ERROR;
				return;
			}
			try { zipOutputStream = new ZipOutputStream(new FileOutputStream(tempFile)); }
			catch (FileNotFoundException ex) { // unlikely
				smpxStatus = SmpxStatus.OUTPUT_FILE_NOT_FOUND;
				try { zipFile.close(); }
				catch (IOException ex2) {}
				return;
			}

			// IN_PROGRESS marks that no error has been recorded yet; only a status still
			// IN_PROGRESS after the copy loop becomes SUCCESS.
			smpxStatus = SmpxStatus.IN_PROGRESS;

			// get the SMP metadata and the SMPX type
			smartMusicMetadata = getXmlDocument(zipFile, smpMetadataFileName);
			// Found before the container check, so the type is set even if conversion later fails.
			smpxType = findSmpxType();

			// get the container and find out if the file has finale data
			container = getXmlDocument(zipFile, containerEntryName);
			if (container != null) {
				// editContainer must run before the copy loop because it adds the audio and
				// accompaniment paths to the blacklist.
				if (editContainer()){

					// copy unblacklisted zip entries from zipFile into zipOutputStream
					Enumeration<? extends ZipEntry> entries = zipFile.entries();
					while(entries.hasMoreElements()) {
						ZipEntry zeInput = entries.nextElement();
						if (blacklistFileNames.contains(zeInput.getName())) {
							continue; // it's blacklisted, we don't want it
						}
						if (zeInput.getName().equals(containerEntryName)){
							boolean containerOK = putContainer(zipOutputStream);
							if (!containerOK) {
								break; // smpxStatus set by putContainer
							}
							continue;
						}

						// the mimetype entry keeps the settings of the input entry
						ZipEntry zeOutput = null;
						if (zeInput.getName().equals(mimetypeEntryName)){
							// Copying the whole input entry keeps its compression method and
							// sizes, where a name-only entry would be deflated.
							zeOutput = new ZipEntry(zeInput);
						}
						else {
							zeOutput = new ZipEntry(zeInput.getName());
						}
						BufferedInputStream inputStream = null;
						try { inputStream = new BufferedInputStream(zipFile.getInputStream(zeInput)); }
						catch (IOException ex) {
							smpxStatus = SmpxStatus.IO_ERROR_DURING_SMPX_READ;
							break;
						}
						
						//  create a new entry in the output stream, open connections, copy the file, close connections
						zipOutputStream.putNextEntry(zeOutput);
						// Copies one byte at a time while available() reports data left; the inner
						// break ends only this entry's copy, and the status then blocks SUCCESS.
						while(inputStream.available() > 0) {   // copy the data
							try { zipOutputStream.write(inputStream.read()); }
							catch (IOException ex) {
								smpxStatus = SmpxStatus.IO_ERROR_DURING_SMPX_READ;
								break;
							}
						}
						zipOutputStream.flush();
						zipOutputStream.closeEntry();
						inputStream.close();
					}
					if (smpxStatus == SmpxStatus.IN_PROGRESS) {
						smpxStatus = SmpxStatus.SUCCESS;
						outputFile = tempFile;
					}
				}
				else {
					smpxStatus = SmpxStatus.FINALE_DATA_NOT_FOUND;
				}
			}
			else {
				smpxStatus = SmpxStatus.NOT_SMPX;
			}

			// some of the above has set smpxStatus while zipFile and zipOutputStream are both open,
			// so we force them both to be closed now
		}
		catch (Exception e) {
			smpxStatus = SmpxStatus.OTHER_ERROR;
			// fall through to finally
		}
		finally {
			try {
				if (zipFile != null) {
					zipFile.close();
				}
			} catch (IOException ex) {}
			try {
				if (zipOutputStream != null) {
					zipOutputStream.close();
				}
			} catch (IOException ex) {
				smpxStatus = SmpxStatus.OTHER_ERROR;
				outputFile = null;
			}
			// Runs after both streams are closed, so the file is no longer held open when any
			// non-success result deletes it.
			if (smpxStatus != SmpxStatus.SUCCESS && tempFile != null && tempFile.exists()) {
				tempFile.delete();  // delete unwanted file in outputStream
			}
		}
	}

	/**
	 * Generates a rough estimate whether a candidate inputFile is an SMPX document.
	 * If returns true, then convert() might return SUCCESS on inputFile.
	 * If returns false, then convert() should not return SUCCESS.
	 * @param inputFile A File to test for candidacy
	 * @return boolean true if successful probably, false if almost certainly not
	 */
	static boolean couldBeSmpx(File inputFile) {
		boolean result = false;       
		DataInputStream inputStream = null;
		try {
			inputStream = new DataInputStream(new FileInputStream(inputFile));
			// A file under 96 bytes makes readFully throw, so the result stays false.
			byte[] initialData = new byte[96];
			inputStream.readFully(initialData);
			// 0x50 0x4B are the ASCII letters "PK" that begin a local zip header.
			if (initialData[0] == 0x50 && initialData[1] == 0x4B) {  // PK: ZIP stream
				String initialDataString = new String(initialData, "ISO-8859-1");
				// Matches only when the media-type string lies in the first 96 bytes, as it does
				// when the mimetype entry is stored first without compression.
				result = initialDataString.contains("application/vnd.makemusic.notation");
			}
		}
		catch(Exception ex) {}  // Something went wrong, unlikely.  Let some other function deal with it.
		finally {
			try { if(inputStream != null)  inputStream.close(); }
			catch(IOException ex) {}  //  Something went wrong, even more unlikely.
		}
		return result;
	}
}
