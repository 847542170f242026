package com.talvovia.finaletools;

import com.talvovia.util.IntIntHashMap;
import com.talvovia.util.StringPoll;
import java.io.File;
import java.io.OutputStream;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.DOMException;
import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentType;
import org.w3c.dom.Element;

public final class FinaleToXml
{
	private Document doc = null;
	private Element root = null; // Document element
	private short pageNumber = 0; // incremented in updatePageSystemCount()
	private short systemNumber = 0; // incremented in updatePageSystemCount()
	private short systemCount = 0; // used in initializeTopBottomInstSlot()
	private double lastMeasureRight = 0;
	private short[] whichSystem = null; // used in initializeTextRepeat()
	private final Pdk fx;
	private final MassEdit massEdit;
	private final ErrorReport errorReport;
	private short instruments = 0;
	private short measures = 0;
	private short parts = 0;
	private final Version version;
	private int saveVersion = 31;
	private PartToXml[] xmlParts = null;
	private MeasureItems[] items = null;
	private final IntIntHashMap instToPart = new IntIntHashMap(-1);
	private Element titleElement = null; // title element
	private Element composerElement = null; // composer element
	private Element rightsElement = null;
	private static TransformerFactory transFactory = null;
	private static Transformer identity = null;
	private short[] topInst = null; // for each system cmper
	private short[] bottomInst = null; // for each system cmper
	private short[] topSlot = null; // for each system cmper
	private short[] bottomSlot = null; // for each system cmper
	private final StringPoll lyricFontFamilyPoll = new StringPoll();
	private final StringPoll lyricFontSizePoll = new StringPoll();

	/**
	 * Initialize a <code>TextRepeat</code> item,
	 * creating one measure item per instrument.
	 */
	private void initializeTextRepeat(TextRepeat ru, BeatChart bc)
	{
		try
		{
			MeasureItem[] ruItems = new MeasureItem [instruments];
			short cmper = ru.getCmper();
			TextRepeatStyle rs = new TextRepeatStyle(fx, version);
			rs.load(ru.getRepnum());

			int rsEdu = 0;
			// Justification codes 2 and 3 both map to half the measure's maximum duration; 0 and
			// any unlisted code leave rsEdu at 0.
			switch (rs.getJustiBits())
			{
			case 0: rsEdu = 0; break;
			case 1: rsEdu = bc.getMaxDura(); break;
			case 2: rsEdu = bc.getMaxDura() / 2; break;
			case 3: rsEdu = bc.getMaxDura() / 2; break;
			}
			// Used when the system spec cannot be loaded; otherwise the stored percentage is
			// scaled by 10000, so a stored 7500 gives 0.75.
			double horzPercent = 1.5;
			StaffSystemSpec ss = new StaffSystemSpec(fx, version);
			boolean ssOK = ss.load(whichSystem[cmper]);
			if (ssOK) horzPercent = ss.getHorzPercent() / 10000.0;
			int initEvpu = bc.closestEvpuFromEdu(rsEdu);
			short posadd = ru.getHorzPos();
			// The horizontal offset is scaled by the system's horizontal percentage before being
			// added, so an offset of 40 at 0.75 adds 30 EVPU.
			initEvpu += (int)Math.round((double)posadd * horzPercent);
			// The target EDU is recomputed from the shifted EVPU position, so it can differ from
			// rsEdu whenever the offset is nonzero.
			int targetEdu = bc.closestEduFromEvpu(initEvpu);
			for (short i=0; i<instruments; ++i)
			{
				ruItems[i] = new MeasureItem(fx, version);
				ruItems[i].setCmper(cmper);
				ruItems[i].setInci(ru.getInci());
				ruItems[i].setType("RU");
				ruItems[i].setMeasure(cmper);
				ruItems[i].setEdu(0);
				ruItems[i].setTargetEdu(targetEdu);
				ruItems[i].setEvpu(initEvpu);
			}

			// get special data for individual measures, if any
			if (ru.isIndivPlac())
			{
				short inci = 0;
				TextRepeatPlacement ri = new TextRepeatPlacement(fx);
				// Placement records are read at increasing inci until the first load fails;
				// records for other measures are skipped but still advance inci.
				while (true)
				{
					boolean ok = ri.load(ru.getRepnum(), inci);
					if (!ok) break;
					if (ru.getCmper() == ri.getMeasure())
					{
						// Slots are 1-based, so slot 0 or below and any slot past the instrument
						// count are skipped and never index outside ruItems.
						short slot = fx.instToSlot(ri.getInstno());
						if (slot > 0)
						{
							if (slot <= instruments)
							{
								// Individual placement offsets are measured from initEvpu and not
								// from a position set by an earlier placement record.
								int newEvpu = initEvpu
									+ (int)Math.round(
										(double)ri.getX1add() * horzPercent);
								int newTargetEdu =	bc.closestEduFromEvpu(newEvpu);
								ruItems[slot-1].setTargetEdu(newTargetEdu);
								ruItems[slot-1].setEvpu(newEvpu);
							}
						}
					}
					inci++;
				}
			}

			// add items to the list(s), based on Finale "Staff List" property
			short listNum = 0;
			boolean isListInst = false;
			if (ru.isTopStaffOnly())
			{
				isListInst = true;
				// This relies on initializeTopBottomInstSlot having already filled topInst and on
				// whichSystem covering this measure.
				listNum = topInst[whichSystem[cmper]];
			}
			else listNum = ru.getStaffList();
			addItemsViaStaffList(ruItems, cmper, listNum, isListInst);
		}
		catch (Exception e)
		{
			throw new DoletRuntimeException (e, "FinaleToXml initializeTextRepeat");
		}
	}

