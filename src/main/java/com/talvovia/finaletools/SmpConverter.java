package com.talvovia.finaletools;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

final class SmpConverter {
	
	enum SmpType {
		UNREAD(-1),
		SMP_ASSESSABLE_SINGLEPART(0),
		SMP_ASSESSABLE_MULTIPART(1),
		SMP_IA_NOTATION(2),
		SMP_IA(3),
		ENSEMBLE(4),
		UNKNOWN(255);
		
		private final int value;
		private SmpType(int v) {
			value = v;
		}
		public int value() {
			return value;
		}
		/**
		 * Any integer that has no matching constant, and the -1 that marks UNREAD, come back as
		 * UNKNOWN. After a successful lookup, UNREAD therefore only means no type chunk was read.
		 */
		public static SmpType fromInt(int i) {
			SmpType type = intToTypeMap.get(i); // translate from "Finale" integers to enum values
			if (type == null || type == UNREAD)
				type = UNKNOWN;  // there is no chunk that recognizes Unread type, so ignore it
			return type;
		}
		/**
		 * This map is declared after the constants, which Java initializes first, so the static
		 * block below can already see every constant.
		 */
		private static final Map<Integer, SmpType> intToTypeMap = new HashMap<Integer, SmpType>();
		static {
			for (SmpType t : SmpType.values()) {
				intToTypeMap.put(t.value, t);
			}
		}
	}
	
	enum SmpStatus {
		UNREAD(-1),
		SUCCESS(0),
		IN_PROGRESS(1),
		INPUT_FILE_NOT_FOUND(2),
		OUTPUT_FILE_NOT_FOUND(3),
		FINALE_DATA_NOT_FOUND(4),
		IO_ERROR_DURING_SMP_READ(5),
		OTHER_ERROR(255);
		
		SmpStatus(int i) {
			value = i;
		}
		
		public int value() {
			return value;
		}
		
		private final int value;
	}

	// default values of instance variables for these fields
	private SmpType smpType = SmpType.UNREAD;
	private SmpStatus smpStatus = SmpStatus.UNREAD;
	private File outputFile = null;
	
	public SmpConverter() {
		// do nothing
	}

	private static final Pdk fx = Pdk.getInstance();

	static {
		// This is needed to get Finale folder locations from Pdk.getFinalePath().
		fx.initializeAppVersion();
	}
	
	private static final Version version = fx.getVersion();
	/**
	 * The path selector passed to getFinalePath depends on whether the platform string equals
	 * "Mac".
	 */
	private static final short whichPath = fx.finalePlatform().equals("Mac") ? (short) 10
		: (short) 9;
	private static final int inputBufferSize = 4*1024;
	private static final int outputBufferSize = 4*1024;
	private static final int internalBufferSize = 1024;

	SmpType getSmpType() {
		return smpType;
	}
	
	SmpStatus getSmpStatus() {
		return smpStatus;
	}
	
	File getOutputFile() {
		return outputFile;
	}
	
	// copies the rest of the input stream to the output stream
	private void processFinaleChunk(DataInputStream in, BufferedOutputStream out, int chunkSize) throws IOException {
		byte[] b = new byte[internalBufferSize];
		while (true) {
			int bytesToWrite = in.read(b);
			if (bytesToWrite < 0) break;  // read returns -1 at EOF
			out.write(b, 0, bytesToWrite);
		}
		out.flush();
		smpStatus = SmpStatus.SUCCESS;
	}

	private void processSmpTypeChunk(DataInputStream in, int chunkSize) throws IOException {
		try {
			// read in the chunk as a string
			byte[] b = new byte[chunkSize];
			in.readFully(b);
			String st = new String(b, "ISO-8859-1");
			// The chunk must hold only the decimal digits of the type, with an optional sign.
			// Surrounding whitespace makes parsing fail, and the type becomes UNKNOWN.
			int internalRep = Integer.parseInt(st);  
			smpType = SmpType.fromInt(internalRep);  // translate from "Finale" integer to enum value
		} catch (NumberFormatException e) {
			// return the UNKNOWN value if the chunk is in the wrong format
			smpType = SmpType.UNKNOWN;
		} catch (IOException e) {
			smpType = SmpType.UNKNOWN;
			throw e;  // rethrow IOException
		}
	}

