/*
 * InstDefinition holds one instrument-definition record read through the OtherNoInci base class,
 * along with its virtual channel, patch, bank and percussion-map reference. After each successful
 * load, next or previous on 2010-or-later data with a positive map ID, it reads the referenced XML
 * map file into a note-type-to-MIDI-note table and records whether that worked in percMapValid.
 * getMidiNote then answers lookups from that table. createXmlValues derives one-based patch and
 * bank numbers from the packed fields, and deleteAfter removes records one after another.
 */
package com.talvovia.finaletools;

import com.talvovia.util.ShortShortHashMap;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

final class InstDefinition extends OtherNoInci {
	private short virtChannel = 0;
	private short patchAndPatchType = 0;
	private short bankData = 0;
	private short percMapRefID = 0;
	private String percMapRefXmlFile = "";
	private String percMapRefMapName = "";
	private boolean percMapValid = false;
	private ShortShortHashMap typeToMidiNote;
	/**
	 * Shared by every instance: created on first need in initializeCodeToMidiNote and reused for
	 * all later map files.
	 */
	private static DocumentBuilder xmlParser;
	private int xmlPatch = 0;
	private int xmlBank = 0;
	private final Pdk fx;
	private final ErrorReport errorReport;
	private final Version version;
	/**
	 * Messages passed to DoletRuntimeException when a method wraps a failure.
	 */
	private static final String[] strings;

	static {
		String[] decoded = new String[14];
		int count = 0;
		String packed = "";
		int packedLength = packed.length();
		char chunkLength = '\036';
		int pos = -1;
		int key = 115;
		boolean lastBlock = false;
		// Packed strings are length-prefixed chunks, each XOR-masked with a
		// per-block key and a position-dependent mask.
		while (packedLength > 0) {
			pos++;
			char[] cs = packed.substring(pos, pos + chunkLength).toCharArray();
			int index = 0;
			do {
				int mask;
				switch (index % 7) {
				case 0:
					mask = 6;
					break;
				case 1:
					mask = 54;
					break;
				case 2:
					mask = 28;
					break;
				case 3:
					mask = 36;
					break;
				case 4:
					mask = 80;
					break;
				case 5:
					mask = 75;
					break;
				default:
					mask = 67;
					break;
				}
				cs[index] ^= key ^ mask;
				index++;
			} while (index < cs.length);
			decoded[count++] = new String(cs).intern();
			pos += chunkLength;
			if (pos < packedLength) {
				chunkLength = packed.charAt(pos);
				continue;
			}
			if (lastBlock)
				break;
			packed = "";
			packedLength = packed.length();
			chunkLength = '\023';
			pos = -1;
			key = 59;
			lastBlock = true;
		}
		strings = decoded;
		xmlParser = null;
	}

	InstDefinition(Pdk fx, ErrorReport errorReport, Version version) {
		super(fx, Extag.OT_INST_DEFINITION, version);
		this.fx = fx;
		this.errorReport = errorReport;
		this.version = version;
		// The -1 given here is the value lookups return for an unmapped type, which getMidiNote
		// treats as "no note".
		typeToMidiNote = new ShortShortHashMap((short) -1);
	}

	InstDefinition(InstDefinition instDefinition) {
		super(instDefinition);
		fx = instDefinition.fx;
		errorReport = instDefinition.errorReport;
		version = instDefinition.version;
		virtChannel = instDefinition.virtChannel;
		patchAndPatchType = instDefinition.patchAndPatchType;
		bankData = instDefinition.bankData;
		percMapRefID = instDefinition.percMapRefID;
		percMapRefXmlFile = instDefinition.percMapRefXmlFile;
		percMapRefMapName = instDefinition.percMapRefMapName;
		percMapValid = instDefinition.percMapValid;
		xmlPatch = instDefinition.xmlPatch;
		xmlBank = instDefinition.xmlBank;
		// Builds a new map object from the source's table rather than sharing the source's
		// reference.
		typeToMidiNote = new ShortShortHashMap(instDefinition.typeToMidiNote);
	}

	public short getPatchAndPatchType() {
		return patchAndPatchType;
	}

	public void setPatchAndPatchType(short patchAndPatchType) {
		this.patchAndPatchType = patchAndPatchType;
		return;
	}

	public short getBankData() {
		return bankData;
	}

	public void setBankData(short bankData) {
		this.bankData = bankData;
		return;
	}

	public short getPercMapRefID() {
		return percMapRefID;
	}