	/**
	 * Assemble lists of instruments / slots that appear
	 * at top and bottom of systems.
	 */
	private void initializeTopBottomInstSlot()
	{
		try
		{
			// Sized systemCount + 1 so index 0 holds the all-staffs record and indexes
			// 1..systemCount match system cmpers directly.
			topInst = new short [systemCount + 1];
			topSlot = new short [systemCount + 1];
			bottomSlot = new short [systemCount + 1];
			bottomInst = new short [systemCount + 1];

			InstrumentUsed iu = new InstrumentUsed(fx);
			iu.computeFirstLast((short)0);
			topInst[0] = iu.getFirstInst();
			topSlot[0] = fx.instToSlot(topInst[0]);
			bottomInst[0] = iu.getLastInst();
			bottomSlot[0] = fx.instToSlot(bottomInst[0]);

			for (short cmper=1; cmper<=systemCount; ++cmper)
			{
				StaffSystemSpec ss = new StaffSystemSpec(fx, version);
				short iuCmper = 0;
				boolean ssOK = ss.load(cmper);
				if (ssOK) iuCmper = ss.getCmper();
				// A system spec that fails to load or has a zero cmper falls back to the
				// all-staffs values in entry 0.
				if (iuCmper == 0)
				{
					// this system uses all staffs
					topInst[cmper] = topInst[0];
					topSlot[cmper] = topSlot[0];
					bottomInst[cmper] = bottomInst[0];
					bottomSlot[cmper] = bottomSlot[0];
				}
				else
				{
					iu = new InstrumentUsed(fx);
					iu.computeFirstLast(iuCmper);
					// Each system with its own staff list gets top and bottom entries from that
					// list, so text repeats marked top-staff-only land on that system's own first
					// staff.
					topInst[cmper] = iu.getFirstInst();
					topSlot[cmper] = fx.instToSlot(topInst[cmper]);
					bottomInst[cmper] = iu.getLastInst();
					bottomSlot[cmper] = fx.instToSlot(bottomInst[cmper]);
				}
			}
		}
		catch (Exception e)
		{
			throw new DoletRuntimeException (e, "FinaleToXml initializeTopBottomInstSlot");
		}
	}

