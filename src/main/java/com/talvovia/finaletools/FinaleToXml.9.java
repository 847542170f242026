package com.talvovia.finaletools;

import com.talvovia.mxl.MxlContainer;
import com.talvovia.mxl.MxlException;
import com.talvovia.mxl.MxlOutputStream;
import com.talvovia.util.PseudoRandom;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;

/**
 * This class provides a framework for the conversion from
 * Finale to MusicXML.
 */
final public class FinaleToXml {

    private String currentFilePath = ""; /*
                                          * = current file being exported
                                          * (error messages)
                                          */

    private boolean exportSuccess = false;

    private MxlOutputStream mxlOut = null;

    private final Pdk fx;
    private final MassEdit massEdit;
    private final ErrorReport errorReport;
    private final Version version;
    private final Layout layout;

    private short instruments = 0;
    private short measures = 0;
    private int size = 0;
    private boolean anyTranspose = false;
    private int saveVersion = 31;
    private boolean saveCompressed = false;
    private boolean saveSmz = false;
    private boolean includeLinkedParts = false;
    private boolean silenceErrorMessages = false;
    private String logFile = "";
    private PartToXml[] xmlParts = null;
    private short currentPartNumber = -1;

    public boolean write(File f) {

        // initialize settings for write
        currentFilePath = "";
        currentPartNumber = -1;
        anyTranspose = false;
        mxlOut = null;
        exportSuccess = false;

        boolean undoStarted = false;
        String outOfMemoryString = "";
        boolean useDebugMessage = false; // change to 'true' to force debug
                                         // info
        try {
            // Check if we have enough memory.
            // Do first, before we start a large Finale Edit.
            DummyParse dp = new DummyParse(fx, errorReport);
            dp.run();
            dp = null;
            System.gc();

            currentFilePath = f.getCanonicalPath();

            Object[] outOfMemoryArguments = { currentFilePath };
            // The message is formatted now, while memory is still available, so the
            // OutOfMemoryError handler only has to log an existing string.
            outOfMemoryString = fx.formatMessage(
                    "OutOfMemoryExport", outOfMemoryArguments); //$NON-NLS-1$

            errorReport.setSourceFile(currentFilePath);
            errorReport.setNoDialogs(silenceErrorMessages);
            // A log file is only used when dialogs are suppressed and a log path was given. In
            // every other case file logging is turned off for this run.
            if (silenceErrorMessages && logFile.length() > 0) {
                errorReport.setUseFile(true);
                errorReport.setLogFile(logFile);
                errorReport.openFile();
            } else
                errorReport.setUseFile(false);

            DomTools.resetProcessingInstructionCount();

            FileOutputStream fo = new FileOutputStream(f);

            String undoName = fx.formatMessage("ExportUndo", null); 
            fx.startFinaleEdit(undoName);
            // From here on, every exit path must cancel this edit. The catch blocks check this
            // flag because the failure may happen before the edit is started.
            undoStarted = true;

            // set progress meter size
            instruments = fx.countInstruments((short) 0);
            if (instruments <= 0)
                measures = (short) 0;
            else
                measures = fx.countItems((short) 1);
            // The progress unit is one step per hundred measures, plus one. For example, 250
            // measures give 3 steps. A value that is an exact multiple of 100 is reduced by one,
            // so 9 950 measures give 100, which becomes 99.
            int progressMeasures = (measures / 100) + 1;
            // A score with no instruments still counts as one, so size never becomes zero.
            short progressInstruments = (instruments > 0) ? instruments : 1;
            if (measures <= 0)
                progressMeasures = 1;
            else {
                if (progressMeasures % 100 == 0)
                    --progressMeasures;
            }
            // For example, 4 instruments and 250 measures give 4 * 3 = 12.
            size = progressInstruments * progressMeasures;

            int numPartsToExport = 0;
            short oldPartID = fx.getCurrentPartID();
            // Linked parts are only exported into a compressed, non-gzip container, from a version
            // at least FIN_26_1, and only while part 0 is in view. Part 0 is also the starting
            // point for getNextPartID in the loop below.
            boolean exportingLinkedParts = includeLinkedParts && saveCompressed
                    && !saveSmz && version.GE(Version.FIN_26_1)
                    && (oldPartID == 0);
            if (exportingLinkedParts)
                numPartsToExport = fx.countParts();
            // If there are no parts to iterate, the flag is cleared, so the loop below is skipped
            // and the edit size counts only the score.
            if (numPartsToExport == 0)
                exportingLinkedParts = false;

            // TODO - gather accurate statistics of measures to export
            // for part
            final int massEditSize = (size + progressMeasures + progressInstruments)
                    * (numPartsToExport + 1);
            massEdit.startEdit(massEditSize);

            // These settings are static, so they affect every later export until they are set
            // again. They must be set before exportToDOM runs.
            layout.setSaveVersion(saveVersion);
            MusicText.setSaveVersion(saveVersion);
            MusicChar.setSaveVersion(saveVersion);
            RawText.setSaveVersion(saveVersion);
            Notehead.setSaveVersion(saveVersion);
            OutputMetronome.setSaveVersion(saveVersion);
            MusicText.setLayout(layout);
            RawText.setLayout(layout);
            Harmony.setLayout(layout);
            Lyric.setLayout(layout);

            if (saveCompressed) {
                // The mimetype and container entries are written before any content entry, and in
                // that order.
                MxlContainer mxc = MxlContainer.create(f, saveSmz);
                mxlOut = new MxlOutputStream(fo, mxc, saveSmz);
                mxlOut.putMimetypeEntry();
                mxlOut.putContainerEntry();
            }

            // The following code, up to the comment
            // "end of main comment", performs the XML export when the
            // user selects the full score.  The code inside the if statement
            // that follows performs the export for each part when the
            // user exports the full score in compressed MusicXML (mxl)
            // format.

            InstUUID.initializeMaps(fx, errorReport, version);

            DOMImplementation domImpl = initializeDOMImplementation();
            // Each early return ends the mass edit with true and cancels the edit. The output file
            // has already been opened at this point.
            if (domImpl == null) {
                massEdit.endEdit(true);
                fx.cancelFinaleEdit();
                return false;
            }

            initializeTransformer(fx);
            Clef.resetAll();
            boolean exportOK = exportToDOM(domImpl, progressInstruments,
                    exportingLinkedParts, false);
            if (!exportOK) {
                massEdit.endEdit(true);
                fx.cancelFinaleEdit();
                return false;
            }

            Document toSave = applyXslt();
            if (toSave == null) {
                massEdit.endEdit(true);
                fx.cancelFinaleEdit();
                return false;
            }

            OutputStream xo = null;
            ByteArrayOutputStream bo = new ByteArrayOutputStream(1000);
            GZIPOutputStream gzOut = null;
            if (saveCompressed) {
                // In the container case, the score goes into the root entry, either masked gzip
                // data or plain XML written straight to mxlOut.
                mxlOut.putRootEntry();
                if (saveSmz) {
                    gzOut = new GZIPOutputStream(bo);
                    xo = gzOut;
                } else
                    xo = mxlOut;
            } else
                xo = new BufferedOutputStream(fo);

            serialize(toSave, xo);

            // For the compressed variant, the XML is gzipped into memory first, and the whole
            // buffer is masked before it reaches the container entry. The gzip stream must be
            // closed before toByteArray, or its trailer is missing.
            if (saveSmz) {
                gzOut.close();
                byte[] gzipData = bo.toByteArray();
                // The mask sequence restarts from this fixed seed for every entry, so each gzip
                // stream is masked with the same byte sequence from its first byte. Readers must
                // regenerate it the same way, and changing the seed or the range breaks
                // compatibility with existing files.
                PseudoRandom random = new PseudoRandom(6140975L);
                int len = gzipData.length;
                byte xorFlag;
                for (int i = 0; i < len; ++i) {
                    // Each mask byte lies in 0..127, so the top bit of every data byte is left
                    // unchanged.
                    xorFlag = (byte) random.next(0, 127);
                    gzipData[i] ^= xorFlag;
                }
                mxlOut.write(gzipData);
            }

            if (saveCompressed) {
                mxlOut.flush();
                mxlOut.closeEntry();
            }

            /*
             * End of main comment.  The following code provides the 
             * export of the parts within a full score file.
             */
            if (exportingLinkedParts) {
                short partID = oldPartID;
                // This walks the parts after oldPartID until getNextPartID returns 0 or less,
                // switching the view for each one. The original view is restored after the loop.
                while ((partID = fx.getNextPartID(partID)) > 0) {
                    fx.setCurrentPartInView(partID);

                    // set progress meter size for part to export
                    instruments = fx.countInstruments((short) 0);
                    if (instruments <= 0)
                        measures = (short) 0;
                    else
                        measures = fx.countItems((short) 1);
                    int progressPartMeasures = (measures / 100) + 1;
                    short progressPartInstruments = (instruments > 0) ? instruments
                            : 1;
                    if (measures <= 0)
                        progressPartMeasures = 1;
                    else {
                        if (progressPartMeasures % 100 == 0)
                            --progressPartMeasures;
                    }
                    // This recomputes size for the part using the same rounding rule as for the
                    // full score.
                    size = progressPartInstruments * progressPartMeasures;

                    boolean exportPartOK = exportToDOM(domImpl,
                            progressInstruments, false, true);
                    if (!exportPartOK) {
                        massEdit.endEdit(true);
                        fx.cancelFinaleEdit();
                        return false;
                    }

                    Document partToSave = applyXslt();
                    if (partToSave == null) {
                        massEdit.endEdit(true);
                        fx.cancelFinaleEdit();
                        return false;
                    }

                    // Each part gets its own zip entry, whose name depends on the part ID and on
                    // saveSmz.
                    String partFileName = PartToXml.getLinkedPartFileName(
                            partID, saveSmz);
                    mxlOut.putNextEntry(new ZipEntry(partFileName));

                    ByteArrayOutputStream partBo = new ByteArrayOutputStream(
                            1000);
                    // Without saveSmz, xo is still mxlOut from the score pass, so the part XML is
                    // written straight into the new entry.
                    if (saveSmz) {
                        gzOut = new GZIPOutputStream(partBo);
                        xo = gzOut;
                    }

                    serialize(partToSave, xo);

                    if (saveSmz) {
                        gzOut.close();
                        byte[] gzipData = partBo.toByteArray();
                        PseudoRandom random = new PseudoRandom(6140975L);
                        int len = gzipData.length;
                        byte xorFlag;
                        for (int i = 0; i < len; ++i) {
                            xorFlag = (byte) random.next(0, 127);
                            gzipData[i] ^= xorFlag;
                        }
                        mxlOut.write(gzipData);
                    }

                    mxlOut.flush();
                    mxlOut.closeEntry();
                }
                fx.setCurrentPartInView(oldPartID);
            }

            // When xo is mxlOut, closing it also closes the container. When xo is the buffered
            // file stream, closing it closes fo. In the gzip case xo is already closed, so the
            // container is closed directly instead.
            if (!saveSmz) {
                xo.flush();
                xo.close();
            } else
                mxlOut.close();

            // Even after a successful export, the edit is cancelled, so the document changes made
            // during export are rolled back.
            massEdit.endEdit(false);
            fx.cancelFinaleEdit();

            cleanup();

            if (silenceErrorMessages) {
                errorReport.logProcessingInstructions();
                errorReport.logSuccess();
            }

            exportSuccess = true;
        } catch (DoletCancelledException e) {
            // On cancellation, the mass edit is ended with true, which is the same value the
            // failure returns above use.
            massEdit.endEdit(true);
            if (undoStarted) {
                fx.cancelFinaleEdit();
            }
        } catch (IOException e) {
            // isStarted guards against failures that happen before startEdit, such as in the
            // memory check or while opening the file.
            if (massEdit.isStarted())
                massEdit.endEdit(false);
            if (undoStarted) {
                fx.cancelFinaleEdit();
            }
            Object[] arguments = { currentFilePath, e.getLocalizedMessage() };
            errorReport.logError((short) 48, "XmlWrite", arguments); 
        } catch (MxlException e) {
            if (massEdit.isStarted())
                massEdit.endEdit(false);
            if (undoStarted) {
                fx.cancelFinaleEdit();
            }
            Object[] arguments = { currentFilePath };
            errorReport.logError((short) 48,
                    "ExportCompressedError", arguments); 
            if (silenceErrorMessages || useDebugMessage) {
                errorReport.logError((short) 48, e.toString());
            }
        } catch (Exception e) {
            if (massEdit.isStarted())
                massEdit.endEdit(false);
            if (undoStarted) {
                fx.cancelFinaleEdit();
            }
            // An out-of-memory condition may arrive wrapped in another exception, so its cause is
            // checked as well.
            if (e.getCause() instanceof OutOfMemoryError) {
                errorReport.logError((short) 48, outOfMemoryString);
            } else {
                // The location is only reported when currentPartNumber indexes a non-null entry in
                // xmlParts. Otherwise the generic message is used.
                if (currentPartNumber >= 0 && xmlParts != null
                        && xmlParts.length > currentPartNumber
                        && xmlParts[currentPartNumber] != null) {
                    Object[] arguments = {
                            currentFilePath,
                            Integer.toString(currentPartNumber + 1),
                            Integer.toString(xmlParts[currentPartNumber]
                                    .getFinaleMeasure()) };
                    errorReport.logError((short) 48,
                            "ExportErrorWhere", arguments); 
                } else {
                    Object[] arguments = { currentFilePath };
                    errorReport.logError((short) 48, "ExportError",
                            arguments); 
                }
                if (silenceErrorMessages || useDebugMessage) {
                    errorReport.logError((short) 48, e.toString());
                }
            }
        } catch (OutOfMemoryError e) {
            if (massEdit.isStarted())
                massEdit.endEdit(false);
            if (undoStarted) {
                fx.cancelFinaleEdit();
            }
            errorReport.logError((short) 48, outOfMemoryString);
        } catch (Throwable t) {
            if (massEdit.isStarted())
                massEdit.endEdit(false);
            if (undoStarted) {
                fx.cancelFinaleEdit();
            }
            if (currentPartNumber >= 0 && xmlParts != null
                    && xmlParts.length > currentPartNumber
                    && xmlParts[currentPartNumber] != null) {
                Object[] arguments = {
                        currentFilePath,
                        Integer.toString(currentPartNumber + 1),
                        Integer.toString(xmlParts[currentPartNumber]
                                .getFinaleMeasure()) };
                errorReport.logError((short) 48,
                        "ExportErrorWhere", arguments); 
            } else {
                Object[] arguments = { currentFilePath };
                errorReport.logError((short) 48, "ExportError",
                        arguments); 
            }
            if (silenceErrorMessages || useDebugMessage) {
                errorReport.logError((short) 48, t.toString());
            }
        } finally {
            // The log file is only opened when silenceErrorMessages is set, so it is closed under
            // the same condition on every path.
            if (silenceErrorMessages) {
                errorReport.closeFile();
            }
        }
        return false;
    }

}