	public void setPercMapRefID(short percMapRefID) {
		this.percMapRefID = percMapRefID;
		return;
	}

	public String getPercMapRefXmlFile() {
		return percMapRefXmlFile;
	}

	public String getPercMapRefMapName() {
		return percMapRefMapName;
	}

	public boolean isPercMapValid() {
		return percMapValid;
	}

	public int getXmlPatch() {
		return xmlPatch;
	}

	public int getXmlBank() {
		return xmlBank;
	}

	/**
	 * percMapValid is recomputed only when the base load succeeds on 2010-or-later data with a
	 * positive map ID; otherwise it keeps its earlier value. next and previous follow the same
	 * rule.
	 */
	boolean load(short cmper, short index) {
		boolean status;
		try {
			status = super.load(cmper, index);
			if (status && version.GE(Version.FIN_2010) && percMapRefID > 0)
				percMapValid = initializeCodeToMidiNote();
		} catch (Exception exception) {
			throw new DoletRuntimeException(exception, strings[12]);
		}
		return status;
	}

	boolean next(short cmper, short index) {
		boolean status;
		try {
			status = super.next(cmper, index);
			if (status && version.GE(Version.FIN_2010) && percMapRefID > 0)
				percMapValid = initializeCodeToMidiNote();
		} catch (Exception exception) {
			throw new DoletRuntimeException(exception, strings[2]);
		}
		return status;
	}

	boolean previous(short cmper, short index) {
		boolean status;
		try {
			status = super.previous(cmper, index);
			if (status && version.GE(Version.FIN_2010) && percMapRefID > 0)
				percMapValid = initializeCodeToMidiNote();
		} catch (Exception exception) {
			throw new DoletRuntimeException(exception, strings[13]);
		}
		return status;
	}

	/**
	 * The one-argument forms use index 0.
	 */
	boolean load(short cmper) {
		return load(cmper, (short) 0);
	}

	boolean next(short cmper) {
		return next(cmper, (short) 0);
	}

	boolean previous(short cmper) {
		return previous(cmper, (short) 0);
	}

	public short getVirtChannel() {
		return virtChannel;
	}

	public void setVirtChannel(short virtChannel) {
		this.virtChannel = virtChannel;
		return;
	}

	/**
	 * Returns false when a precondition fails, the parser cannot be built, the file is missing or
	 * cannot be parsed, or there is no root element. It returns true once parsing succeeds, even
	 * if no map element matches and the table stays empty.
	 */
	private boolean initializeCodeToMidiNote() {
		int[] is = Version.b();
		try {
			if (version.LT(Version.FIN_2010) || percMapRefID <= 0
					|| (percMapRefXmlFile == null || percMapRefXmlFile
							.length() == 0))
				return false;
			// The old table is replaced before the file is opened, so a failed read leaves an
			// empty table rather than stale entries.
			typeToMidiNote = new ShortShortHashMap((short) -1);
			if (xmlParser == null) {
				// Set before DocumentBuilderFactory.newInstance, so the property is in place when
				// the factory is looked up.
				System.setProperty(strings[1], strings[5]);
				DocumentBuilderFactory documentbuilderfactory = DocumentBuilderFactory
						.newInstance();
				documentbuilderfactory.setValidating(false);
				documentbuilderfactory.setNamespaceAware(false);
				try {
					// Turns off external entity resolution where the parser supports it; a parser
					// without these features is still used.
					documentbuilderfactory.setFeature(
							"http://xml.org/sax/features/external-general-entities",
							false);
					documentbuilderfactory.setFeature(
							"http://xml.org/sax/features/external-parameter-entities",
							false);
				} catch (ParserConfigurationException parserconfigurationexception) {
					// the configured parser does not support these features
				}
				try {
					xmlParser = documentbuilderfactory.newDocumentBuilder();
				} catch (ParserConfigurationException parserconfigurationexception) {
					return false;
				}
				// Because the parser is static, this handler keeps reporting to the ErrorReport of
				// whichever instance first built it.
				ParserErrorHandler handler = (new ParserErrorHandler(
						errorReport, ""));
				xmlParser.setErrorHandler(handler);
			}
			FileInputStream fileReader;
			try {
				fileReader = new FileInputStream(percMapRefXmlFile);
			} catch (FileNotFoundException filenotfoundexception) {
				return false;
			}
			BufferedInputStream in = new BufferedInputStream(fileReader);
			Document xmldocument = null;
			try {
				xmldocument = xmlParser.parse(in);
			} catch (Exception exception) {
				return false;
			}
			if (xmldocument == null)
				return false;
			Element element = xmldocument.getDocumentElement();
			if (element == null)
				return false;
			// Only the first element whose attribute equals percMapRefMapName is read.
			Element element2 = DomTools.getFirstWithAttr(element, strings[11],
					strings[6], percMapRefMapName);
			if (element2 != null) {
				NodeList nodelist = element2.getElementsByTagName(strings[4]);
				for (int i = 0, length = nodelist.getLength(); i < length; i++) {
					Element element3 = (Element) nodelist.item(i);
					short midiNote = DomTools.getShortAttribute(element3,
							strings[10], (short) -1);
					short noteType = DomTools.getShortAttribute(element3,
							strings[3], (short) -1);
					// Only notes 0 to 127 and positive types are kept, and the first entry for a
					// type wins: if type 5 maps to 36 and later to 38, it keeps 36.
					if (midiNote >= 0 && midiNote <= 127
							&& noteType > 0
							&& !typeToMidiNote.containsKey(noteType))
						typeToMidiNote.put(noteType, midiNote);
					if (is != null)
						break;
				}
			}
			// Locked once filled, so the table is complete before any getMidiNote call reads it.
			typeToMidiNote.lock();
		} catch (Exception exception) {
			throw new DoletRuntimeException(exception, strings[7]);
		}
		return true;
	}