	/**
	 * Defines distances between staffs.
	 * Record 0 specifies the "global" distances, which are
	 * passed to each PartToXml instance.
	 * Other records may have forced distances in that system.
	 * @param iuCmper <code>short</code> contains cmper of
	 * <code>InstrumentsUsed</code> record describing
	 * distances (or record 0 for all staffs, everywhere)
	 */
	private void initializeStaffDistances(short iuCmper)
	{
		try
		{
			InstrumentUsed iu = new InstrumentUsed(fx);
			StaffSystemSpec ss = new StaffSystemSpec(fx, version);
			boolean ok = true;
			if (iuCmper > 0) ok = ss.load(iuCmper);
			int previousBottom = 0;

			// first set staffs visible in this system according to iu cmper
			// except if iuCmper == 0, then change all staffs visible === true
			boolean visDefault = iuCmper == 0;
			for (int i=0; i<parts; ++i)
			{
				PartToXml visPart = xmlParts[i];
				// The backup staff is forced visible only while the flags are reset, then hidden
				// again.
				visPart.setBackupStaffVisible(true);
				for (int j=0; j<visPart.getStaves(); ++j)
				{
					visPart.setStaffVisible(j, visDefault);
					if (iuCmper != 0)
					{
						visPart.setStaffInSystem(j, iuCmper, visDefault);
					}
				}
				visPart.setBackupStaffVisible(false);
			}

			// distance settings
			short inci = 0;
			while (ok)
			{
				ok = iu.load(iuCmper, inci);
				if (ok)
				{
					short inst = iu.getInst();
					int whichPart = instToPart.get(inst);
					// getSepar is negated so the staff top increases downward; the next distance
					// is measured from this top plus 96.
					int newTop = -iu.getSepar();
					// The first staff listed has no staff above it, so its distance is always 0.
					int distance = inci == 0? 0 : newTop - previousBottom;
					// For example, with tops of 0 and 200, the second staff gets a distance of 200
					// - (0 + 96) = 104.
					previousBottom = newTop + 96;
					// Instruments with no part mapping get -1 from instToPart and are skipped, but
					// they still move previousBottom.
					if (whichPart >= 0 && whichPart < parts)
					{
						PartToXml instPart = xmlParts[whichPart];
						int instStaff = instPart.getInstStaffIndex(inst);
						if (instStaff >= 0)
						{
							if (iuCmper == 0)
							{
								// this is distance in the absence of override
								instPart.setGlobalDistance(instStaff, distance);
							}
							else
							{
								instPart.setSystemDistance(instStaff, distance);
								// make it visible in this system
								instPart.setStaffVisible(instStaff, true);
								instPart.setStaffInSystem(instStaff, iuCmper, true);
							}
						}
					}
				}
				// The loop stops after the first failed load, so records must be numbered with no
				// gaps from inci 0.
				inci++;
			}
		}
		catch (Exception e)
		{
			throw new DoletRuntimeException (e, "FinaleToXml initializeStaffDistances");
		}
	}

	/**
	 * Initialize a <code>Tempo</code> item,
	 * adding one measure item per instrument.
	 */
	private void initializeTempo(Tempo ac, BeatChart bc)
	{
		try
		{
			MeasureItem[] acItems = new MeasureItem [instruments];
			short cmper = ac.getCmper();
			for (short i=0; i<instruments; ++i)
			{
				acItems[i] = new MeasureItem(fx, version);
				acItems[i].setCmper(cmper);
				acItems[i].setInci(ac.getInci());
				acItems[i].setType("AC");
				acItems[i].setMeasure(cmper);
				int thisEdu = ac.getEldur();
				// Each instrument copy keeps the raw EDU and also gets a target snapped to the
				// nearest beat-chart EDU.
				int targetEdu = bc.closestEdu(thisEdu);
				acItems[i].setEdu(thisEdu);
				acItems[i].setTargetEdu(targetEdu);
				// Unlike text repeats, tempo items go straight into each instrument's list in
				// order, with no staff list filtering.
				items[i].getItems().add(acItems[i]);
			}
		}
		catch (Exception e)
		{
			throw new DoletRuntimeException (e, "FinaleToXml initializeTempo");
		}
	}

