package com.talvovia.finaletools;

import java.io.File;
import java.io.IOException;

/**
 * Converts SmartMusic SMP and SMPX files to compressed SMZ files.
 */
public final class SmartMusic {
    /**
     * Taken from Pdk.getInstance, so the alerts and document calls go through whatever that method
     * returns.
     */
    private final Pdk fx;
    private final Version version;

    // Records the version of Finale we are running under
    public SmartMusic() {
        fx = Pdk.getInstance();
        // The application version is set up before getVersion is read, so the stored version
        // depends on this order.
        fx.initializeAppVersion();
        version = fx.getVersion();
    }

    /**
     * Take the output information for the converter, open the 
     * intermediate document, and write the output file out to the user's 
     * requested destination.
     * <p>
     * Any error messages are raised in this method. Exceptions are caught
     * here and the open document, if any, is cleaned up.</p>
     *
     * @param tempFile the temporary output created by the converter.
     * @param inputFile the input SMP or SMPX file.
     * @param outputFile the user specified output file.
     * @return whether the exporter reported the output as written.
     */
    private boolean writeOutput(File tempFile, File inputFile,
            File outputFile) {
        // The return value just indicates success/failure, any error message
        // has already been displayed.
        boolean writeOK = false;

        // track the status of this open document for cleanup
        boolean docOpen = false;
        short docID = 0;
        try {
            try {
                docID = fx.openDocument(tempFile.getCanonicalPath());
            } catch (IOException exc) {
                // docID stays 0 and is handled below.
            }

            // A zero docID means the open threw or returned no document; only the temporary file
            // is deleted here, since no window exists yet and returning skips the outer cleanup.
            if (docID == 0) {
                // open failed, for some reason couldn't open the inputFile
                // or load the document.
                tempFile.delete();
                final Object[] errorArguments = {inputFile.getCanonicalPath()};
                fx.alertMessage("SmpTranslateOtherError", errorArguments);
                return false; // nothing was opened, so nothing to clean up
            }

            // Set only after a nonzero docID, so the catch below closes a window only when one was
            // actually opened.
            docOpen = true;

            final FinaleToXml exporter = new FinaleToXml();

            // Export compressed SMZ and silence the exporter's own error
            // messages; a failure is reported below.
            exporter.setSaveCompressed(true);
            exporter.setSaveSmz(true);
            exporter.setSilenceErrorMessages(true);

            writeOK = exporter.write(outputFile);

            // Everything is done with the document, now make it go away.
            fx.setEnigmaDocumentDirty(docID, false);
            fx.closeCurrentDocumentWindow();
            // Reset right after the close so an exception in the later steps does not make the
            // catch close a second window.
            docOpen = false;

            tempFile.delete();

            // Report a failed export.
            if (!exporter.isExportSuccess()) {
                final Object[] outputArguments = {outputFile.getCanonicalPath()};
                fx.alertMessage("SmzOutputNotFound", outputArguments);
            }
            return writeOK;
        } catch (Exception exc) {
            // Just make sure we clean up if we need to
            if (docOpen) {
                // Same order as the normal path: clear the dirty flag, close the window, then
                // delete the temporary file. When docOpen is false the temporary file is left in
                // place.
                fx.setEnigmaDocumentDirty(docID, false);
                fx.closeCurrentDocumentWindow();
                tempFile.delete();
            }
            fx.alertMessage((short) 48, exc.getLocalizedMessage());
            // writeOK is still false unless the exception came after write returned, for example
            // while building the path for the output alert.
            return writeOK;
        }
    }

    /**
     * Translate a SMP or SMPX file to an SMZ file.
     */
    public boolean translate(String inputFileName, String outputFileName) {
        try {
            File inputFile = new File(inputFileName);
            File outputFile = new File(outputFileName);
            // Canonical files are passed on so the converters and alerts get resolved paths; a
            // failure to resolve is reported below with the message from the Throwable.
            return translate(inputFile.getCanonicalFile(),
                    outputFile.getCanonicalFile());
        } catch (Throwable t) {
            // Throwable is caught, so errors as well as exceptions end in an alert and a false
            // result instead of reaching the caller.
            fx.alertMessage((short) 48, t.getLocalizedMessage());
            return false;
        }
    }