	/**
	 * Convert an SMP file into a Finale MUS file. If successful, the MUS file is located
	 * in a temporary directory and the File object for the MUS file may be
	 * retrieved by calling {@code getOutputFile()}. In any case, check
	 * the output of {@code getSmpStatus()} to be sure of success.
	 * This method keeps all its state in instance variables so instances of this class are not thread-safe.
	 * @param inputFile File object for the SMP file to be converted
	 */
	void convert(File inputFile) {
		
		// initialize state of this object, which might have already been used
		smpType = SmpType.UNREAD;
		smpStatus = SmpStatus.UNREAD;
		outputFile = null;
		File musFile = null;  // may be kept at end as an outputFile or deleted
		DataInputStream in = null;
		BufferedOutputStream out = null;
		byte[] chunkName = new byte[4];
		try {
			File tempDirFile;
			String tempDir = fx.getFinalePath(whichPath);

			if (tempDir != null) {
				// use Finale directory if we can find it
				tempDirFile = new File(tempDir);}
			else {
				// otherwise let File.createTempFile() create and use an OS temp directory
				tempDirFile = null;
			}
			try {
				// With a null directory, createTempFile uses the default temporary directory.
				musFile = File.createTempFile("smp", ".mus", tempDirFile);
			} catch (IOException e) {
				smpStatus = SmpStatus.OTHER_ERROR;
				return;
			}
			try {
				in = new DataInputStream(new BufferedInputStream(new FileInputStream(inputFile), inputBufferSize));
			} catch (FileNotFoundException e) {
				smpStatus = SmpStatus.INPUT_FILE_NOT_FOUND;
				return;
			}
			try {
				out = new BufferedOutputStream(new FileOutputStream(musFile), outputBufferSize);
			} catch (FileNotFoundException e) {
				smpStatus = SmpStatus.OUTPUT_FILE_NOT_FOUND;
				try {
					in.close();
				} catch (IOException e1) {
					// we can ignore this exception
				}
				return;
			}
			smpStatus = SmpStatus.IN_PROGRESS;
			try {
				// read the chunks
				while (true) {
					in.readFully(chunkName);
					int chunkSize = in.readInt();
					if (chunkName[0] == (byte) 'u' && chunkName[1] == (byte) 'f') {
						// chunk name starts with "uf"
						if (chunkName[2] == (byte) 'n' && chunkName[3] == (byte) 'n') {
							// chunk name is "ufnn", the chunk with Finale data
							processFinaleChunk(in, out, chunkSize);
							// Returning here skips any chunks after the Finale data, including a
							// later type chunk.
							if (smpStatus == SmpStatus.SUCCESS) {
								outputFile = musFile;
								return;
							}
						} else if (chunkName[2] == (byte) 's' && chunkName[3] == (byte) 't') {
							// chunk name is "ufst"
							processSmpTypeChunk(in, chunkSize);
						} else {
							// it is not one of the chunks that we recognize, so skip it
							in.skipBytes(chunkSize);
						}
					} else {
						// it is not one of the chunks that we recognize, so skip it
						in.skipBytes(chunkSize);
					}
				}
			} catch (EOFException e) {
				// reached the end of the SMP file without finding Finale data
				smpStatus = SmpStatus.FINALE_DATA_NOT_FOUND;
				return;
			} catch (IOException e) {
				smpStatus = SmpStatus.IO_ERROR_DURING_SMP_READ;
				return;
			}
		} catch (Exception e) {
			smpStatus = SmpStatus.OTHER_ERROR;  // a failsafe for unknown problems
			return;
		} finally {
			try {
				// Runs on every exit path, so callers never see UNREAD as the type.
				if (smpType == SmpType.UNREAD) smpType = SmpType.UNKNOWN;  // this value means the file wasn't the proper format
				if (in != null) in.close();
			} catch (IOException e) {
				// ignore it
			}
			try {
				if (out != null) out.close();
			} catch (IOException e) {
				smpStatus = SmpStatus.OTHER_ERROR;
				outputFile = null;
			}
			// The temporary file is kept only on success, when it becomes outputFile.
			if (smpStatus != SmpStatus.SUCCESS && musFile != null && musFile.exists()) musFile.delete(); // get rid of useless MUS file
		}
	}

	// use the SMP magic number to test if the file looks like an SMP file
	static boolean isSmp(File inputFile) {
		boolean isSmp = false;
		DataInputStream in = null;
		try {
			in = new DataInputStream(new FileInputStream(inputFile));
			final byte[] stHd = new byte[]{(byte) 's', (byte) 'm', (byte) 'p', (byte) 'h'};
			byte b[] = new byte[4];
			try {
				in.readFully(b);
				isSmp = (b[0] == stHd[0] && b[1] == stHd[1] && b[2] == stHd[2] && b[3] == stHd[3]);
			} catch (EOFException e) {
				// file is too short to hold an SMP header
			} finally {
				// The stream may be closed twice. The outer finally swallows any IOException from
				// the second close.
				if (in != null) in.close();
			}
		} catch (Exception e) {
			// treated as not an SMP file
		} finally {
			try {
				if (in != null) in.close();
			} catch (IOException e) {
				// ignore it
			}
		}
		// return false if anything goes wrong; we'll find out more when we actually attempt the conversion
		return isSmp;
	}

}