	/**
	 * Create a singleton instance of <code>Transformer</code> class
	 * to convert document to form suitable for writing as a file
	 */
	private boolean initializeTransformer(Pdk fx)
	{
		try
		{
			// only needs to be done once
			if (transFactory == null)
			{
				transFactory = TransformerFactory.newInstance();
				transFactory.setErrorListener(new TransformErrorListener(errorReport));
			}
			if (identity == null)
			{
				identity = transFactory.newTransformer();
				identity.setErrorListener(new TransformErrorListener(errorReport));
				identity.setOutputProperty(OutputKeys.INDENT, "yes");
				identity.setOutputProperty(OutputKeys.METHOD, "xml");
	            // This indent-amount key is read by Xalan-based transformers; other
	            // TransformerFactory implementations can ignore it.
	            identity.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
			}
		}
		catch (Exception e)
		{
			throw new DoletRuntimeException (e, "FinaleToXml initializeTransformer");
		}
		return true; // all went well
	}

	/**
	 * Create an XML <code>Document</code> that will become
	 * an exported .xml document at end of conversion process
	 * @return <code>boolean</code> true if succeeded
	 */
	private boolean initializeXml(DOMImplementation impl)
	{
		try
		{
			DocumentType doctype = null;
			if (saveVersion == 30)
			{
				doctype = impl.createDocumentType(
					"score-partwise",
					"-//Talvovia//DTD MusicXML 3.0 Partwise//EN",
					"http://www.musicxml.org/dtds/3.0/partwise.dtd");
			}
			else if (saveVersion == 20)
			{
				doctype = impl.createDocumentType(
					"score-partwise",
					"-//Talvovia//DTD MusicXML 2.0 Partwise//EN",
					"http://www.musicxml.org/dtds/2.0/partwise.dtd");
			}
			else if (saveVersion == 11)
			{
				doctype = impl.createDocumentType(
					"score-partwise",
					"-//Talvovia//DTD MusicXML 1.1 Partwise//EN",
					"http://www.musicxml.org/dtds/1.1/partwise.dtd");
			}
			else if (saveVersion == 10)
			{
				doctype = impl.createDocumentType(
					"score-partwise",
					"-//Talvovia//DTD MusicXML 1.0 Partwise//EN",
					"http://www.musicxml.org/dtds/1.0/partwise.dtd");
			}
			else
			{
				doctype = impl.createDocumentType(
					"score-partwise",
					"-//Talvovia//DTD MusicXML 3.1 Partwise//EN",
					"http://www.musicxml.org/dtds/partwise.dtd");
			}
			doc = impl.createDocument(null, "score-partwise", doctype);
			root = doc.getDocumentElement();
			// Version 1.0 documents get no version attribute; each other saveVersion gets the same
			// version number as its DOCTYPE.
			if (saveVersion > 10)
			{
				if (saveVersion == 30)
				{
					root.setAttribute("version", "3.0");
				}
				else if (saveVersion == 20)
				{
					root.setAttribute("version", "2.0");
				}
				else if (saveVersion == 11)
				{
					root.setAttribute("version", "1.1");
				}
				else
				{
					root.setAttribute("version", "3.1");
				}
			}
			return true; // succeeded
		}
		catch (DOMException e)
		{
			Object[] arguments = { e.getLocalizedMessage() };
			errorReport.logError((short) 48,
				"XmlDOM", arguments);
			return false;
		}
		catch (Exception e)
		{
			Object[] arguments = { e.getLocalizedMessage() };
			errorReport.logError((short) 48,
				"XmlSetup", arguments);
			return false;
		}
	}

