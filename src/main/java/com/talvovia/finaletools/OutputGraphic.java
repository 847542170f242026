package com.talvovia.finaletools;

import com.talvovia.mxl.MxlException;
import com.talvovia.mxl.MxlOutputStream;
import com.talvovia.util.StringStringHashMap;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.io.File;
import java.util.Iterator;
import java.util.Locale;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.stream.ImageInputStream;

// support class for finaletools documents to output graphics and engraving shapes
//
// handles graphics attached to measures, graphics attached to pages,
// and shapes that Finale exports as SVG files into its temp directory
//
// for file-based graphics that are not embedded, the mime type is deduced from the
// file extension: eps, tif, pict, wmf, jpg, png, gif, bmp
final class OutputGraphic {
    
    /**
     * Stays empty until load() sets it; addImage relies on load() having returned true.
     */
    private String filePath_ = "";
    private File file_ = null;

    private String mimeType_ = "";      // mime type: eps, tif, pict, wmf, jpg, png, gif, bmp or svg
    
    private boolean needsScaling_ = false;  // true if target size differs from original size
    private double horizontalScaling_ = 1.0;
    private double verticalScaling_ = 1.0;
    private final boolean embedded_;        // true if the graphic has a graphic cmper (embedded in the Finale file)

    
    /**
     * Static, so it is shared by all instances. A file already written at a given scaling is
     * reused instead of being added again. It is emptied only by clear().
     */
    private static final StringStringHashMap sourceScaling_ = new StringStringHashMap();   // key of file + scaling already included into MxL output,
                                                                                          // value is the name returned by the MxlOutputStream
    
    private static File finaleTempDir_ = null;                  // path to finale temp directory for shape SVG files
    private static String platform_ = null;                     // Mac/Win
    private static boolean finaleTempDirInitialized_ = false;   // has init been done already?
    
    private final FileDesc fd_;
    private final Pdk fx_;
    private final Version version_;
    private final PageGraphic pg_;
    private final MeasGraphic mg_;
    private final boolean measAttached_;

    private final short fDescID_;
    private final short graphicCmper_;
    private final short shapeCmper_;
    
    
    OutputGraphic(Pdk fx, Version version, MeasGraphic mg) {   // ctor for graphics attached to measures
        fx_ = fx;
        version_ = version;
        fd_ = new FileDesc(fx_);
        mg_ = mg;
        pg_ = null;
        measAttached_ = true;
        fDescID_ = mg.getFDescID();
        graphicCmper_ = mg.getGraphicCmper();
        shapeCmper_ = 0;
        embedded_ = graphicCmper_ != 0;
    }
    
    OutputGraphic(Pdk fx, Version version, PageGraphic pg) {   // ctor for graphics on PageGraphic
        fx_ = fx;
        version_ = version;
        fd_ = new FileDesc(fx_);
        pg_ = pg;
        mg_ = null;
        measAttached_ = false;
        fDescID_ = pg.getFDescID();
        graphicCmper_ = pg.getGraphicCmper();
        shapeCmper_ = 0;
        embedded_ = graphicCmper_ != 0;
    }

    OutputGraphic(Pdk fx, Version version, short shapeCmper) {   // ctor for shapes exported as SVG image
        fx_ = fx;
        version_ = version;
        fd_ = null;
        pg_ = null;
        mg_ = null;
        measAttached_ = false;
        fDescID_ = 0;
        graphicCmper_ = 0;
        shapeCmper_ = shapeCmper;
        embedded_ = false;
    }

    String getFilePath() {
        return filePath_;
    }

    File getFile() {
        return file_;
    }

    String getMimeType() {
        return mimeType_;
    }

    boolean isNeedsScaling() {
        return needsScaling_;
    }

    double getHorizontalScaling() {
        return horizontalScaling_;
    }

    double getVerticalScaling() {
        return verticalScaling_;
    }