    /**
     * Runs the converter.
     *
     * @param inputFile the input file
     * @param outputFile the output file the user selected
     */
    public boolean translate(File inputFile, File outputFile) {
        // Any exception in detection, conversion or writing is reported in an alert and returns
        // false here.
        try {
            // Determine if we are SMP or SMPX. A name ending in .smpx is
            // checked for SMPX first, anything else for SMP first; the
            // other format is tried when the first check fails.
            boolean useSmp = false;
            boolean useSmpx = false;
            final String fileNameLower = inputFile.getName().toLowerCase();
            // The extension only sets which check runs first. A file named .smpx that passes isSmp
            // is still converted as SMP, and a file with any other name can be converted as SMPX.
            if (fileNameLower.endsWith(".smpx")) {
                if (SmpxConverter.couldBeSmpx(inputFile)) {
                    useSmpx = true;
                } else {
                    if (SmpConverter.isSmp(inputFile)) {
                        useSmp = true;
                    }
                }
            } else {
                if (SmpConverter.isSmp(inputFile)) {
                    useSmp = true;
                } else {
                    if (SmpxConverter.couldBeSmpx(inputFile)) {
                        useSmpx = true;
                    }
                }
            }
            // useSmp and useSmpx are never both true, because the second check runs only when the
            // first one fails.
            if (useSmp) {
                final SmpConverter smpConverter = new SmpConverter();
                smpConverter.convert(inputFile);
                final SmpConverter.SmpStatus smpStatus = smpConverter.getSmpStatus();
                // Both a SUCCESS status and a non-null output file are required; SUCCESS without
                // an output file falls to the switch, where it matches no named case and gets the
                // generic error alert.
                if (smpStatus == SmpConverter.SmpStatus.SUCCESS
                        && (smpConverter.getOutputFile() != null)) {
                    return writeOutput(
                            smpConverter.getOutputFile(), inputFile, outputFile);
                } else {
                    // The status will tell us what happened
                    final Object[] inputArguments = {inputFile.getCanonicalPath()};
                    // Each status raises at most one alert, and the method then returns false;
                    // only a successful conversion goes on to writeOutput.
                    switch (smpStatus) {
                        case INPUT_FILE_NOT_FOUND:
                            fx.alertMessage("SmpInputNotFound", inputArguments);
                            break;
                        case OUTPUT_FILE_NOT_FOUND:
                            // OUTPUT_FILE_NOT_FOUND names the user's chosen output file, not the
                            // input file.
                            final Object[] outputArguments = {outputFile.getCanonicalPath()};
                            fx.alertMessage("SmzOutputNotFound", outputArguments);
                            break;
                        case FINALE_DATA_NOT_FOUND:
                            final SmpConverter.SmpType smpType = smpConverter.getSmpType();
                            // The message key depends on both the SMP type and isFullVersion: the
                            // full version uses the Translate keys and any other version uses the
                            // Convert keys.
                            switch (smpType) {
                                case ENSEMBLE:
                                    if (fx.isFullVersion()) {
                                        fx.alertMessage("SmpTranslateNoNotationEnsemble",
                                                inputArguments);
                                    } else {
                                        fx.alertMessage("SmpConvertNoNotationEnsemble",
                                                inputArguments);
                                    }
                                    break;
                                // SMP_IA uses the same message keys as FOLLOWING does in the SMPX
                                // branch below.
                                case SMP_IA:
                                    if (fx.isFullVersion()) {
                                        fx.alertMessage("SmpTranslateNoNotationIa",
                                                inputArguments);
                                    } else {
                                        fx.alertMessage("SmpConvertNoNotationIa",
                                                inputArguments);
                                    }
                                    break;
                                default:
                                    if (fx.isFullVersion()) {
                                        fx.alertMessage("SmpTranslateNoNotation",
                                                inputArguments);
                                    } else {
                                        fx.alertMessage("SmpConvertNoNotation",
                                                inputArguments);
                                    }
                                    break;
                            }
                            break;
                        case IO_ERROR_DURING_SMP_READ:
                            fx.alertMessage("SmpInputReadError", inputArguments);
                            break;
                        default:
                            if (fx.isFullVersion()) {
                                fx.alertMessage("SmpTranslateOtherError",
                                        inputArguments);
                            } else {
                                fx.alertMessage("SmpConvertOtherError",
                                        inputArguments);
                            }
                            break;
                    }
                }
                return false;
            } else if (useSmpx) {
                // This branch mirrors the SMP branch above and uses the same message keys, so the
                // user sees the same alerts for either input format.
                final SmpxConverter smpxConverter = new SmpxConverter();
                smpxConverter.convert(inputFile);
                final SmpxConverter.SmpxStatus smpxStatus = smpxConverter.getSmpxStatus();
                if (smpxStatus == SmpxConverter.SmpxStatus.SUCCESS
                        && (smpxConverter.getOutputFile() != null)) {
                    return writeOutput(
                            smpxConverter.getOutputFile(), inputFile, outputFile);
                } else {
                    // The status will tell us what happened
                    final Object[] inputArguments = {inputFile.getCanonicalPath()};
                    switch (smpxStatus) {
                        case INPUT_FILE_NOT_FOUND:
                            fx.alertMessage("SmpInputNotFound", inputArguments);
                            break;
                        case OUTPUT_FILE_NOT_FOUND:
                            final Object[] outputArguments = {outputFile.getCanonicalPath()};
                            fx.alertMessage("SmzOutputNotFound", outputArguments);
                            break;
                        case FINALE_DATA_NOT_FOUND:
                            final SmpxConverter.SmpxType smpxType = smpxConverter.getSmpxType();
                            switch (smpxType) {
                                case ENSEMBLE:
                                    if (fx.isFullVersion()) {
                                        fx.alertMessage("SmpTranslateNoNotationEnsemble",
                                                inputArguments);
                                    } else {
                                        fx.alertMessage("SmpConvertNoNotationEnsemble",
                                                inputArguments);
                                    }
                                    break;
                                // FOLLOWING uses the same Ia keys as SMP_IA in the SMP branch.
                                case FOLLOWING:
                                    if (fx.isFullVersion()) {
                                        fx.alertMessage("SmpTranslateNoNotationIa",
                                                inputArguments);
                                    } else {
                                        fx.alertMessage("SmpConvertNoNotationIa",
                                                inputArguments);
                                    }
                                    break;
                                default:
                                    if (fx.isFullVersion()) {
                                        fx.alertMessage("SmpTranslateNoNotation",
                                                inputArguments);
                                    } else {
                                        fx.alertMessage("SmpConvertNoNotation",
                                                inputArguments);
                                    }
                                    break;
                            }
                            break;
                        case IO_ERROR_DURING_SMPX_READ:
                            fx.alertMessage("SmpInputReadError", inputArguments);
                            break;
                        default:
                            if (fx.isFullVersion()) {
                                fx.alertMessage("SmpTranslateOtherError",
                                        inputArguments);
                            } else {
                                fx.alertMessage("SmpConvertOtherError",
                                        inputArguments);
                            }
                            break;
                    }
                }
                return false;
            } else {
                // the file type could not be determined
                final Object[] inputArguments = {inputFile.getCanonicalPath()};
                // Reached when neither isSmp nor couldBeSmpx accepts the file, whatever its
                // extension.
                fx.alertMessage("SmpIncorrectFormat",
                        inputArguments);
                return false;
            }
        } catch (Exception exc) {
            fx.alertMessage((short) 48, exc.getLocalizedMessage());
            return false;
        }
    }
}