	/**
	 * Load one Finale "part" of score as a MusicXML "part"
	 * @param index short containing 0-based index of part to load
	 */
	private void loadPart(short index) throws DoletCancelledException
	{
		try
		{
			// Items are consolidated before any measure is built, so the MeasureToXml instances
			// below see the merged lists.
			xmlParts[index].consolidateItems();
			// Page and system counters restart for each part, because every part walks through the
			// same measures from the start.
			pageNumber = 0;
			systemNumber = 0;
			lastMeasureRight = 0;
			for (short i=1; i<=measures; ++i)
			{
				xmlParts[index].setFinaleMeasure(i);
				// The counters are updated before the measure is loaded, so the measure reads the
				// page and system it begins.
				updatePageSystemCount(index, i);
				MeasureToXml measure =
					new MeasureToXml(fx, xmlParts[index], doc, i);
				xmlParts[index].setMeasureToXml(measure);
				measure.load();
				// Progress is reported on measures 1, 101, 201 and so on.
				if ((i % 100) == 1) // just handle progress
				{
					massEdit.progress(xmlParts[index].getStaves(),
						xmlParts[index].getStartStaff(), i, (short)-1);
				}
			}
			// Durations, voices and instrument pruning run only after every measure of the part is
			// loaded, because they work across the whole part.
			xmlParts[index].convertDurations();
			xmlParts[index].optimizeVoices();
			xmlParts[index].pruneInstruments();
		}
		catch (DoletCancelledException e) { throw e; }
		catch (Exception e)
		{
			throw new DoletRuntimeException (e, "FinaleToXml loadPart");
		}
	}

	/**
	 * Returns the highest part that has any visible staffs
	 * @return int index of first part that has any visible staffs,
	 * or -1 if there is none
	 */
	private int firstVisiblePart()
	{
		for (int i=0; i<parts; ++i)
		{
			if (xmlParts[i].isVisible()) return i;
		}
		return -1;
	}

	/**
	 * Returns the lowest part that has any visible staffs
	 * @return int index of last part that has any visible staffs,
	 * or -1 if there is none
	 */
	private int lastVisiblePart()
	{
		for (int i=parts-1; i>=0; --i)
		{
			if (xmlParts[i].isVisible()) return i;
		}
		return -1;
	}

	/**
	 * returns extra space above the first visible staff
	 * @return <code>double</code> with system extra
	 */
	private double topExtra()
	{
		for (int i=0; i<parts; ++i)
		{
			int visStaff = xmlParts[i].getFirstVisibleStaff();
			if (visStaff >= 0) return xmlParts[i].getTopExtra(visStaff);
		}
		return 0; // no staffs
	}

	/**
	 * returns extra space below the last visible staff
	 * @return <code>double</code> with system extra
	 */
	private double bottomExtra()
	{
		for (int i=parts-1; i>=0; --i)
		{
			int visStaff = xmlParts[i].getLastVisibleStaff();
			if (visStaff >= 0) return xmlParts[i].getBottomExtra(visStaff);
		}
		return 0; // no staffs
	}

	/**
	 * If title or composer or copyright has changed, then
	 * rebuild title or composer or copyright tag to match the
	 * new text in RawText object
	 */
	private void recheckHeaderTextElements()
	{
		try
		{
			// set the titles, comparing against element previously set
			String newTitleText = RawText.getTitleText();
			String newComposerText = RawText.getComposerText();
			String newCopyrightText = RawText.getCopyrightText();
			// An empty new text leaves the existing element unchanged; a non-empty text requires
			// the earlier element to be present already and attached to a parent.
			if (newTitleText.length() > 0)
			{
				String oldTitleText = DomTools.getText(titleElement);
				if (!newTitleText.equals(oldTitleText))
				{
					Element newTitle = DomTools.createTextElement(
						doc, "movement-title", newTitleText, true);
					titleElement.getParentNode().replaceChild(newTitle, titleElement);
					titleElement = newTitle;
				}
			}
			if (newComposerText.length() > 0)
			{
				String oldComposerText = DomTools.getText(composerElement);
				if (!newComposerText.equals(oldComposerText))
				{
					Element newComposer = DomTools.createTextElement(
						doc, "creator", newComposerText, true);
					newComposer.setAttribute("type", "composer");
					composerElement.getParentNode().replaceChild(newComposer, composerElement);
					composerElement = newComposer;
				}
			}
			if (newCopyrightText.length() > 0)
			{
				String oldCopyrightText = DomTools.getText(rightsElement);
				if (!newCopyrightText.equals(oldCopyrightText))
				{
					Element newRights = DomTools.createTextElement(
						doc, "rights", newCopyrightText, true);
					rightsElement.getParentNode().replaceChild(newRights, rightsElement);
					rightsElement = newRights;
				}
			}
		}
		catch (Exception e)
		{
			throw new DoletRuntimeException (e, "FinaleToXml recheckHeaderTextElements");
		}
	}