	/**
	 * xmlPatch is the low byte of patchAndPatchType plus one; 0x0205 gives 6. When Pdk.hiOneByte
	 * of that field is nonzero, xmlBank is the high byte of bankData times 128, plus its low byte,
	 * plus one: 0x0103 gives 1*128+3+1 = 132. Otherwise xmlBank is 0.
	 */
	public void createXmlValues() {
		int[] is = Version.b();
		try {
			short i = Pdk.hiOneByte(patchAndPatchType);
			xmlPatch = (patchAndPatchType & 0xff) + 1;
			if (i != 0) {
				xmlBank = (bankData >>> 8) * 128 + (bankData & 0xff) + 1;
				if (is == null)
					return;
			}
			xmlBank = 0;
		} catch (Exception exception) {
			throw new DoletRuntimeException(exception, strings[0]);
		}
		return;
	}

	/**
	 * A single scratch instance steps forward with next from cmper. Each found record's cmper
	 * becomes the next starting point before the record is deleted, and the loop ends when next
	 * finds nothing.
	 */
	public static void deleteAfter(Pdk fx, ErrorReport errorReport,
			Version version, short cmper) {
		int[] is = Version.b();
		try {
			InstDefinition instDefinition = new InstDefinition(fx, errorReport,
					version);
			boolean done = false;
			do {
				if (done)
					break;
				if (!(instDefinition.next(cmper))) {
					done = true;
					if (is == null)
						continue;
				}
				cmper = instDefinition.getCmper();
				instDefinition.delete();
			} while (is == null);
		} catch (Exception exception) {
			throw new DoletRuntimeException(exception, strings[8]);
		}
	}

	/**
	 * An exact match is returned at once. Otherwise the lookup tries the base value of the type,
	 * then climbs through percNoteTypes parents. It stops with -1 when a parent is zero or less or
	 * equals the previous type, which keeps a self-parented type from looping. It also returns -1
	 * whenever the map is not valid.
	 */
	public short getMidiNote(short noteType, PercNoteTypes percNoteTypes) {
		int[] is = Version.b();
		try {
			if (percMapValid) {
				short note = typeToMidiNote.get(noteType);
				if (note < 0) {
					// fall back to the base type, then walk up its parents
					noteType = PercNoteTypes.getBaseValue(noteType);
					note = typeToMidiNote.get(noteType);
					do {
						if (note >= 0)
							return note;
						short lastType = noteType;
						noteType = percNoteTypes.getParent(noteType);
						if (noteType <= 0 || noteType == lastType)
							return -1;
						note = typeToMidiNote.get(noteType);
					} while (is == null);
				}
				return note;
			}
			return -1;
		} catch (Exception exception) {
			throw new DoletRuntimeException(exception, strings[9]);
		}
	}

	/**
	 * Interface fields are implicitly public static final, so these five values 0 to 4 are fixed
	 * patch-type codes.
	 */
	static interface PatchType {
		static short PC = 0;
		static short C0_C32_PC = 1;
		static short C0_PC = 2;
		static short C32_PC = 3;
		static short PC_PC = 4;
	}
}