    boolean isEmbedded() {
        return embedded_;
    }
    
    
    // appropriate mimeType will be set for the supported formats: eps, tif, pict, wmf, jpg, png, gif, bmp
    // returns false if the file can not be found or the mime type can not be determined
    boolean load() {
        
        try {
            boolean usingFinaleType = false;
            String finaleTempPath;
            if (shapeCmper_ > 0) {                                             // is it a shape?
                if (version_.LT(Version.FIN_25)) {
                    return false;
                }
                // The temp directory is looked up once. If the directory does not exist, the flag
                // stays false and the lookup is repeated for the next shape.
                if (!finaleTempDirInitialized_) {
                    platform_ = fx_.finalePlatform();
                    // The path selector passed to getFinalePath differs between the Mac and other
                    // platforms.
                    short whichPath = platform_.equals("Mac") ? (short)10 : (short)9;
                    finaleTempPath = fx_.getFinalePath(whichPath);
                    if (finaleTempPath == null) {
                        return false;
                    }
                    finaleTempDir_ = new File(finaleTempPath);
                    finaleTempDirInitialized_ = finaleTempDir_.exists();
                }
                // Finale writes each shape under its cmper, e.g. shape 12 becomes "12.svg" in the
                // temp directory.
                String fileName = shapeCmper_ + ".svg";
                file_ = new File(finaleTempDir_, fileName);
                
                if (file_ != null) {
                    filePath_ = file_.getPath();
                    // One EVPU is 1/288 inch, and 25.4 / 288 = 0.0881944 mm. This is multiplied by
                    // the page and system scaling so the SVG comes out at its printed size.
                    double svgScaling = 0.08819444444444444 * Position.getPageAndSystemScalingFactor();     // EVPUs (288 per inch) to millimeters
                    boolean svgOK = fx_.exportSvgFromShape(shapeCmper_, filePath_, svgScaling, "mm");
                    if (svgOK) {
                        mimeType_ = "image/svg+xml";
                        return true;
                    }
                    // After a failed export, reset the fields so the getters do not report a file
                    // that was never written.
                    file_ = null;
                    filePath_ = "";
                    return false;
                }
                return false;
            } else {                                                           // or is it a file-based graphic?
                // Embedded graphics take their mime type from the Finale file type.
                // usingFinaleType then skips the extension check below.
                if (embedded_) {
                    if (measAttached_) {
                        boolean ok = fx_.getDetailGraphicPath(mg_);
                        if (!ok) {
                            return false;
                        }
                        filePath_ = mg_.getFilePath();
                        mimeType_ = FileType.getGraphicsMimeType(mg_.getFileType(), this.version_);
                    } else {
                        boolean ok = fx_.getOtherGraphicPath(pg_);
                        if (!ok) {
                            return false;
                        }
                        filePath_ = pg_.getFilePath();
                        mimeType_ = FileType.getGraphicsMimeType(pg_.getFileType(), this.version_);                        
                    }
                    usingFinaleType = true;
                } else {
                    // Non-embedded graphics are resolved through FileDesc, which this path cannot
                    // use on a 64-bit Mac, so such graphics are not output.
                    if (fx_.isApp64Bit() && fx_.finalePlatform().equals("Mac")) {   // FileDesc not used on 64-bit Mac
                        return false;
                    }
                    boolean ok = fd_.load(fDescID_);
                    if (!ok) {
                        return false;
                    }
                    filePath_ = fd_.getPath();
                }
            }
            
            // A record may load without a path. An empty path means no usable file.
            if (filePath_.length() == 0) {
                return false;
            }
            file_ = new File(filePath_);
            if (!file_.exists()) {
                return false;
            }
            // The suffix match ignores case: "pic.JPG" is treated like "pic.jpg".
            if (!usingFinaleType) {                     // need to deduce mime type manually?
                mimeType_ = "";
                String lowerPath = filePath_.toLowerCase(Locale.ROOT);
                if (lowerPath.endsWith(".eps")) {
                    mimeType_ = "application/postscript";
                } else if (lowerPath.endsWith(".tif") || lowerPath.endsWith(".tiff")) {
                    mimeType_ = "image/tiff";
                } else if (lowerPath.endsWith(".wmf")) {
                    mimeType_ = "application/x-msmetafile";
                } else if (lowerPath.endsWith(".pict")) {
                    mimeType_ = "image/pict";
                } else if (lowerPath.endsWith(".jpg") || lowerPath.endsWith(".jpeg")) {
                    mimeType_ = "image/jpeg";
                } else if (lowerPath.endsWith(".png")) {
                    mimeType_ = "image/png";
                } else if (lowerPath.endsWith(".gif")) {
                    mimeType_ = "image/gif";
                } else if (lowerPath.endsWith(".bmp")) {
                    mimeType_ = "image/bmp";
                }
            }
            if (mimeType_.length() != 0) {
                return true;                            // file exists and mime type can be set
            }
            return false;
        } catch (Exception e) {
            // Any unexpected failure is rethrown wrapped. Only the expected misses above return
            // false.
            throw new DoletRuntimeException(e, "OutputGraphic load");
        }
    }

    
    
    
    // evaluate PageGraphic record pg to determine if scaling is desired
    // besides width and height of the graphic, the respective page scaling
    // (Percent specified in PageSpec) is applied unless the graphic has a fixed percentage
    //
    // return true if scaled version is to be output
    boolean checkForScaling(PageGraphic pg) { return checkForScaling(pg, (short)0); }
    boolean checkForScaling(PageGraphic pg, short pageCmper) {
        
        try {
            // Reset first, so an early false return leaves a unit scale from any earlier call.
            needsScaling_ = false;
            horizontalScaling_ = 1.0;
            verticalScaling_ = 1.0;

            int targetHeight = pg.getHeight();
            int targetWidth = pg.getWidth();
            int origHeight = pg.getOrigHeight();
            int origWidth = pg.getOrigWidth();
            
            if (!pg.isFixedPerc()) {
                // A pageCmper of 0 means the page is taken from the graphic record's own cmper.
                short whichCmper = pageCmper == 0 ? pg.getCmper() : pageCmper;
                PageSpec ps = new PageSpec(fx_);
                boolean psOK = ps.load(whichCmper);
                // Without a page spec the page percent is unknown, so no scaling is reported.
                if (!psOK) {
                    return false;
                }
                short pagePercent = ps.getPercent();
                // Percent 0 or 100 leaves the size alone. At 50 %, a target width of 400 becomes
                // 200.
                if (pagePercent > 0 && pagePercent != 100) {        // is there a Page scaling in place?
                    final double psPercent = 1.00 * pagePercent / 100.00;   // compute page scaling factor
                    targetHeight = (int) Math.round(psPercent * targetHeight);
                    targetWidth = (int) Math.round(psPercent * targetWidth);
                }
            }
            // The factors are target over original, e.g. target 200 and original 400 give 0.5.
            // Equal sizes keep 1.0 and needsScaling_ false.
            if (targetHeight != origHeight || targetWidth != origWidth) {
                needsScaling_ = true;
                verticalScaling_ = (double) targetHeight / (double) origHeight;
                horizontalScaling_ = (double) targetWidth / (double) origWidth;
            }
            return needsScaling_;
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "OutputGraphic checkForScaling pg");
        }
    }
     
    
    // evaluate MeasGraphic record mg with the reduction of the measure
    // return true if scaled version is to be output
    boolean checkForScaling(MeasGraphic mg, MeasureMetrics measureMetrics) { 
        
        try {
            needsScaling_ = false;
            horizontalScaling_ = 1.0;
            verticalScaling_ = 1.0;

            // Without measure metrics the graphic is output unscaled.
            if (measureMetrics == null) {
                return false;
            }
            int targetHeight = mg.getHeight();
            int targetWidth = mg.getWidth();
            int origHeight = mg.getOrigHeight();
            int origWidth = mg.getOrigWidth();
            
            // Both target dimensions are multiplied by the same factor, getYReduction. The result
            // is rounded to whole units before it is compared with the original size.
            targetHeight = (int) Math.round(measureMetrics.getYReduction() * targetHeight);
            targetWidth = (int) Math.round(measureMetrics.getYReduction() * targetWidth);
            if (targetHeight != origHeight || targetWidth != origWidth) {
                needsScaling_ = true;
                verticalScaling_ = (double) targetHeight / (double) origHeight;
                horizontalScaling_ = (double) targetWidth / (double) origWidth;
            }
            return needsScaling_;
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "OutputGraphic checkForScaling mg");
        }
    }
    

    
    // scale the image in several bilinear passes, halving the size per pass
    // until the target size is reached
    BufferedImage scaleBufferedImage(BufferedImage origImage) {
        
        try {
            int width = origImage.getWidth();
            int height = origImage.getHeight();
            int prevWidth = width;
            int prevHeight = height;
            // The target pixel size comes from the factors applied to the decoded image's actual
            // size, not from the record's sizes.
            int targetWidth = (int) Math.round(horizontalScaling_ * width);
            int targetHeight = (int) Math.round(verticalScaling_ * height);
            
            // Scratch images keep an alpha channel only when the source has transparency.
            int scratchImageType = origImage.getTransparency() == BufferedImage.OPAQUE ?
                                   BufferedImage.TYPE_INT_RGB : BufferedImage.TYPE_INT_ARGB;
            BufferedImage scaledImage = origImage;
            Graphics2D g2 = scaledImage.createGraphics();
            g2.dispose();
            BufferedImage scratchImage = null;  // result of the last pass
            
            // Each pass at most halves a dimension and never goes below the target. For 1000 → 300
            // the passes give 500, then 300. When enlarging, a dimension jumps to the target in
            // the first pass. The loop ends once both dimensions equal the target.
            do {    // multipass scaling
                if (width > targetWidth) {
                    width /= 2;
                }
                if (width < targetWidth) {
                    width = targetWidth;
                }
                if (height > targetHeight) {
                    height /= 2;
                }
                if (height < targetHeight) {
                    height = targetHeight;
                }
                
                scratchImage = new BufferedImage(width, height, scratchImageType);
                g2 = scratchImage.createGraphics();
                g2.setRenderingHint(RenderingHints.KEY_INTERPOLATION,
                                    RenderingHints.VALUE_INTERPOLATION_BILINEAR);
                // Draw only the prevWidth × prevHeight area written by the previous pass into the
                // new size.
                g2.drawImage(scaledImage, 0, 0, width, height, 0, 0, prevWidth, prevHeight, null);
                g2.dispose();
                prevWidth = width;
                prevHeight = height;
                scaledImage = scratchImage;
            } while (width != targetWidth || height != targetHeight);
            
            // final assignment
            ColorModel cm = origImage.getColorModel(); // target colormodel equals origin color model
            scaledImage = new BufferedImage(cm, cm.createCompatibleWritableRaster(targetWidth, targetHeight),
                                                   cm.isAlphaPremultiplied(), null);
            g2 = scaledImage.createGraphics();
            g2.drawImage(scratchImage, 0, 0, targetWidth, targetHeight, null);
            g2.dispose();
            
            return scaledImage;
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "OutputGraphic scaleBufferedImage");
        }
    }
    
    
    // return scaled image if scaling is needed for current object
    // return null if no scaling is needed, no image reader is available, or reading fails
    IIOImage computeScaledImage() {

        try {
            ImageReader imageReader = null; 
            // Only the first reader registered for the mime type is used.
            Iterator<ImageReader> it = ImageIO.getImageReadersByMIMEType(mimeType_);
            if (it.hasNext()) {
                imageReader = it.next();
            }
            // The reader is disposed before the early null return.
            if (!needsScaling_
            ||  imageReader == null) {
                if (imageReader != null) {
                    imageReader.dispose();
                }
                return null;
            }

            boolean iisOpened = false;
            // These flags record what is still open, so the inner catch releases only those
            // resources.
            boolean imageReaderOpened = true;
            ImageInputStream iis = null;
            try {
                iis = ImageIO.createImageInputStream(file_);        // open the graphic file
                iisOpened = true;
                imageReader.setInput(iis);

                BufferedImage origImage = imageReader.read(0);
                // Metadata is read before the stream is closed and is handed on with the scaled
                // pixels. No thumbnails are kept.
                IIOMetadata metadata = imageReader.getImageMetadata(0); // image meta data is to be preserved!
                iis.close();                        // close down for cleanup
                iisOpened = false;
                imageReader.dispose();
                imageReaderOpened = false;
            
                BufferedImage scaledImage = scaleBufferedImage(origImage);
                
                return new IIOImage(scaledImage, null, metadata);
            } catch (Exception e) {
                if (iisOpened) {
                    iis.close();
                }
                if (imageReaderOpened) {
                    imageReader.dispose();
                }
                return null;
            }
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "OutputGraphic computeScaledImage");
        }
    }
    
    
    
    // create a unique key to identify file + scaling for storing into the global source scaling map
    private String createSourceScalingKey() {
        
        try {
            StringBuffer buf = new StringBuffer();
            
            // Shapes are keyed by cmper alone, e.g. "SD12". Other graphics carry the scale in
            // thousandths, e.g. "GC5 500 1000" for 0.5 × 1.0. Factors that differ only beyond the
            // third decimal therefore share one entry.
            if (shapeCmper_ > 0) {
                buf.append("SD");
                buf.append(shapeCmper_);
            } else {
                long hscale = Math.round(horizontalScaling_ * 1000.0);
                long vscale = Math.round(verticalScaling_ * 1000.0);
                // The GC and FD prefixes keep a graphic cmper and a FileDesc ID with the same
                // number apart.
                buf.append(embedded_ ? "GC" : "FD");
                buf.append(embedded_ ? (int)graphicCmper_ : (int)fDescID_);  
                buf.append(' ');
                buf.append(hscale);
                buf.append(' ');
                buf.append(vscale);
            }
            return buf.toString();
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "OutputGraphic createSourceScalingKey");
        }
    }
    
    
    
    
    // add this file's image to the given MxlOutputStream
    // return the name given by the MxlOutputStream, or the previous name if the same
    // file with the same scaling was already added; return "" on error
    String addImage(MxlOutputStream mxlOut) {
        
        try {
            String sourceKey = createSourceScalingKey();
            
            // A repeated file and scale returns the name from the first add, so each image is
            // stored once in the output.
            if (sourceScaling_.containsKey(sourceKey)) {
                return sourceScaling_.get(sourceKey);
            }
            String sourceValue = mxlOut.addImage(file_.getName(), mimeType_, file_);
            sourceScaling_.put(sourceKey, sourceValue);
            return sourceValue;
        } catch (MxlException e) {
            return "";
        }
    }
    

    // add image created by scaling to MxlOutputStream
    // return the previous name if the same file with the same scaling was already added,
    // else add to MxlOutputStream and return the newly generated name; return "" on error
    String addImage(MxlOutputStream mxlOut, IIOImage image) {
        
        try {
            String fdKey = createSourceScalingKey();
            
            if (sourceScaling_.containsKey(fdKey)) {
                return sourceScaling_.get(fdKey);
            }
            // The file name passed is the source name, while the stream receives the scaled
            // pixels.
            String sourceValue = mxlOut.addImage(file_.getName(), mimeType_, image);
            sourceScaling_.put(fdKey, sourceValue);
            return sourceValue;
        } catch (MxlException e) {
            return "";
        }
    }
    

    /**
     * Resets the static state shared across documents, so the next shape load looks up the temp
     * directory again.
     */
    static void clear() {
        try {
            sourceScaling_.clear();
            finaleTempDir_ = null;
            finaleTempDirInitialized_ = false;
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "OutputGraphic clear");
        }
    }
    
} // final class OutputGraphic