	/**
	 * After all MXL has been created, write it to the .xml file.
	 * @param xo - XML will be written to this stream, which usually
	 *  will point to a new .xml file.
	 */
	private void serialize(Document toSave, OutputStream xo)
	{
		try
		{
			Source input = new DOMSource(toSave);
			Result output = new StreamResult(xo);
			// The DOCTYPE is taken from the field doc, not from toSave, so the saved document gets
			// this converter's DOCTYPE.
			identity.setOutputProperty(
				OutputKeys.DOCTYPE_PUBLIC, doc.getDoctype().getPublicId());
			identity.setOutputProperty(
				OutputKeys.DOCTYPE_SYSTEM, doc.getDoctype().getSystemId());
			try
			{
                // A TransformerException here is caught and dropped, so write failures reach the
                // user only through the transformer's error listener.
                identity.transform(input, output);
			}
			catch (TransformerException e) { }
		}
		catch (Exception e)
		{
			throw new DoletRuntimeException (e, "FinaleToXml serialize");
		}
	}

	/**
	 * Update total page count and per-page system count.
	 * @param partIndex <code>short</code> with 0-based part index
	 * @param measureIndex <code>short</code> with 1-based measure number
	 */
	private void updatePageSystemCount(short partIndex, short measureIndex)
	{
		try
		{
			Element measureXml = xmlParts[partIndex].getMeasure(measureIndex-1);
			Element print = DomTools.getFirstChild(measureXml, "print");
			short blankPagesToAdd = 0;
			if (print != null)
			{
				// A blank-page count is read only when a print element exists; with no print
				// element it stays 0.
				blankPagesToAdd = DomTools.getShortAttribute(print, "blank-page");
			}
			if (measureIndex == 1)
			{
				// Measure 1 always starts system 1, and its page number moves past any leading
				// blank pages.
				pageNumber = (short)(1 + blankPagesToAdd);
				systemNumber = 1;
			}
			else if (print != null)
			{
				// check for new-page before checking new-system
				if (print.getAttribute("new-page").equals("yes"))
				{
					++pageNumber;
					// For example, on page 3 a new page with blank-page 2 moves the count to page
					// 6.
					pageNumber += blankPagesToAdd;
					++systemNumber;
				}
				else if (print.getAttribute("new-system").equals("yes"))
				{
					++systemNumber;
				}
			}
		}
		catch (Exception e)
		{
			throw new DoletRuntimeException (e, "FinaleToXml updatePageSystemCount");
		}
	}

	/**
	 * Accumulates votes for lyric font family and font size.
	 */
	void addLyricFontPollVotes(String familyVote, String sizeVote)
	{
		lyricFontFamilyPoll.addVote(familyVote);
		lyricFontSizePoll.addVote(sizeVote);
	}

	//------------------------------public interface---------------------------

	/**
	 * After score has been loaded and converted to MusicXML form,
	 * write the score to a file with the given name.
	 * @param fileName - Name of the file to write.
	 */
	public boolean write(String fileName)
	{
		try
		{
			File f = new File(fileName);
			// The canonical form resolves relative paths and dot segments before the file is
			// written.
			return write(f.getCanonicalFile());
		}
		catch (Throwable t)
		{
			fx.alertMessage((short) 48, t.getLocalizedMessage());
		}
		return false;
	}
}
