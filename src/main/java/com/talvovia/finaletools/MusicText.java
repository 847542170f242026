/*
 * Turns one stored text source (a text block, text expression, custom line text, text repeat or
 * drawn shape) into a list of TextPortion runs and then into MusicXML DOM nodes. Each run has its
 * own font, size and effects, and is classed as text, music or music-text font. The package-level
 * entry points set the per-call context (exp, lineDef, unknownParent), fill portions through a
 * parse overload, and then call createXml or createXmlCredit. Those read the portions and the
 * musicCount/textCount tallies and leave their results in direction, notations, sound, credit,
 * name and soundName for the getters. parseRawText walks caret-command markup, splitting at
 * formatting commands, and addMusicTextFontPortions splits music-text-font runs into alternating
 * text and music runs. After the per-portion elements are built, an unfinished metronome mark is
 * completed from later portions, SMuFL dynamic symbols are combined into dynamics, and adjacent
 * words or symbol direction-types are merged.
 */
package com.talvovia.finaletools;

import com.talvovia.fonttools.FinaleFont;
import com.talvovia.fonttools.MusicTextFont;
import com.talvovia.util.StringHashSet;
import com.talvovia.util.StringIntHashMap;
import com.talvovia.util.StringStringHashMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ProcessingInstruction;

/**
 * An instance holds per-call state and is reused. Every parse overload clears portions and both
 * counters, and createXml(Document), and createXmlCredit except for save version 10, reset the
 * output fields, so the getters must be read before the next call. Static fields (layout,
 * saveVersion, charsetChooser and the lookup tables) are shared by all instances.
 */
final class MusicText {

    /**
     * One run of characters sharing a font, size and effects, with its classification as text,
     * music or music-text font. As an inner class it reads and updates MusicText's own fields:
     * version, rawText, layout, the enclosure state, both counters, includesFixedPortion and
     * anyFontSizeSet. The outer class sets its private fields directly rather than through
     * setters.
     */
    final class TextPortion {

        /**
         * The font number, point size and effect bits come from copyRawTextProperties, or are set
         * directly by the shape, repeat and music-text splitting code; efx is only ever read
         * through Efx.
         */
        private short font = 0;
        private String fontName = "";
        private String encoding = "";
        private short size = 0;
        private short efx = 0;
        private int red = 0;
        private int blue = 0;
        private int green = 0;
        private int tracking = 0;
        private int baselineShift = 0;
        private int superscript = 0;
        /**
         * The characters of this run. Later steps trim it, append neighbouring runs to it or empty
         * it, and an empty textString is how a portion is marked as dropped, both for counting and
         * for output.
         */
        private String textString = "";
        /**
         * Classification flags. checkFont overwrites them from FontInfo unless the font is a
         * music-text font; in that case the values chosen when the portion was created are kept.
         */
        private boolean textFont = false;
        private boolean musicFont = false;
        private boolean musicTextFont = false;
        /**
         * Set only by convertMusicTextFont; createFromTextFont uses it when the expression has no
         * frame of its own.
         */
        private String enclosureTextShape = "";  // computed from enclosing characters such as parentheses or brackets
        private boolean enclosureOnly = false;   // no other characters within enclosure
        private boolean partialEnclosure = false;  // single character that is part of an enclosure
        private boolean incompleteMetronome = false;  // metronome mark not fully parsed from this portion
        private boolean mixedSizeEfxEtc = false; // includes portions where font is same but size and other properties may differ
        private boolean accidentalInsertStart = false;  // portion starts with an accidental insert
        private boolean onlyAccidentalInsert = false;  // portion holds only an accidental insert
        /**
         * Name fragment produced by the create and parse methods, such as a dynamics or words
         * description; the outer class joins the fragments of all emitted portions with '-' into
         * name.
         */
        private String portionName = "";
        /**
         * Both are set by languageCheck: xmlLang is a guessed language code and xmlDir a writing
         * direction, each empty when nothing was found.
         */
        private String xmlLang = "";
        private String xmlDir = "";
        private String url = "";

        /**
         * Pdk handle for the font lookups made on behalf of this portion (FontInfo and most
         * MusicChar.create calls); parseDynamics and parseMusicStringAsText use the outer fx
         * instead.
         */
        private final Pdk portionFx;

        TextPortion(Pdk portionFx) {
            this.portionFx = portionFx;
        }

        int getBaselineShift() {
            return baselineShift;
        }

        int getRed() {
            return red;
        }

        int getBlue() {
            return blue;
        }

        int getGreen() {
            return green;
        }

        short getEfx() {
            return efx;
        }

        short getFont() {
            return font;
        }

        String getFontName() {
            return fontName;
        }

        String getEncoding() {
            return encoding;
        }

        boolean isMusicFont() {
            return musicFont;
        }

        boolean isMusicTextFont() {
            return musicTextFont;
        }

        String getPortionName() {
            return portionName;
        }

        short getSize() {
            return size;
        }

        int getSuperscript() {
            return superscript;
        }

        boolean isTextFont() {
            return textFont;
        }

        String getTextString() {
            return textString;
        }

        int getTracking() {
            return tracking;
        }

        /**
         * The effect queries decode efx through Efx. isAbsolute drives the fixed suffix in portion
         * names and sets includesFixedPortion wherever such a portion is emitted.
         */
        boolean isBold() {
            return Efx.isBold(efx);
        }

        boolean isHidden() {
            return Efx.isHidden(efx);
        }

        boolean isItalic() {
            return Efx.isItalic(efx);
        }

        boolean isUnderline() {
            return Efx.isUnderline(efx);
        }

        boolean isStrikeout() {
            return Efx.isStrikeout(efx);
        }

        boolean isAbsolute() {
            return Efx.isAbsolute(efx);
        }

        /**
         * Loads the portion's font and returns whether that worked; callers run convertMusicText
         * and count the portion only on success. On success it records fontName, which
         * convertMusicText and all create methods rely on, and sets the classification unless the
         * font is a music-text font.
         */
        private boolean checkFont() {
            try {
                FontInfo fontInfo = new FontInfo(portionFx, version);
                boolean ok = fontInfo.load(font);
                if (ok) {
                    fontName = fontInfo.getFontName();

                    if (!fontInfo.isMusicTextFont()) {
                        musicFont = fontInfo.isMusicFont();
                        textFont = fontInfo.isTextFont();
                        musicTextFont = false;
                    }

                    // Hidden music runs are emptied here, so every later step skips them. Hidden
                    // text is kept so that createFromTextFont can export it as non-printing text.
                    if (isHidden() && ! textFont) {
                        textString = ""; // discard hidden except when text
                    }
                }
                return ok;
            } catch (Exception e) {
                throw new DoletRuntimeException(e, "TextPortion checkFont");
            }
        }

        /**
         * Fresh font lookup that changes no field. parseRawText uses it to decide whether a
         * ^baseline( command may be absorbed into the current portion; a font that cannot be
         * loaded counts as not music.
         */
        private boolean checkIfMusicFont() {
            try {
                FontInfo fontInfo = new FontInfo(portionFx, version);
                boolean ok = fontInfo.load(font);
                if (! ok) {
                    return false;
                }
                return fontInfo.isMusicFont();
            } catch (Exception e) {
                throw new DoletRuntimeException(e, "TextPortion checkifMusicFont");
            }
        }

        /**
         * Acts only when the font is a music-text font, a MusicTextFont table exists for fontName,
         * and the portion is classed text or music. It reads fontName, so it must follow a
         * successful checkFont, which is how every caller uses it.
         */
        private void convertMusicText() {
            try {
                FontInfo fontInfo = new FontInfo(portionFx, version);
                boolean ok = fontInfo.load(font);
                if (! ok) {
                    return;
                }
                if (fontInfo.isMusicTextFont()) {
                    MusicTextFont musicTextFont = MusicTextFont.getFont(fontName);
                    if (musicTextFont != null) {
                        if (textFont || musicFont) {
                            convertMusicTextFont(musicTextFont, textFont);
                        }
                    }
                }
            } catch (Exception e) {
                throw new DoletRuntimeException(e, "TextPortion convertMusicText");
            }
        }

        /**
         * Captures whatever formatting rawText holds at the moment of the call, so parseRawText
         * calls it when a portion's text is closed and before the next caret command is applied.
         * The encoding is derived from the font number rather than read from rawText. Without
         * rawText, as in the shape and repeat parses, nothing is copied.
         */
        private void copyRawTextProperties() {
            if (rawText == null) {
                return;
            }
            font = rawText.getFont();
            size = rawText.getSize();
            efx = rawText.getEfx();
            red = rawText.getRed();
            green = rawText.getGreen();
            blue = rawText.getBlue();
            tracking = rawText.getTracking();
            baselineShift = rawText.getBaselineShift();
            superscript = rawText.getSuperscript();
            encoding = FontInfo.findEncoding(portionFx, version, font);
        }

        /**
         * Rewrites textString through the font's table. As text, each character becomes its
         * translation; flat, sharp and harmonic fall back to b, # and a degree sign, and anything
         * else untranslated is dropped. As music, left and right parentheses become ASCII, and
         * characters with neither a name nor a SMuFL name are dropped. The number of dropped
         * characters then drives enclosure detection and, when nothing is left, the counter
         * correction.
         */
        private void convertMusicTextFont(MusicTextFont musicTextFont, boolean asText) {
            try {
                String origTextString = textString;
                int origLength = origTextString.length();
                char origTextStart = 0;
                char origTextEnd = 0;
                // The enclosure fields are recomputed on every call, so values from an earlier
                // conversion of the same portion do not survive.
                enclosureTextShape = "";
                enclosureOnly = false;
                partialEnclosure = false;
                StringBuilder output = new StringBuilder();
                for (int i = 0; i < origLength; i++) {
                    char c = origTextString.charAt(i);
                    if (asText) {
                        String translated = musicTextFont.getTextForCharacter(c);
                        if (translated.isEmpty()) {
                            String name = musicTextFont.getName(c);
                            if (name.equals("flat")) {
                                output.append('b');
                            } else if (name.equals("sharp")) {
                                output.append('#');
                            } else if (name.equals("harmonic")) {
                                output.append('\u00b0');
                            }
                        } else {
                            output.append(translated);
                        }
                    } else {
                        String name = musicTextFont.getName(c);
                        String smuflName = musicTextFont.getSmuflName(c);
                        if (name.equals("left paren")) {
                            output.append('(');
                        } else if (name.equals("right paren")) {
                            output.append(')');
                        } else if (!name.isEmpty() || !smuflName.isEmpty()) {
                            output.append(c);
                        }
                    }
                    // A one-character string sets only origTextStart, which is why the
                    // single-character branch below pairs the start character with itself.
                    if (i == 0) {
                        origTextStart = c;
                    } else if (i == origLength - 1) {
                        origTextEnd = c;
                    }
                }
                textString = output.toString();
                // At least two characters were dropped, so the first and last original characters
                // are tested as an enclosing pair. Example: if five original characters leave two
                // survivors, more than the pair was dropped, and a square shape is turned into
                // rectangle.
                if (origLength >= textString.length() + 2) {
                    enclosureTextShape = musicTextFont.getTextEnclosureShape(origTextStart, origTextEnd);
                    if (origLength > textString.length() + 2 && enclosureTextShape.equals("square")) {
                        enclosureTextShape = "rectangle"; // reserve MusicXML square to consume entire portion
                    }
                    // enclosureOnly means nothing inside the pair survived conversion.
                    enclosureOnly = textString.isEmpty();
                } else if (textString.isEmpty() && origLength == 1) {
                    if (! musicTextFont.getTextEnclosureShape(origTextStart, origTextStart).isEmpty()) {
                        partialEnclosure = true;
                    }
                }

                // Portions created by addMusicTextFontPortions were tallied there, so one emptied
                // here gives its tally back; asText is the portion's textFont flag and tells which
                // counter was used.
                if (textString.isEmpty() && origLength > 0) {
                    if (asText) {
                        --textCount;  // reverse incorrect count
                    } else {
                        --musicCount;
                    }
                }
            } catch (Exception e) {
                throw new DoletRuntimeException(e, "TextPortion convertMusicTextToText");
            }
        }

        /**
         * Writes the full font description for a metronome element that has no earlier portion to
         * compare with. Family and size are always written; weight and style only when set, so a
         * plain run adds no bold or italic attributes.
         */
        private void addFontFormatting(Element toFormat) {
            try {
                // add font formatting for every metronome piece
                toFormat.setAttribute("font-family", fontName);    // could mean Petrucci, Maestro, etc., which is still useable as text

                DomTools.addFontSize(toFormat, size, efx, ! pageAttached);

                if (Efx.isBold(efx)) {
                    toFormat.setAttribute("font-weight", "bold");
                }
                if (Efx.isItalic(efx)) {
                    toFormat.setAttribute("font-style", "italic");
                }
            } catch (Exception e) {
                throw new DoletRuntimeException(e, "TextPortion addFontFormatting");
            }
        }

        /**
         * Writes only what differs from reference, comparing font numbers rather than names.
         * Normal weight or style is spelled out when the reference was bold or italic, so those
         * are not inherited. It formats the metronome against the portion before it, and
         * per-minute text against the metronome's own portion.
         */
        private void addFontFormattingIfDifferent(Element toFormat, TextPortion reference) {
            try {
                if (font != reference.font) {
                    toFormat.setAttribute("font-family", fontName);
                }
                if (size != reference.size) {
                    DomTools.addFontSize(toFormat, size, efx, ! pageAttached);
                }
                if (Efx.isBold(efx) != Efx.isBold(reference.efx)) {
                    if (Efx.isBold(efx)) {
                        toFormat.setAttribute("font-weight", "bold");
                    } else {
                        toFormat.setAttribute("font-weight", "normal");
                    }
                }
                if (Efx.isItalic(efx) != Efx.isItalic(reference.efx)) {
                    if (Efx.isItalic(efx)) {
                        toFormat.setAttribute("font-style", "italic");
                    } else {
                        toFormat.setAttribute("font-style", "normal");
                    }
                }
            } catch (Exception e) {
                throw new DoletRuntimeException(e, "TextPortion addFontFormattingIfDifferent");
            }
        }

        /**
         * For the Cp1252 and MacRoman encodings the language is guessed from three small sets of
         * accented letters, tested German first, then French, then Spanish; the first match wins,
         * so text matching both the German and the French set gets de. Other encodings take
         * language and direction from FontInfo. Portions that never went through
         * copyRawTextProperties reach that branch with an empty encoding.
         */
        private void languageCheck() {
            try {
                xmlLang = "";
                xmlDir = "";
                if (encoding.equals("Cp1252") || encoding.equals("MacRoman")) {
                    Matcher matcher = deChars.matcher(textString);
                    if (matcher.find()) {
                        // perhaps German
                        xmlLang = "de";
                    } else {
                        matcher = frChars.matcher(textString);
                        if (matcher.find()) {
                            // perhaps French
                            xmlLang = "fr";
                        } else {
                            matcher = esChars.matcher(textString);
                            if (matcher.find()) {
                                // perhaps Spanish
                                xmlLang = "es";
                            }
                        }
                    }
                } else {
                    // include always for non-Western encodings
                    xmlLang = FontInfo.getXmlLang(encoding);
                    xmlDir = FontInfo.getDir(encoding);
                }
            } catch (Exception e) {
                throw new DoletRuntimeException(e, "TextPortion languageCheck");
            }
        }

        /**
         * Reads exactly the first eight glyphs as a harp pedal diagram: position i names the step
         * harpPedalSteps[i]. Each glyph's name must start with "harp-pedals " (twelve characters,
         * hence substring(12)), followed by raised, centered, lowered or divider. raised maps to
         * alter -1, centered to 0 and lowered to 1; a divider adds no pedal-tuning, and any other
         * name returns null. createFromMusicFont calls this only with at least eight characters.
         */
        private Element parseHarpPedals(Document doc) {
            try {
                Element harpPedals = doc.createElement("harp-pedals");
                FinaleFont finaleFont = FinaleFont.findFont(fontName, false, true);
                int alter = 0;
                for (int i = 0; i < 8; i++) {
                    char pedalMark = textString.charAt(i);
                    String step = harpPedalSteps[i];
                    String pedalName = finaleFont.getName(pedalMark);
                    if (!pedalName.startsWith("harp-pedals ")) {
                        return null;
                    }
                    String pedalType = pedalName.substring(12);
                    if (pedalType.equals("raised")) {
                        alter = -1;
                    } else if (pedalType.equals("centered")) {
                        alter = 0;
                    } else if (pedalType.equals("lowered")) {
                        alter = 1;
                    } else if (pedalType.equals("divider")) {
                        continue;
                    } else {
                        return null;
                    }

                    Element pedalTuning = doc.createElement("pedal-tuning");
                    Element pedalStep = DomTools.createTextElement(doc, "pedal-step", step);
                    Element pedalAlter = DomTools.createTextElement(doc, "pedal-alter", alter);
                    pedalTuning.appendChild(pedalStep);
                    pedalTuning.appendChild(pedalAlter);
                    harpPedals.appendChild(pedalTuning);

                }
                return harpPedals;
            } catch (Exception e) {
                throw new DoletRuntimeException(e, "TextPortion parseHarpPedals");
            }
        }

        /**
         * Turns a dynamics name into an element. A name in xmlDynamics becomes an empty element of
         * that name, so mf gives <mf/>. Otherwise the result is other-dynamics text, made only
         * when alwaysCreate is set or the name is a key of compoundDynamics, and null else.
         * Example: sff is not standard but is a compound key, so it becomes
         * <other-dynamics>sff</other-dynamics>.
         */
        private Element createDynamicFromString(Document doc, String dynamicsString, boolean alwaysCreate) {
            try {
                if (xmlDynamics.contains(dynamicsString)) {
                    return doc.createElement(dynamicsString);
                }
                if (! alwaysCreate && ! compoundDynamics.containsKey(dynamicsString)) {
                    return null;
                }
                return DomTools.createTextElement(doc, "other-dynamics", dynamicsString);
            } catch (Exception e) {
                throw new DoletRuntimeException(e, "TextPortion createDynamicFromString");
            }
        }

        /**
         * Groups the trimmed text, minus one outer pair of parentheses, into runs of dynamics
         * glyphs and runs of spaces or hyphens; any other glyph returns null. A dynamics run joins
         * the glyph names and goes through createDynamicFromString, and a separator run becomes
         * other-dynamics. Example: glyphs named m and p, a space, then f give <mp/>,
         * <other-dynamics> </other-dynamics>, <f/> and the name dynamics-mpother- f. The trimmed
         * text must not be empty, because charAt(0) is read first; callers pass at least two
         * characters.
         */
        private Element parseDynamics(Document doc, boolean alwaysCreate) {
            try {
                boolean inParens = false;
                String dynamicsString = textString.trim();
                char firstChar = dynamicsString.charAt(0);
                char lastChar = dynamicsString.charAt(dynamicsString.length() - 1);
                if (firstChar == '(' && lastChar == ')') {
                    inParens = true;
                    dynamicsString = dynamicsString.substring(1, dynamicsString.length() - 1).trim();
                }
                int dynamicsStringLength = dynamicsString.length();
                String currentSegment = "";
                boolean wasDynamics = false;
                Element dynamics = doc.createElement("dynamics");
                String currentPortionName = "dynamics-";
                for (int i = 0; i < dynamicsStringLength; i++) {
                    char thisChar = dynamicsString.charAt(i);
                    // Uses the outer fx and unknownParent, so an unrecognised glyph gets whatever
                    // parent the current entry point chose.
                    MusicChar mc = MusicChar.createFromMusic(fx, doc, thisChar, fontName, unknownParent);
                    boolean isDynamics = mc.getParent().contains("dynamics");
                    if (!isDynamics && (thisChar != ' ') && (thisChar != '-')) {
                        return null;
                    }
                    // A switch between dynamics and separator closes the current run. Closing a
                    // dynamics run starts the next segment with the current character as it
                    // stands; closing a separator run starts it with the glyph's name.
                    if (i != 0 && wasDynamics != isDynamics) {
                        if (wasDynamics) {
                            Element thisDynamic = createDynamicFromString(doc, currentSegment, alwaysCreate);
                            if (thisDynamic != null) {
                                dynamics.appendChild(thisDynamic);
                                currentPortionName += currentSegment;
                                currentSegment = Character.toString(thisChar);
                            }
                        } else {
                            Element thisSeparator = DomTools.createTextElement(doc, "other-dynamics", currentSegment);
                            dynamics.appendChild(thisSeparator);
                            currentPortionName += "other-";
                            currentPortionName += currentSegment;
                            currentSegment = mc.getName();
                        }
                    } else if (isDynamics) {
                        currentSegment += mc.getName();  // dynamics get substituted Latin text
                    } else {
                        currentSegment += thisChar;
                    }
                    wasDynamics = isDynamics;
                }
                if (wasDynamics) {
                    Element thisDynamic = createDynamicFromString(doc, currentSegment, alwaysCreate);
                    if (thisDynamic != null) {
                        dynamics.appendChild(thisDynamic);
                        currentPortionName += currentSegment;
                    }
                } else {
                    Element thisSeparator = DomTools.createTextElement(doc, "other-dynamics", currentSegment);
                    dynamics.appendChild(thisSeparator);
                    currentPortionName += "other-";
                    currentPortionName += currentSegment;
                }
                // Only a non-empty dynamics element is returned. Its size is written only when it
                // differs from the layout's music font, and an absolute portion marks the whole
                // text as including a fixed portion.
                if (dynamics.hasChildNodes()) {
                    portionName = currentPortionName;
                    if (! layout.getMusicFont().sizeMatches(size, efx, false)) {
                        DomTools.addFontSize(dynamics, size, efx, true);
                    }
                    if (isAbsolute()) {
                        includesFixedPortion = true;
                    }
                    return dynamics;
                }
            } catch (Exception e) {
                throw new DoletRuntimeException(e, "TextPortion parseDynamics");
            }
            return null;
        }

        /**
         * Hands the text and this portion's formatting, plus the outer enclosure state, to
         * OutputMetronome, then copies back its portion name and incomplete flag. createXml later
         * uses the first incomplete portion to try to finish the mark from the portions after it.
         */
        private Element parseMetronome(Document doc, boolean musicTextFont) {
            try {
                OutputMetronome metronome = new OutputMetronome(portionFx, version, doc, textString, fontName, musicTextFont);
                metronome.setupFormatting(layout, size, efx, tracking, pageAttached, enclosed, enclosureShape);
                Element result = metronome.parse();
                portionName = metronome.getPortionName();
                incompleteMetronome = metronome.isIncompleteMetronome();
                if (metronome.isIncludesFixedPortion()) {
                    includesFixedPortion = true;
                }
                return result;
            } catch (Exception e) {
                throw new DoletRuntimeException(e, "TextPortion parseMetronome");
            }
        }

        /**
         * Chooses what a music-font run becomes from the length of its trimmed text after one
         * outer pair of parentheses is removed. One glyph is a single symbol or dynamic. Two may
         * be trill plus accidental, a dynamic, or a doubled coda or segno. Three is dynamics when
         * the first glyph is a dynamic, and longer text may also be harp pedals. Everything
         * unrecognised goes to parseMetronome. Formatting is compared with the layout's music font
         * for a first portion and with previousPortion otherwise.
         */
        private Element createFromMusicFont(Document doc, String previousTag, TextPortion previousPortion) {
            try {
                String parseString = textString.trim();
                if (parseString.isEmpty()) {
                    return null;
                }
                char firstChar = parseString.charAt(0);
                char lastChar = parseString.charAt(parseString.length() - 1);
                boolean inParens = false;
                // The classification below works on the stripped text, so a parenthesised single
                // glyph takes the one-glyph path.
                if (firstChar == '(' && lastChar == ')') {
                    // may be symbol
                    inParens = true;
                    parseString = parseString.substring(1, parseString.length() - 1).trim();
                    // Nothing is inside the pair, so the parentheses themselves are exported as
                    // words.
                    if (parseString.isEmpty()) {
                        // ()
                        Element words = DomTools.createTextElement(doc, "words", textString.trim());
                        portionName = "words-" + textString.trim() + "-endwords";
                        return words;
                    }
                }
                // A previous portion counts only when it produced a tag. Then size, family, weight
                // and style are each written only where they differ from it. Otherwise they are
                // compared with the layout defaults, and size is also written once an earlier
                // portion in this build wrote one.
                boolean hasPrevious = previousPortion != null && ! previousTag.isEmpty();
                boolean outputFontSize = ! layout.getMusicFont().sizeMatches(size, efx, pageAttached)
                        || anyFontSizeSet; // once any size is set, set all

                boolean outputFontFamily = ! layout.getMusicFont().getFontName().equals(fontName);

                if (hasPrevious) {
                    outputFontSize = size != previousPortion.size || isAbsolute() != previousPortion.isAbsolute();
                    outputFontFamily = font != previousPortion.font;
                }
                boolean outputFontWeight = hasPrevious ? isBold()   != previousPortion.isBold()   : isBold();
                boolean outputFontStyle  = hasPrevious ? isItalic() != previousPortion.isItalic() : isItalic();

                if (parseString.length() == 1) {
                    boolean isDynamic = false;
                    // may be symbol
                    int symbol = parseString.charAt(0);
                    MusicChar mc = MusicChar.create(portionFx, doc, symbol, fontName, unknownParent);
                    // Dynamics are named dynamics-<glyph>, other-dynamics become
                    // dynamics-other-<glyph>, and anything else takes the glyph name alone;
                    // isDynamic decides below which element gets the formatting.
                    if (mc.getParent().equals("dynamics")) {
                        portionName = "dynamics-" + mc.getName();
                        isDynamic = true;
                    } else if (mc.getParent().equals("other-dynamics")) {
                        portionName = "dynamics-other-" + mc.getName();
                    } else {
                        portionName = mc.getName();
                    }
                    // A lone metronome glyph cannot be finished here, so it goes to
                    // parseMetronome, which may flag the portion incomplete.
                    if (mc.getParent().equals("metronome")) {
                        return parseMetronome(doc, false);
                    }
                    // A dynamic is formatted on its parent, the dynamics wrapper, and other
                    // symbols on their own element. Arpeggiate elements and missing elements
                    // receive no formatting attributes.
                    Element toFormat = isDynamic ? mc.getXmlParent() : mc.getElement();
                    String toFormatTag = toFormat == null ? "" : toFormat.getTagName();
                    if (toFormat == null || toFormat.getTagName().endsWith("arpeggiate")) {
                        // don't format arpeggiate
                    } else {

                        // A first symbol that came out as words or rehearsal is compared with the
                        // word font instead of the music font, as a text direction would be.
                        if (! hasPrevious && (toFormatTag.equals("words") || toFormatTag.equals("rehearsal"))) {
                            // text directives may be similar in format to dynamics, etc.
                            outputFontSize = ! layout.getWordFont().sizeMatches(size, efx, pageAttached) || anyFontSizeSet;
                            outputFontFamily = ! layout.getWordFont().getFontName().equals(fontName);
                        }
                        // The portion name gains one suffix per attribute written: b, i, s plus
                        // the size, fixed, and family- plus the font name. Example: with no
                        // previous portion, a bold glyph named coda at size 24, which the music
                        // font does not match, becomes codabs24.
                        StringBuilder newName = new StringBuilder(portionName);
                        if (outputFontWeight) {
                            if (isBold()) {
                                toFormat.setAttribute("font-weight", "bold");
                                newName.append('b');
                            } else {
                                toFormat.setAttribute("font-weight", "normal");
                            }
                        }
                        if (outputFontStyle) {
                            if (isItalic()) {
                                toFormat.setAttribute("font-style", "italic");
                                newName.append('i');
                            } else {
                                toFormat.setAttribute("font-style", "normal");
                            }
                        }

                        if (outputFontSize) {
                            DomTools.addFontSize(toFormat, size, efx, ! pageAttached);
                            newName.append('s').append(Integer.toString(size));
                            anyFontSizeSet = true; // once any size is set, set all
                        }

                        if (isAbsolute()) {
                            newName.append("fixed");
                            includesFixedPortion = true;
                        }

                        if (outputFontFamily) {
                            DomTools.setTextAttribute(toFormat, "font-family", fontName, false);
                            newName.append("family-").append(fontName);
                        }
                        portionName = newName.toString();
                    }
                    // The XML parent is returned, not the formatted element, so the caller sorts
                    // the result by its outer tag.
                    return mc.getXmlParent();
                } else if (parseString.length() == 2) {
                    // may be trill + accidental or accidental + trill, or coda + coda or segno + segno
                    char symbol1 = parseString.charAt(0);
                    char symbol2 = parseString.charAt(1);
                    MusicChar mc1 = MusicChar.create(portionFx, doc, symbol1, fontName, unknownParent);
                    MusicChar mc2 = MusicChar.create(portionFx, doc, symbol2, fontName, unknownParent);
                    // With a trill, an accidental-mark glyph is cloned into the ornaments element.
                    // After the trill it is placed below and before the trill above, and the
                    // portion is named trill-<accidental>-below or trill-<accidental>-above. A
                    // trill next to any other glyph returns the ornaments unchanged.
                    boolean trill1 = mc1.getName().equals("trill-mark");
                    boolean trill2 = mc2.getName().equals("trill-mark");
                    if (trill1 || trill2) {
                        Element ornaments = null;
                        if (trill1) {
                            ornaments = mc1.getXmlParent();
                            if (mc2.getParent().equals("accidental-mark")) {
                                Element accMark = (Element) mc2.getElement().cloneNode(true);
                                accMark.setAttribute("placement", "below");
                                ornaments.appendChild(accMark);
                                portionName = "trill-" + mc2.getName() + "-below";
                            }
                        } else {
                            ornaments = mc2.getXmlParent();
                            if (mc1.getParent().equals("accidental-mark")) {
                                Element accMark = (Element) mc1.getElement().cloneNode(true);
                                accMark.setAttribute("placement", "above");
                                ornaments.appendChild(accMark);
                                portionName = "trill-" + mc1.getName() + "-above";
                            }
                        }
                        if (isAbsolute()) {
                            includesFixedPortion = true;
                        }
                        return ornaments;
                    } else {
                        // testDynamic is used only as the portion name of a doubled coda or segno.
                        // That gives codacoda or segnosegno, which createXml checks together with
                        // the returned tag to emit a second direction-type.
                        String testDynamic = mc1.getName() + mc2.getName();
                        // Two-glyph dynamics accept only standard or compound names, because
                        // alwaysCreate is false, so other pairs fall through to the checks below.
                        Element dynamics = parseDynamics(doc, false);
                        if (dynamics != null) {
                            return dynamics;
                        }

                        if (mc1.getName().equals(mc2.getName())) {

                            if (mc1.getName().equals("coda") || mc1.getName().equals("segno")) {
                                // doubled coda or segno: both symbols are kept in one element
                                portionName = testDynamic;
                                Element doubleRepeat = mc1.getXmlParent();
                                // The size is written on the second glyph's element before it is
                                // cloned, so the appended copy carries it.
                                if (! layout.getMusicFont().sizeMatches(size, efx, false)) {
                                    DomTools.addFontSize(mc2.getElement(), size, efx, true);
                                }
                                if (isAbsolute()) {
                                    includesFixedPortion = true;
                                }
                                doubleRepeat.appendChild(mc2.getElement().cloneNode(true));
                                return doubleRepeat;
                            }
                            // Identical pairs that are not coda or segno, and all other pairs, go
                            // to the metronome parser.
                            return parseMetronome(doc, false);
                        }
                        return parseMetronome(doc, false);
                    }
                } else if (parseString.length() == 3) {
                    char symbol1 = parseString.charAt(0);
                    MusicChar mc1 = MusicChar.create(portionFx, doc, symbol1, fontName, unknownParent);
                    // Three or more glyphs starting with a dynamic are parsed with alwaysCreate,
                    // so non-standard combinations still become other-dynamics.
                    if (mc1.getParent().contains("dynamics")) {
                        return parseDynamics(doc, true);
                    }
                    return parseMetronome(doc, false);
                } else {
                    // probably metronome marking
                    char symbol1 = parseString.charAt(0);
                    MusicChar mc1 = MusicChar.create(portionFx, doc, symbol1, fontName, unknownParent);
                    if (mc1.getParent().contains("dynamics")) {
                        return parseDynamics(doc, true);
                    }
                    // Harp pedals need the eight glyph positions that parseHarpPedals reads;
                    // shorter strings go to the metronome parser.
                    if (mc1.getName().startsWith("harp-pedals ")) {
                        if (parseString.length() >= 8) {
                            return parseHarpPedals(doc);
                        }
                    }
                    return parseMetronome(doc, false);
                }
            } catch (Exception e) {
                throw new DoletRuntimeException(e, "TextPortion createFromMusicFont");
            }
        }

        /**
         * For fonts that are neither text nor music fonts, only a single glyph is exported, as a
         * symbol or a dynamic. Longer or empty text returns null, and createXml then emits nothing
         * for the portion. The font family is written on every result; the size only when it
         * differs from the music font.
         */
        private Element createFromSpecialFont(Document doc) {
            try {
                String parseString = textString.trim();

                if (parseString.isEmpty()) {
                    return null;
                }

                // may be repeat or other glyph only

                if (parseString.length() != 1) {
                    return null;
                }

                boolean isDynamic = false;
                int symbol = 0;
                // From Version.FIN_2012 on, the string is read as code points, so a glyph outside
                // the Basic Multilingual Plane counts as one symbol; older text is read one char
                // at a time.
                if (version.GE(Version.FIN_2012)) {
                    symbol = parseString.codePointAt(0);
                } else {
                    symbol = parseString.charAt(0);
                }
                MusicChar mc = MusicChar.create(portionFx, doc, symbol, fontName, unknownParent);

                if (mc.getParent().equals("dynamics")) {
                    portionName = "dynamics-" + mc.getName();
                    isDynamic = true;
                } else {
                    portionName = mc.getName();
                }

                Element toFormat = isDynamic ? mc.getXmlParent() : mc.getElement();
                if (toFormat != null) {
                    // add font formatting for every symbol using a fancy/text font
                    toFormat.setAttribute("font-family", fontName);    // could mean Petrucci, Maestro, etc., which is still useable as text
                    if (! layout.getMusicFont().sizeMatches(size, efx, false)) {
                        DomTools.addFontSize(toFormat, size, efx, true);
                    }
                }
                return mc.getXmlParent();

            } catch (Exception e) {
                throw new DoletRuntimeException(e, "TextPortion createFromSpecialFont");
            }
        }

        /**
         * Builds one words, rehearsal, credit-words or other-direction element from a text run. It
         * sets portionName to the tag, the flag letters and the text, followed by -endwords. It
         * returns null for empty text and for hidden credit text that fails onlyCrlfPresent. The
         * tag, enclosure and formatting follow the previous tag and portion, so runs split only by
         * formatting keep one element type.
         */
        private Element createFromTextFont(Document doc, boolean createCredit, String previousTag, TextPortion previousPortion) {
            try {
                Element current;
                if (textString.isEmpty()) {
                    return null;
                }
                if (isHidden()) {
                    // Outside credits, a hidden run is kept as a non-printing other-direction.
                    if (! createCredit) {
                        // even if invisible, text may be important to the role of the direction
                        Element otherDirection = DomTools.createTextElement(doc, "other-direction", textString, true);
                        otherDirection.setAttribute("print-object", "no");
                        portionName = "other-direction-hidden-" + textString;
                        return otherDirection;
                    }
                    // In credits, a hidden run is dropped unless onlyCrlfPresent holds for its
                    // text; such text goes on to become a normal credit-words element.
                    if (! DomTools.onlyCrlfPresent(textString)) {
                        return null;
                    }
                }

                // True when the enclosure came from enclosing characters found by
                // convertMusicTextFont rather than from the expression's own frame.
                boolean enclosedWithTextCharacters = ! enclosed && ! enclosureTextShape.isEmpty();
                String newTag = "";
                // A run after words or rehearsal keeps that tag, so only the first run of a
                // sequence chooses it.
                if (previousTag.equals("words") || previousTag.equals("rehearsal")) {
                    newTag = previousTag;
                } else {
                    // short enclosed text and expressions in category 6 become rehearsal marks
                    if (enclosedWithTextCharacters) {
                        newTag = enclosureTextShape.equals("square") ? "rehearsal" : "words";
                    } else {
                        newTag = "words";
                    }
                    if (exp != null && exp.getCategoryID() == 6) {
                        newTag = "rehearsal";
                    }
                    // Enclosed text of up to three characters is promoted as well. For example, an
                    // enclosed A becomes rehearsal while an enclosed Andante stays words.
                    if ((enclosed || enclosedWithTextCharacters)
                            && newTag.equals("words")
                            && textString.length() <= 3) {
                        newTag = "rehearsal";
                    }
                }

                if (createCredit) {
                    newTag = "credit-words";
                }
  
                // enclosureShape is an outer field, so the shape found in the characters replaces
                // the expression's shape for this run and for later runs of the same text.
                if (enclosedWithTextCharacters) {
                    enclosureShape = enclosureTextShape;
                }

                // An unenclosed rehearsal mark gets none so that it is not drawn with its default
                // frame. For other tags an explicit none is dropped, because words carry no frame
                // by default.
                if (newTag.equals("rehearsal")) {
                    if (enclosed || enclosedWithTextCharacters) {
                        if (enclosureShape.equals("square")
                                || enclosureShape.equals("rectangle")) {

                            // rehearsal marks are enclosed by default
                            enclosureShape = "";
                        }
                    } else {
                        enclosureShape = "none";
                    }
                } else {
                    if (enclosureShape.equals("none")) {
                        enclosureShape = "";
                    }
                }

                if (createCredit) {
                    current = DomTools.createTextElement(doc, newTag, textString, true);
                } else {
                    current = DomTools.createTextElement(doc, newTag, textString, true);  // get embedded CRLF's right, too
                }
                // The name starts with the final tag and collects a letter or token for each
                // attribute written below.
                StringBuilder newName = new StringBuilder(newTag);

                // Attributes are compared with previousPortion when that portion produced a tag;
                // otherwise with the word font and plain defaults, so tracking is written for a
                // first run whenever it is nonzero. Size is also forced once any earlier run in
                // this build wrote a size.
                boolean hasPrevious = previousPortion != null && ! previousTag.isEmpty();
                boolean outputFontSize = ! layout.getWordFont().sizeMatches(size, efx, pageAttached) || anyFontSizeSet; // once any size is set, set all
                boolean outputFontFamily = ! layout.getWordFont().getFontName().equals(fontName);

                if (hasPrevious) {
                    outputFontSize = size != previousPortion.size || isAbsolute() != previousPortion.isAbsolute();
                    outputFontFamily = font != previousPortion.font;
                }
                boolean outputFontWeight = hasPrevious    ? isBold()      != previousPortion.isBold()      : isBold();
                boolean outputFontStyle  = hasPrevious    ? isItalic()    != previousPortion.isItalic()    : isItalic();
                boolean outputUnderline  = hasPrevious    ? isUnderline() != previousPortion.isUnderline() : isUnderline();
                boolean outputStrikeout  = hasPrevious    ? isStrikeout() != previousPortion.isStrikeout() : isStrikeout();
                boolean outputTracking   = hasPrevious    ? tracking != previousPortion.tracking            : tracking != 0;

                if (outputFontWeight) {
                    if (isBold()) {
                        current.setAttribute("font-weight", "bold");
                        newName.append('b');
                    } else {
                        current.setAttribute("font-weight", "normal");
                    }
                }
                if (outputFontStyle) {
                    if (isItalic()) {
                        current.setAttribute("font-style", "italic");
                        newName.append('i');
                    } else {
                        current.setAttribute("font-style", "normal");
                    }
                }

                if (outputUnderline) {
                    if (isUnderline()) {
                        current.setAttribute("underline", "1");
                        newName.append('u');
                    } else {
                        current.setAttribute("underline", "0");
                    }
                }
                if (outputStrikeout) {
                    if (isStrikeout()) {
                        current.setAttribute("line-through", "1");
                        newName.append('t');
                    } else {
                        current.setAttribute("line-through", "0");
                    }
                }

                // Tracking adds k plus the value to the name; for example, tracking 20 on a first
                // run gives the suffix k20.
                if (outputTracking) {
                    DomTools.addLetterSpacing(current, tracking);
                    newName.append('k').append(tracking);
                }

                // The enclosure goes only on the first element of a sequence, never on a
                // continuation.
                if (! enclosureShape.isEmpty() && ! hasPrevious) {
                    current.setAttribute("enclosure", enclosureShape);
                    newName.append("enclosure-").append(enclosureShape);
                }

                // A run that begins with an accidental insert writes no size, no fixed marker and
                // no family.
                if (! accidentalInsertStart) {
                    if (outputFontSize) {
                        DomTools.addFontSize(current, size, efx, ! pageAttached);
                        newName.append('s').append(Integer.toString(size));
                        anyFontSizeSet = true; // once any size is set, set all
                    }
                    if (isAbsolute()) {
                        newName.append("fixed");
                        includesFixedPortion = true;
                    }
                    if (outputFontFamily) {
                        DomTools.setTextAttribute(current, "font-family", fontName, false);
                        newName.append("family-").append(fontName);
                    }
                }

                // xml:space and xml:lang are written only from save version 31 on, while dir is
                // written for any version.
                if (saveVersion >= 31 && CharsetChooser.hasWhitespace(textString)) {
                    // keep leading, trailing and repeated whitespace
                    current.setAttribute("xml:space", "preserve");
                }

                // Example: a bold first run Allegro whose size and family match the word font is
                // named wordsb-Allegro-endwords.
                newName.append('-').append(textString);

                if (!xmlLang.isEmpty() && saveVersion >= 31) {
                    current.setAttribute("xml:lang", xmlLang);
                }
                if (!xmlDir.isEmpty()) {
                    current.setAttribute("dir", xmlDir);
                }
                newName.append("-endwords");
                portionName = newName.toString();
                return current;
            } catch (Exception e) {
                throw new DoletRuntimeException(e, "TextPortion createFromTextFont");
            }
        }

        /**
         * All-or-nothing text conversion of a music run for credits: each code point is converted
         * by MusicChar.parseAsText. One glyph without a text form makes the whole result empty,
         * and so does a font the lookup cannot find. createXmlCredit then falls back to exporting
         * the run glyph by glyph.
         */
        private String parseMusicStringAsText(Document doc) {
            try {

            String parseString = textString.trim();
            int codePointCount = parseString.codePointCount(0, parseString.length());

            FinaleFont thisFont = FinaleFont.findFont(fontName, true, false);
            if (thisFont != null) {
                StringBuilder buf = new StringBuilder();
                for (int codePoint = 0; codePoint < codePointCount; codePoint++) {
                    int portionSymbol = parseString.codePointAt(parseString.offsetByCodePoints(0, codePoint));
                    MusicChar mc = MusicChar.create(fx, doc, portionSymbol, fontName, "credit-symbol");
                        String mcText = mc.parseAsText();
                    if (!mcText.isEmpty()) {
                        buf.append(mcText);
                    } else {
                        return "";
                    }
                }
                return buf.toString();
            }
            } catch (Exception e) {
                throw new DoletRuntimeException(e, "TextPortion parseMusicStringAsText");
            }
            return "";
        }
    }

    /**
     * Counts of non-empty text and music portions. Each parse overload clears them; they rise as
     * portions are accepted, and createXml and createXmlCredit read them to choose a branch.
     */
    private int musicCount = 0;
    private int textCount = 0;
    /**
     * Results of the last build, read through the getters. direction and notations come from
     * createXml, credit from createXmlCredit as an element or a processing instruction, and sound
     * from the expression's playback.
     */
    private Element direction = null;
    private Element notations = null;
    private Node credit = null;
    private Element sound = null;
    /**
     * Set by the caller and written on the direction created in createXml's branch for music
     * content.
     */
    private String placement = "";
    /**
     * name joins the emitted portions' names with '-'. soundName adds the playback name when a
     * sound was made.
     */
    private String name = "";
    private String soundName = "";
    private final Version version;
    /**
     * Set when rawText reports an insert that depends on the score expression; cleared by the
     * entry points that build output.
     */
    private boolean scoreExpressionDependent = false;
    /**
     * Parent name given to MusicChar for glyphs it does not recognise. Each entry point sets it
     * except the custom-line one and musicPresent, which keep the previous value.
     */
    private String unknownParent = "";
    /**
     * Set when an emitted portion has the absolute effect; cleared at the start of createXml and
     * createXmlCredit.
     */
    private boolean includesFixedPortion = false;
    private boolean allPortionsHidden = false;
    /**
     * Target format version shared by all instances. Values are compared with 10, 20 and 31; from
     * 31 on, credits may hold symbol elements, xml:lang and xml:space are written, and the
     * symbol-based metronome completion is used.
     */
    private static int saveVersion = 31;
    static final char JAZZ_TEXT_BOX_OFFSET = (char) 151;
    private final Pdk fx;
    private final ArrayList<TextPortion> portions = new ArrayList<TextPortion>();
    /**
     * Expression being exported, or null. It supplies the playback sound, the default position,
     * the category used for rehearsal marks and the enclosure used for fingering.
     */
    private Expression exp = null;
    private CustomLineDefinition lineDef = null;
    /**
     * Raw text of the current text-based parse. copyRawTextProperties reads its current
     * formatting, and createXmlCredit reads its credit types and URL.
     */
    private RawText rawText = null;
    /**
     * Frame of the current text expression or repeat, with none meaning explicitly unframed;
     * createFromTextFont may rewrite the shape while building.
     */
    private boolean enclosed = false;
    private String enclosureShape = "";
    private boolean pageAttached = false;
    /**
     * Once any run writes a font size, every later run in the same build writes one too.
     */
    private boolean anyFontSizeSet = false;
    /**
     * Set when a shape would have been exported as an image had the output been compressed.
     */
    private boolean wouldExportSvgIfCompressed = false;

    /**
     * Dynamics names that are exported as empty elements of their own.
     */
    private static final StringHashSet xmlDynamics = new StringHashSet();
    /**
     * Dynamics names that createDynamicFromString accepts as other-dynamics; only the keys are
     * read in this class.
     */
    private static final StringStringHashMap compoundDynamics = new StringStringHashMap();

    /**
     * Maps SMuFL dynamic glyph names to letters so that a row of dynamic symbols can be spelled
     * out; the small variants map to the same letters as the normal ones.
     */
    private static final StringStringHashMap smuflDynamicsToText = new StringStringHashMap();

    /**
     * Maps accidental-mark values to the SMuFL glyph names used when an accidental becomes a
     * symbol direction instead of a notation.
     */
    private static final StringStringHashMap accidentalToSmuflSymbol = new StringStringHashMap();

    private static final StringIntHashMap harpPedalStepIndex = new StringIntHashMap(-1);
    private static Layout layout = null;
    private static CharsetChooser charsetChooser = null;
    /**
     * The three language patterns feed languageCheck; anyLetters and anyDigits judge per-minute
     * text in the metronome code.
     */
    private static final Pattern deChars;
    private static final Pattern frChars;
    private static final Pattern esChars;
    private static final Pattern anyLetters;
    private static final Pattern anyDigits;

    private static final char[] pppppp = {'\u00b8', '\u00b8'};
    private static final char[] ppppp =  {'\u00b8', '\u00b9'};
    private static final char[] ffffff = {'\u00ec', '\u00ec'};
    private static final char[] fffff =  {'\u00ec', '\u00c4'};
    private static final char[] rfz =    {'\u008e', 'Z'};
    private static final char[] rf =     {'\u008e', 'f'};
    private static final char[] sff =    {'S', 'f'};
    private static final char[] ffz =    {'f', 'Z'};
    private static final char[] sfff =   {'S', '\u00c4'};
    private static final char[] fffz =   {'\u00c4', 'Z'};
    private static final char[] sfffz =  {'S', 'f', 'Z'};
    private static final char[] pf =     {'p', 'f'};
    private static final char[] sfzp =   {'\u00a7', 'p'};
    private static final char[] mfp =    {'F', 'p'};
    private static final char[] sffzpp = {'\u008d', '\u00b9'};
    static {
        xmlDynamics.add("p");
        xmlDynamics.add("pp");
        xmlDynamics.add("ppp");
        xmlDynamics.add("pppp");
        xmlDynamics.add("ppppp");
        xmlDynamics.add("pppppp");
        xmlDynamics.add("f");
        xmlDynamics.add("ff");
        xmlDynamics.add("fff");
        xmlDynamics.add("ffff");
        xmlDynamics.add("fffff");
        xmlDynamics.add("ffffff");
        xmlDynamics.add("mp");
        xmlDynamics.add("mf");
        xmlDynamics.add("sf");
        xmlDynamics.add("sfp");
        xmlDynamics.add("sfpp");
        xmlDynamics.add("fp");
        xmlDynamics.add("rf");
        xmlDynamics.add("rfz");
        xmlDynamics.add("sfz");
        xmlDynamics.add("sffz");
        xmlDynamics.add("fz");
        xmlDynamics.add("n");
        xmlDynamics.add("pf");
        xmlDynamics.add("sfzp");
        xmlDynamics.lock();

        compoundDynamics.put("ffffff", new String(ffffff));
        compoundDynamics.put("fffff", new String(fffff));
        compoundDynamics.put("pppppp", new String(pppppp));
        compoundDynamics.put("ppppp", new String(ppppp));
        compoundDynamics.put("rfz", new String(rfz));

        compoundDynamics.put("rf", new String(rf));
        compoundDynamics.put("sff", new String(sff));
        compoundDynamics.put("ffz", new String(ffz));
        compoundDynamics.put("sfff", new String(sfff));
        compoundDynamics.put("fffz", new String(fffz));
        compoundDynamics.put("sfffz", new String(sfffz));
        compoundDynamics.put("pf", new String(pf));
        compoundDynamics.put("sfzp", new String(sfzp));
        compoundDynamics.put("mfp", new String(mfp));
        compoundDynamics.put("sffzpp", new String(sffzpp));
        compoundDynamics.lock();

        smuflDynamicsToText.put("dynamicPiano", "p");
        smuflDynamicsToText.put("dynamicMezzo", "m");
        smuflDynamicsToText.put("dynamicForte", "f");
        smuflDynamicsToText.put("dynamicRinforzando", "r");
        smuflDynamicsToText.put("dynamicSforzando", "s");
        smuflDynamicsToText.put("dynamicZ", "z");
        smuflDynamicsToText.put("dynamicNiente", "n");
        smuflDynamicsToText.put("dynamicPPPPPP", "pppppp");
        smuflDynamicsToText.put("dynamicPPPPP", "ppppp");
        smuflDynamicsToText.put("dynamicPPPP", "pppp");
        smuflDynamicsToText.put("dynamicPPP", "ppp");
        smuflDynamicsToText.put("dynamicPP", "pp");
        smuflDynamicsToText.put("dynamicMP", "mp");
        smuflDynamicsToText.put("dynamicMF", "mf");
        smuflDynamicsToText.put("dynamicPF", "pf");
        smuflDynamicsToText.put("dynamicFF", "ff");
        smuflDynamicsToText.put("dynamicFFF", "fff");
        smuflDynamicsToText.put("dynamicFFFF", "ffff");
        smuflDynamicsToText.put("dynamicFFFFF", "fffff");
        smuflDynamicsToText.put("dynamicFFFFFF", "ffffff");
        smuflDynamicsToText.put("dynamicFortePiano", "fp");
        smuflDynamicsToText.put("dynamicForzando", "fz");
        smuflDynamicsToText.put("dynamicSforzando1", "sf");
        smuflDynamicsToText.put("dynamicSforzandoPiano", "sfp");
        smuflDynamicsToText.put("dynamicSforzandoPianissimo", "sfpp");
        smuflDynamicsToText.put("dynamicSforzato", "sfz");
        smuflDynamicsToText.put("dynamicSforzatoPiano", "sfzp");
        smuflDynamicsToText.put("dynamicSforzatissimo", "sffz");
        smuflDynamicsToText.put("dynamicRinforzando1", "rf");
        smuflDynamicsToText.put("dynamicRinforzando2", "rfz");
        smuflDynamicsToText.put("dynamicPianoSmall", "p");
        smuflDynamicsToText.put("dynamicMezzoSmall", "m");
        smuflDynamicsToText.put("dynamicForteSmall", "f");
        smuflDynamicsToText.put("dynamicRinforzandoSmall", "r");
        smuflDynamicsToText.put("dynamicSforzandoSmall", "s");
        smuflDynamicsToText.put("dynamicZSmall", "z");
        smuflDynamicsToText.put("dynamicNienteSmall", "n");
        smuflDynamicsToText.lock();

        accidentalToSmuflSymbol.put("sharp", "accidentalSharp");
        accidentalToSmuflSymbol.put("natural", "accidentalNatural");
        accidentalToSmuflSymbol.put("flat", "accidentalFlat");
        accidentalToSmuflSymbol.put("double-sharp", "accidentalDoubleSharp");
        accidentalToSmuflSymbol.put("sharp-sharp", "accidentalSharpSharp");
        accidentalToSmuflSymbol.put("flat-flat", "accidentalDoubleFlat");
        accidentalToSmuflSymbol.put("natural-sharp", "accidentalNaturalSharp");
        accidentalToSmuflSymbol.put("natural-flat", "accidentalNaturalFlat");
        accidentalToSmuflSymbol.put("quarter-flat", "accidentalQuarterToneFlatStein");
        accidentalToSmuflSymbol.put("quarter-sharp", "accidentalQuarterToneSharpStein");
        accidentalToSmuflSymbol.put("three-quarters-flat", "accidentalThreeQuarterTonesFlatZimmermann");
        accidentalToSmuflSymbol.put("three-quarters-sharp", "accidentalThreeQuarterTonesSharpStein");
        accidentalToSmuflSymbol.put("sharp-down", "accidentalQuarterToneSharpArrowDown");
        accidentalToSmuflSymbol.put("sharp-up", "accidentalThreeQuarterTonesSharpArrowUp");
        accidentalToSmuflSymbol.put("natural-down", "accidentalQuarterToneFlatNaturalArrowDown");
        accidentalToSmuflSymbol.put("natural-up", "accidentalQuarterToneSharpNaturalArrowUp");
        accidentalToSmuflSymbol.put("flat-down", "accidentalThreeQuarterTonesFlatArrowDown");
        accidentalToSmuflSymbol.put("flat-up", "accidentalQuarterToneFlatArrowUp");
        accidentalToSmuflSymbol.put("double-sharp-down", "accidentalThreeQuarterTonesSharpArrowDown");
        accidentalToSmuflSymbol.put("double-sharp-up", "accidentalFiveQuarterTonesSharpArrowUp");
        accidentalToSmuflSymbol.put("flat-flat-down", "accidentalFiveQuarterTonesFlatArrowDown");
        accidentalToSmuflSymbol.put("flat-flat-up", "accidentalThreeQuarterTonesFlatArrowUp");
        accidentalToSmuflSymbol.put("arrow-down", "accidentalArrowDown");
        accidentalToSmuflSymbol.put("arrow-up", "accidentalArrowUp");
        accidentalToSmuflSymbol.put("triple-sharp", "accidentalTripleSharp");
        accidentalToSmuflSymbol.put("triple-flat", "accidentalTripleFlat");
        accidentalToSmuflSymbol.put("slash-quarter-sharp", "accidentalKucukMucennebSharp");
        accidentalToSmuflSymbol.put("slash-sharp", "accidentalBuyukMucennebSharp");
        accidentalToSmuflSymbol.put("slash-flat", "accidentalBakiyeFlat");
        accidentalToSmuflSymbol.put("double-slash-flat", "accidentalBuyukMucennebFlat");
        accidentalToSmuflSymbol.put("sharp-1", "accidental1CommaSharp");
        accidentalToSmuflSymbol.put("sharp-2", "accidental2CommaSharp");
        accidentalToSmuflSymbol.put("sharp-3", "accidental3CommaSharp");
        accidentalToSmuflSymbol.put("sharp-5", "accidental5CommaSharp");
        accidentalToSmuflSymbol.put("flat-1", "accidental1CommaFlat");
        accidentalToSmuflSymbol.put("flat-2", "accidental2CommaFlat");
        accidentalToSmuflSymbol.put("flat-3", "accidental3CommaFlat");
        accidentalToSmuflSymbol.put("flat-4", "accidental4CommaFlat");
        accidentalToSmuflSymbol.put("sori", "accidentalSori");
        accidentalToSmuflSymbol.put("koron", "accidentalKoron");
        accidentalToSmuflSymbol.lock();

        harpPedalStepIndex.put("D", 0);
        harpPedalStepIndex.put("C", 1);
        harpPedalStepIndex.put("B", 2);
        harpPedalStepIndex.put("E", 4);
        harpPedalStepIndex.put("F", 5);
        harpPedalStepIndex.put("G", 6);
        harpPedalStepIndex.put("A", 7);
        harpPedalStepIndex.lock();

        deChars = Pattern.compile("[\u00e4\u00f6\u00fc\u00df]", Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
        frChars = Pattern.compile("[\u00e9\u00e8\u00e7]", Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
        esChars = Pattern.compile("[\u00f1]", Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
        anyLetters = Pattern.compile("[\\p{L}]");
        anyDigits = Pattern.compile("[\\d]");
    }

    /**
     * Step for each of the eight glyph positions read by parseHarpPedals. The empty entry at index
     * 3 stands for the divider between the D C B and E F G A groups.
     */
    private static final String[] harpPedalSteps = {"D", "C", "B", "", "E", "F", "G", "A"};

    /**
     * The charset chooser is static and created only by the first instance, so the Pdk and version
     * of later instances do not replace it.
     */
    MusicText(Pdk fx, Version version)  {
        this.fx = fx;
        this.version = version;
        try {
            if (charsetChooser == null) {
                charsetChooser = new CharsetChooser(fx, version);
            }
        } catch (Throwable t) {
            throw new DoletRuntimeException(t, "MusicText constructor");
        }
    }

    /**
     * Read-only view of the live list, so it reflects later parses of this instance.
     */
    List<TextPortion> getList() {
        return Collections.unmodifiableList(portions);
    }

    int getMusicCount() {
        return musicCount;
    }

    int getTextCount() {
        return textCount;
    }

    Element getDirection() {
        return direction;
    }

    Element getNotations() {
        return notations;
    }

    Node getCredit() {
        return credit;
    }

    Element getSound() {
        return sound;
    }

    String getName() {
        return name;
    }

    String getSoundName() {
        return soundName;
    }

    String getPlacement() {
        return placement;
    }

    void setPlacement(String placement) {
        this.placement = placement;
    }

    Version getVersion() {
        return version;
    }

    static Layout getLayout() {
        return layout;
    }

    static void setLayout(Layout layout) {
        MusicText.layout = layout;
    }

    boolean isPageAttached() {
        return pageAttached;
    }

    void setPageAttached(boolean pageAttached) {
        this.pageAttached = pageAttached;
    }

    /**
     * Save version 10 turns credits off entirely. Any version below 20 counts as the older format
     * here and when the playback sound is created.
     */
    static boolean isSaveToVersion10() {
        return saveVersion == 10;
    }

    static boolean isSaveToVersion1() {
        return saveVersion < 20;
    }

    static int getSaveVersion() {
        return saveVersion;
    }

    static void setSaveVersion(int saveVersion) {
        MusicText.saveVersion = saveVersion;
    }

    boolean isIncludesFixedPortion() {
        return includesFixedPortion;
    }

    boolean isAllPortionsHidden() {
        return allPortionsHidden; // refers to all portions hidden
    }

    boolean isScoreExpressionDependent() {
        return scoreExpressionDependent;
    }

    boolean isWouldExportSvgIfCompressed() {
        return wouldExportSvgIfCompressed;
    }

    String getUrl() {
        return rawText == null ? "" : rawText.getUrl();
    }

    /**
     * Splits one run in a music-text font into alternating text and music portions and returns how
     * many it added. isMusicFont is the type of the run being collected; a character that cannot
     * continue that run sets fontChange. fontChange closes the collected text as a portion of that
     * type and flips the type. Each added portion is tallied in textCount or musicCount and takes
     * its formatting from rawText or, without one, from origPortion.
     */
    private int addMusicTextFontPortions(TextPortion origPortion, MusicTextFont musicTextFont) {
        try {
            boolean isMusicFont = false;
            boolean fontChange = false;
            int portionsAdded = 0;
            String thisPortionText = "";
            String origPortionText = origPortion.textString;
            int len = origPortionText.length();
            for (int i = 0; i < len; i++) {
                char c = origPortionText.charAt(i);
                c = musicTextFont.stripF000(c); // map characters offset by F000 to their plain values
                // Characters usable either way stay in the current run. At the start they continue
                // a preceding music portion unless they are a left parenthesis, and a left
                // parenthesis inside music starts a new run.
                if (musicTextFont.isEitherCharacter(c)) {
                    if (i == 0 && portions.size() > 0) {
                        if (portions.get(portions.size() - 1).isMusicFont()
                                && ! musicTextFont.getTextForCharacter(c).equals("(")) {
                            // continue the preceding music portion
                            isMusicFont = true;
                        }
                    } else if (i > 0 && isMusicFont) {
                        if (musicTextFont.getTextForCharacter(c).equals("(")) {
                            // ( after music starts a new portion
                            fontChange = true;
                        }
                    }
                } else if (musicTextFont.isUnicodeTextOK(c)) {
                    // Plain text characters end a music run.
                    if (isMusicFont) {
                        fontChange = true;
                    }
                } else if (musicTextFont.getTextForCharacter(c).isEmpty()
                        && ! musicTextFont.isEnclosureCharacter(c)) {
                    // This branch handles characters with no text form that are not enclosure
                    // characters, which count as music. A flat or sharp inside a text run is
                    // written as b or #, and one at the start may continue a preceding music
                    // portion.
                    boolean acciHandled = false;
                    if (musicTextFont.hasAcciName(c)) {
                        String acciName = musicTextFont.getAcciName(c);
                        if (i == 0 && portions.size() > 0) {
                            if (portions.get(portions.size() - 1).isMusicFont()) {
                                // continue the preceding music portion
                                isMusicFont |= true;
                                acciHandled = true;
                            }
                        }
                        if (! isMusicFont) {
                            if (acciName.equals("flat")) {
                                c = 'b';
                                acciHandled = true;
                            } else if (acciName.equals("sharp")) {
                                c = '#';
                                acciHandled = true;
                            }
                        }
                    }
                    // An unhandled music character starts a music run at position 0 and ends a
                    // text run anywhere else.
                    if (! acciHandled) {
                        if (i == 0) {
                            // a leading music character starts a music portion
                            isMusicFont = true;
                        } else if (! isMusicFont) {
                            fontChange = true;
                        }
                    }
                } else if (isMusicFont) {
                    // The remaining characters have a text form or are enclosure characters, and
                    // they end a music run.
                    fontChange = true;
                }
                // Example: text a and b, a music glyph X, then text c give the portions ab (text),
                // X (music) and c (text), so 3 is returned.
                if (fontChange) {
                    TextPortion portion = new TextPortion(fx);
                    portion.musicFont = isMusicFont;
                    portion.musicTextFont = false;
                    portion.textFont = ! isMusicFont;
                    boolean moveLeftParen = false;
                    // The first character never sets fontChange, and each change leaves at least
                    // one character behind, so thisPortionText is not empty here.
                    char endingPortionChar = thisPortionText.charAt(thisPortionText.length() - 1);
                    if (! isMusicFont) {
                        // Example: text ending in "Tempo (" followed by a glyph X gives the text
                        // portion "Tempo " and the music portion "(X".
                        if (musicTextFont.getTextForCharacter(endingPortionChar).equals("(")) {
                            // if ( would otherwise end a text portion, put it at the beginning of the next portion
                            thisPortionText = thisPortionText.substring(0, thisPortionText.length() - 1);
                            moveLeftParen = true;
                        }
                    }
                    if (! thisPortionText.isEmpty()) {
                        portion.textString = thisPortionText;

                        if (rawText == null) {
                            portion.font = origPortion.font;
                            portion.size = origPortion.size;
                            portion.efx = origPortion.efx;
                        } else {
                            portion.copyRawTextProperties();
                        }
                        portions.add(portion);

                        if (portion.textFont) {
                            ++textCount;
                        } else {
                            ++musicCount;
                        }
                        portionsAdded++;
                    }
                    // The next run starts with the moved parenthesis or empty, and the type flips
                    // because every change alternates between text and music.
                    thisPortionText = moveLeftParen ? Character.toString(endingPortionChar) : "";
                    isMusicFont = ! isMusicFont;
                    fontChange = false;
                }
                thisPortionText += c;
            }
            // The tail is flushed with the type in force at the end of the string.
            if (! thisPortionText.isEmpty()) {
                TextPortion portion = new TextPortion(fx);
                portion.musicFont = isMusicFont;
                portion.musicTextFont = false;
                portion.textFont = ! isMusicFont;
                portion.textString = thisPortionText;
                if (rawText == null) {
                    portion.font = origPortion.font;
                    portion.size = origPortion.size;
                    portion.efx = origPortion.efx;
                } else {
                    portion.copyRawTextProperties();
                }
                portions.add(portion);
                if (portion.textFont) {
                    ++textCount;
                } else {
                    ++musicCount;
                }
                portionsAdded++;
            }
            return portionsAdded;
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "MusicText addMusicTextFontPortions");
        }
    }

    /**
     * Turns rawText's markup into portions. Plain text up to each caret is collected in textLeft,
     * and insert commands add their value to it. A ^baseline( command in a non-music portion is
     * absorbed, and any other command closes the collected text as a portion with the formatting
     * in force before the command is applied. A second pass then loads each portion's font,
     * converts music-text glyphs, merges neighbouring runs and counts the survivors.
     */
    private void parseRawText(ScoreExpression scoreExp, int pageNumber) {
        try {
            TextPortion portion;
            String textRight = rawText.getText();
            if (textRight.isEmpty()) {
                return;
            }
            String textLeft = "";
            portion = new TextPortion(fx);

            int portionIndex = 0;
            // A text that begins without a command starts as a text portion; checkFont later
            // replaces this for fonts that are not music-text fonts.
            if (! textRight.substring(0, 1).equals("^")) {
                portion.textFont = true;
            }
            // Encoding-reset state for older files. portionIndex counts the portions emitted.
            // After a reload, reloadPortionIndex counts the replayed portions, and while
            // encodingReset is set they are not emitted again.
            boolean encodingReset = false;
            int reloadPortionIndex = 0;
            // Caps the main loop. The insert and baseline branches continue without counting an
            // attempt; the insert branch always shortens textRight.
            final int parseAttemptMax = 1000;
            int parseAttemptCount = 0;
            boolean textAdded = false;
            while (! textRight.isEmpty() && parseAttemptCount < parseAttemptMax) {
                int caretIndex = textRight.indexOf('^');
                boolean wasEncodingReset = encodingReset;

                //note if (caretIndex == 0) then do nothing at this point
                if (caretIndex < 0) {
                    textLeft += textRight;
                    textRight = "";
                    textAdded = true;
                    portion.onlyAccidentalInsert = false;
                } else if (caretIndex > 0) {
                    textLeft += textRight.substring(0, caretIndex);
                    textRight = textRight.substring(caretIndex);
                    textAdded = true;
                    portion.onlyAccidentalInsert = false;
                }
                // insertValue reports through getInsertLength whether textRight starts with an
                // insert command and how long that command is.
                String insert = rawText.insertValue(textRight, exp, scoreExp, pageNumber);
                if (rawText.isScoreExpressionDependent()) {
                    scoreExpressionDependent = true;
                }
                // An accidental insert with nothing before it marks the portion as starting with,
                // and so far holding only, an accidental insert; later plain text clears
                // onlyAccidentalInsert.
                if (rawText.isAccidentalInsert() && textLeft.isEmpty()) {
                    portion.accidentalInsertStart = true;
                    portion.onlyAccidentalInsert = true;
                }
                if (rawText.getInsertLength() > 0) {
                    // Inserts are left out of music portions unless they are accidentals.
                    if (! portion.isMusicFont() || rawText.isAccidentalInsert()) {
                        // accidental inserts are OK if in text of music portion
                        textLeft += insert;
                        textAdded = true;
                    }
                    if (portion.onlyAccidentalInsert && ! rawText.isAccidentalInsert()) {
                        portion.onlyAccidentalInsert = false;
                    }
                    textRight = textRight.substring(rawText.getInsertLength());
                    // When the insert ends the text, the portion is closed here, because the loop
                    // stops before reaching the command branch.
                    if (textRight.isEmpty()) {
                        portion.textString = textLeft;
                        portion.copyRawTextProperties();
                        if (! portion.textString.isEmpty()) {
                            if (! encodingReset) {
                                MusicTextFont musicTextFont = MusicTextFont.getFont(fx.fontNumToName(portion.font));
                                if (musicTextFont != null) {
                                    addMusicTextFontPortions(portion, musicTextFont);
                                } else {
                                    portions.add(portion);
                                }
                                portionIndex++;
                            } else {
                                // During a replay, the closed portion was already emitted before
                                // the reload, and emitting resumes once portionIndex portions have
                                // been counted. Example: with two portions emitted before the
                                // reload, the first two replayed portions are skipped and the
                                // third is added.
                                ++reloadPortionIndex;
                                // portions up to the reload point were already added; skip them again
                                if (reloadPortionIndex < portionIndex) {
                                    encodingReset = true;
                                } else {
                                    encodingReset = false;
                                }
                            }
                        }
                        portion = new TextPortion(fx);
                    }
                    continue;
                } else if (textRight.startsWith("^baseline(") && ! portion.checkIfMusicFont()) {
                    textRight = rawText.parseCaretCommand(textRight);
                    continue;
                } else {
                    // Any other command ends the collected text, which is closed with the
                    // formatting in force before the command changes it.
                    if (textAdded) {
                        portion.textString = textLeft;
                        portion.copyRawTextProperties();
                        if (! portion.textString.isEmpty()) {
                            if (! encodingReset) {
                                MusicTextFont musicTextFont = MusicTextFont.getFont(fx.fontNumToName(portion.font));
                                if (musicTextFont != null) {
                                    addMusicTextFontPortions(portion, musicTextFont);
                                } else {
                                    portions.add(portion);
                                }
                                portionIndex++;
                            } else {
                                // portions up to the reload point were already added; skip them again
                                ++reloadPortionIndex;
                                if (reloadPortionIndex < portionIndex) {
                                    encodingReset = true;
                                } else {
                                    encodingReset = false;
                                }
                            }
                        }
                        portion = new TextPortion(fx);
                        textAdded = false;
                        if (textRight.isEmpty()) {
                            break;
                        }
                    }

                    rawText.parseUrl(textRight);
                    textRight = rawText.parseCaretCommand(textRight);

                    // isSingleCaret seeds the next portion's text with a ^.
                    if (rawText.isSingleCaret()) {
                        textLeft = "^";
                    } else {
                        textLeft = "";
                    }

                    // Older files store text in the font's own encoding. When the command selects
                    // a font whose known encoding differs from the one rawText was loaded with,
                    // the text is reloaded in that encoding and parsed again from the start. No
                    // reload starts during a replay or in the iteration in which a replay ended,
                    // and a replay is only set up when portions were already emitted.
                    if (version.LT(Version.FIN_2012)) {
                        // reload the text when the font needs another encoding
                        short font = rawText.getFont();
                        String encoding = rawText.getEncoding();
                        String newEncoding = FontInfo.findEncoding(fx, version, font);
                        if (! FontInfo.isUnknownEncoding(font) && ! encoding.equals(newEncoding)) {
                            if (! encodingReset && ! wasEncodingReset) {
                                rawText.setEncoding(newEncoding);
                                rawText.load(rawText.getRawTextNumber());
                                textLeft = "";
                                textRight = rawText.getText();
                                reloadPortionIndex = 0;
                                portion = new TextPortion(fx);
                                if (portionIndex > 0) {
                                    encodingReset = true;
                                }
                                if (! textRight.substring(0, 1).equals("^")) {
                                    portion.textFont = true;
                                }
                            }
                        }
                    }
                }
                parseAttemptCount++;
            }

            // Second pass in portion order, keeping the two previous portions at hand. After the
            // font check and conversion, a portion may be merged into a neighbour; merged portions
            // are left empty and are not counted.
            TextPortion prevPortion = null;
            TextPortion prev2Portion = null;
            int i;
            int len = portions.size();
            for (i = 0; i < len; i++) {
                portion = portions.get(i);
                boolean portionOk = portion.checkFont();
                if (portionOk) {
                    portion.convertMusicText();
                }
                String origTrimmedPortionText = portion.textString.trim();
                if (i > 0) {
                    // Adjacent music runs, or adjacent music-text runs, in the same font are
                    // joined. If the previous one was already emptied by a merge, the one before
                    // it receives the text. mixedSizeEfxEtc records that the joined text may mix
                    // sizes or effects.
                    if ((portion.musicFont && prevPortion.musicFont)
                        || (portion.musicTextFont && prevPortion.musicTextFont)) {
                        // collapse portions into single portion when both are music
                        if (portion.font == prevPortion.font) {
                            if (! prevPortion.textString.isEmpty()) {
                                prevPortion.textString += portion.textString;
                                prevPortion.mixedSizeEfxEtc = true;
                                portion.textString = "";
                            } else if (i > 1) {
                                if (prev2Portion != null && prev2Portion.font == portion.font) {
                                    prev2Portion.textString += portion.textString;
                                    prev2Portion.mixedSizeEfxEtc = true;
                                    portion.textString = "";
                                }
                            }
                        }
                    } else if (portion.musicFont
                            && ! portion.onlyAccidentalInsert
                            && prevPortion.textFont) {
                        // move leading space of music portion to the preceding text
                        String ltrim = portion.textString.trim();
                        // Leading whitespace of a music run that follows text moves into the text.
                        // Example: text Tempo and music "  X" become "Tempo  " and "X".
                        if (ltrim.length() < portion.textString.length()) {
                            int ltrimIndex = portion.textString.indexOf(ltrim);
                            if (ltrimIndex > 0) {
                                prevPortion.textString += portion.textString.substring(0, ltrimIndex);
                                portion.textString = portion.textString.substring(ltrimIndex);
                            }
                        }
                    } else if (portion.textFont
                            && prevPortion.musicFont
                            && ! prevPortion.onlyAccidentalInsert) {
                        // move trailing space of music portion to the following text
                        String rtrim = prevPortion.textString.trim();
                        // Trailing whitespace of a music run that precedes text moves to the start
                        // of the text. indexOf of the trimmed text finds where it begins, so
                        // rtrimIndex is the end of its non-space part.
                        if (rtrim.length() < prevPortion.textString.length()) {
                            int ltrimIndex = prevPortion.textString.indexOf(rtrim);
                            int rtrimIndex = ltrimIndex + rtrim.length();
                            if (rtrimIndex < prevPortion.textString.length()) {
                                portion.textString = prevPortion.textString.substring(rtrimIndex) + portion.textString;
                                prevPortion.textString = prevPortion.textString.substring(0, rtrimIndex);
                            }
                        }
                    } else if ((portion.onlyAccidentalInsert || (portion.textFont && portion.accidentalInsertStart))
                            && prevPortion.textFont
                            && ! prevPortion.accidentalInsertStart) {
                        // An accidental insert that follows text joins that text when the effects
                        // match or when the insert is a music run.
                        if (portion.efx == prevPortion.efx || portion.musicFont) {
                            // keep the accidental insert with the preceding text
                            prevPortion.textString += portion.textString;
                            portion.textString = "";
                        }
                    } else if (prevPortion.accidentalInsertStart
                            && portion.textFont
                            && (prevPortion.textFont || prevPortion.onlyAccidentalInsert)
                            && i > 1
                            && ! portion.accidentalInsertStart
                            && prevPortion.textString.isEmpty()) {

                        // Text after an accidental-insert portion that a merge emptied joins the
                        // portion before it when effects, size and font agree.
                        if (portion.efx == prev2Portion.efx
                                && (prevPortion.efx == prev2Portion.efx
                                        || prevPortion.musicFont)
                                && portion.size == prev2Portion.size
                                && portion.font == prev2Portion.font) {
                            // join with the portion before the empty accidental insert
                            prev2Portion.textString += portion.textString;
                            portion.textString = "";
                        }

                    } else if ((portion.isMusicTextFont() || portion.isTextFont())
                            && prevPortion.isTextFont()
                            && (origTrimmedPortionText.equals(")")
                                || (portion.isMusicTextFont()
                                    && origTrimmedPortionText.equals("}")))) {
                        // A lone closing parenthesis, or a closing brace in a music-text font, is
                        // appended to the preceding text, with the brace written as a parenthesis.
                        prevPortion.textString += portion.textString.replace('}', ')');
                        portion.textString = "";
                    }
                }
                // Only portions whose font loaded and that still hold text are counted, and only
                // text portions get the language check.
                if (portionOk) {
                    if (! portion.textString.isEmpty()) {
                        if (portion.isTextFont()) {
                            ++textCount;
                            portion.languageCheck();
                        } else {
                            ++musicCount;
                        }
                    }
                }
                prev2Portion = prevPortion;
                prevPortion = portion;
            }
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "MusicText parseRawText");
        }
    }

    /**
     * Builds the credit for a page from the portions. Text runs become credit-words. A music run
     * becomes one credit-words if all of it converts to text; otherwise, from save version 31, it
     * becomes one credit-symbol or credit-words per glyph, and earlier versions log an error. A
     * credit that is all music before version 31, or whose every element failed, becomes a
     * processing instruction naming the page.
     */
    private void createXmlCredit(Document doc, int pageNumber) {
        try {
            // Save version 10 returns at once and leaves the output fields as they were.
            if (saveVersion == 10) {
                return;
            }
            name = "";
            soundName = "";
            direction = null;
            notations = null;
            sound = null;
            credit = null;
            includesFixedPortion = false;
            anyFontSizeSet = false;
            allPortionsHidden = false;

            // No counted portion means every portion was hidden or empty.
            if (musicCount == 0 && textCount == 0) {
                allPortionsHidden = true;  // meaning all portions hidden
                return;
            }
            if (saveVersion < 31 && textCount == 0) {
                credit = doc.createProcessingInstruction("DoletFinale", "Unexported all-music credit on page " + pageNumber);
                return;
            }

            int creditElementCount = 0;
            credit = doc.createElement("credit");
            Element firstCreditWordsOrSymbol = null;
            TextPortion previousPortion = null;
            int len = portions.size();
            for (int i = 0; i < len; i++) {
                TextPortion portion = portions.get(i);
                if (! portion.textString.isEmpty()) {
                    // Hidden runs are skipped unless onlyCrlfPresent holds; hidden music runs were
                    // already emptied by checkFont.
                    if (! portion.isHidden() || DomTools.onlyCrlfPresent(portion.textString)) {
                        if (portion.isTextFont()) {
                            Element currentText = portion.createFromTextFont(doc, true, "", previousPortion);
                            if (currentText != null) {
                                // Properties the previous list entry had and this one lacks are
                                // switched off explicitly; that entry is portions[i-1] even when
                                // it was skipped.
                                if (i > 0) {
                                    TextPortion oldPortion = portions.get(i - 1);
                                    resetTextProperties(currentText, portion, oldPortion);
                                }
                                credit.appendChild(currentText);
                                creditElementCount++;
                                if (firstCreditWordsOrSymbol == null) {
                                    firstCreditWordsOrSymbol = currentText;
                                }
                            }

                        } else { // symbol or music font character
                            Element currentText = null;
                            // first try to export the music portion as text
                            String parseAsText = portion.parseMusicStringAsText(doc);
                            if (! parseAsText.isEmpty()) {
                                currentText = DomTools.createTextElement(doc, "credit-words", parseAsText);
                                if (i > 0) {
                                    TextPortion oldPortion = portions.get(i - 1);
                                    resetTextProperties(currentText, portion, oldPortion);
                                }
                                credit.appendChild(currentText);
                                creditElementCount++;
                                if (firstCreditWordsOrSymbol == null) {
                                    firstCreditWordsOrSymbol = currentText;
                                }
                            }
                            if (currentText == null) {
                                // otherwise export each character as a symbol or text
                                if (saveVersion >= 31) {
                                    // Each glyph is looked up with credit-symbol as its parent. A
                                    // credit-symbol element is used as is, otherwise the glyph's
                                    // text form becomes credit-words, and a glyph with neither is
                                    // logged with its code point and font.
                                    String parseString = portion.textString.trim();
                                    int codePointCount = parseString.codePointCount(0, parseString.length());
                                    FinaleFont thisFont = FinaleFont.findFont(portion.fontName, true, false);
                                    if (thisFont != null) {
                                        for (int codePoint = 0; codePoint < codePointCount; codePoint++) {
                                            int portionSymbol = parseString.codePointAt(parseString.offsetByCodePoints(0, codePoint));
                                            MusicChar mc = MusicChar.create(fx, doc, portionSymbol, portion.fontName,
                                                    "credit-symbol");
                                            Element currentSymbol = null;
                                            if (mc.getElement() != null && mc.getElement().getTagName().equals("credit-symbol")) {
                                                currentSymbol = mc.getElement();
                                            } else {
                                                String mcText = mc.parseAsText();
                                                if (!mcText.isEmpty()) {
                                                    currentSymbol = DomTools.createTextElement(doc, "credit-words", mcText);
                                                }
                                            }
                                            if (currentSymbol == null) {
                                                DomTools.logError((Element) credit, "Credit has unknown musical symbol " + portionSymbol + " in font " + portion.fontName);
                                            } else {
                                                // Only the first glyph of a run resets properties
                                                // carried over from the previous portion.
                                                if (i > 0 && codePoint == 0) {
                                                    TextPortion oldPortion = portions.get(i - 1);
                                                    resetTextProperties(currentSymbol, portion, oldPortion);
                                                }
                                                credit.appendChild(currentSymbol);
                                                creditElementCount++;
                                                if (firstCreditWordsOrSymbol == null) {
                                                    firstCreditWordsOrSymbol = currentSymbol;
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    DomTools.logError((Element) credit, "Unexpected musical symbol within credit");
                                }
                            }
                        }
                        previousPortion = portion;
                    }
                }
            }

            boolean removedPIs = false;
            // An empty credit is dropped. A credit holding only error processing instructions
            // loses them, removed from the end because the child list is live, and is replaced
            // below.
            if (! credit.hasChildNodes()) {
                credit = null;
            } else if (creditElementCount == 0) {
                // remove error processing instructions
                NodeList creditPIs = credit.getChildNodes();
                for (int pi = creditPIs.getLength() - 1; pi >= 0; pi--) {
                    Node thisPi = creditPIs.item(pi);
                    if (thisPi.getNodeType() == Node.PROCESSING_INSTRUCTION_NODE) {
                        DomTools.removeError((Element) credit, (ProcessingInstruction) thisPi);
                        removedPIs = true;
                    }
                }
            } else {
                // credit-type and link elements are inserted before the first credit-words or
                // credit-symbol, because within a MusicXML credit they must come first.
                for (String creditTypeText : rawText.getCreditTypes()) {
                    Element creditType = DomTools.createTextElement(doc, "credit-type", creditTypeText);
                    credit.insertBefore(creditType, firstCreditWordsOrSymbol);
                }
                String url = rawText.getUrl();
                if (! url.isEmpty()) {
                    Element link = DomTools.createLink(doc, url);
                    credit.insertBefore(link, firstCreditWordsOrSymbol);
                }
            }
            if (creditElementCount == 0 && removedPIs) {
                credit = doc.createProcessingInstruction("DoletFinale", "Unexported credit including music on page " + pageNumber);
            }

        } catch (Exception e) {
            throw new DoletRuntimeException(e, "MusicText createXmlCredit");
        }
    }

    /**
     * When the direction has exactly one direction-type made only of symbol elements with dynamic
     * SMuFL names, they are replaced by one dynamics element spelled through smuflDynamicsToText.
     * Example: dynamicSforzando, dynamicForte, dynamicForte spell sff, which is not standard and
     * becomes other-dynamics. The first symbol's attributes are copied to the dynamics element.
     * Any other element child, or a name that maps to no letters, leaves the direction as it is.
     */
    private void checkForSmuflDynamics() {
        try {
            if (direction == null) {
                return;
            }
            NodeList directionTypes = direction.getElementsByTagName("direction-type");
            if (directionTypes != null && directionTypes.getLength() == 1) {
                Element directionType = DomTools.getFirstChild(direction, "direction-type");
                NodeList children = directionType.getChildNodes();
                String otherDynamicsValue = "";
                int len = children.getLength();
                Element firstChild = null;
                for (int i = 0; i < len; i++) {
                    if (children.item(i).getNodeType() == Node.ELEMENT_NODE) {
                        Element child = (Element) children.item(i);
                        if (! child.getTagName().equals("symbol")) {
                            otherDynamicsValue = "";
                            break;
                        }
                        String smuflName = DomTools.getText(child);
                        if (! smuflName.startsWith("dynamic")) {
                            otherDynamicsValue = "";
                            break;
                        }
                        String thisDynamic = smuflDynamicsToText.get(smuflName);
                        if (thisDynamic.isEmpty()) {
                            otherDynamicsValue = "";
                            break;
                        }
                        otherDynamicsValue = otherDynamicsValue + thisDynamic;
                        if (i == 0) {
                            firstChild = child;
                        }
                    }
                }
                if (! otherDynamicsValue.isEmpty()) {
                    boolean standardDynamic = xmlDynamics.contains(otherDynamicsValue);
                    Document doc = direction.getOwnerDocument();
                    Element dynamics = doc.createElement("dynamics");
                    Element newDynamic = null;
                    if (standardDynamic) {
                        newDynamic = doc.createElement(otherDynamicsValue);
                    } else {
                        newDynamic = DomTools.createTextElement(doc, "other-dynamics", otherDynamicsValue);
                    }
                    if (firstChild.hasAttributes()) {
                        NamedNodeMap firstAttributes = firstChild.getAttributes();
                        int len1 = firstAttributes.getLength();
                        for (int i = 0; i < len1; i++) {
                            Attr attr = (Attr) firstAttributes.item(i);
                            dynamics.setAttributeNode((Attr) attr.cloneNode(false));
                        }
                    }
                    // All children, text nodes included, are removed from the end because the list
                    // is live.
                    for (int i = children.getLength() - 1; i >= 0; i--) {
                        directionType.removeChild(children.item(i));
                    }
                    dynamics.appendChild(newDynamic);
                    directionType.appendChild(dynamics);
                }
            }
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "MusicText checkForSmuflOtherDynamics");
        }
    }

    /**
     * Merges each run of consecutive direction-types whose first element is words or symbol into
     * the first of the run. Children are cloned into it and the originals removed, and the emptied
     * direction-types are deleted at the end. Example: words, symbol, dynamics, words become
     * (words and symbol), dynamics, words.
     */
    private void collapseDirectionTypes() {
        try {
            if (direction == null) {
                return;
            }
            // merge adjacent words or symbol direction types
            NodeList directionTypes = direction.getElementsByTagName("direction-type");
            if (directionTypes == null || directionTypes.getLength() == 0) {
                return;
            }
            Element lastWordsSymbolDirectionType = null;
            boolean anyMoved = false;
            int len = directionTypes.getLength();
            for (int i = 0; i < len; i++) {
                if (directionTypes.item(i).getNodeType() == Node.ELEMENT_NODE) {
                    Element directionType = (Element) directionTypes.item(i);
                    Element firstChild = DomTools.getFirstChild(directionType);
                    boolean isWordsOrSymbol = firstChild != null
                            && (firstChild.getTagName().equals("words") || firstChild.getTagName().equals("symbol"));
                    if (isWordsOrSymbol) {
                        if (lastWordsSymbolDirectionType != null) {
                            anyMoved = true;
                            NodeList directionTypeChildren = directionType.getChildNodes();
                            int childLen = directionTypeChildren.getLength();
                            for (int child = 0; child < childLen; child++) {
                                lastWordsSymbolDirectionType.appendChild(directionTypeChildren.item(child).cloneNode(true));
                            }
                            for (int child = directionTypeChildren.getLength() - 1; child >= 0; child--) {
                                directionType.removeChild(directionTypeChildren.item(child));
                            }
                        } else {
                            lastWordsSymbolDirectionType = directionType;
                        }
                    } else {
                        lastWordsSymbolDirectionType = null;
                    }
                }
            }
            if (anyMoved) {
                // Deletion runs backwards over the live list, so removed nodes do not shift the
                // ones still to be checked.
                for (int i = directionTypes.getLength() - 1; i >= 0; i--) {
                    if (! directionTypes.item(i).hasChildNodes()) {
                        direction.removeChild(directionTypes.item(i));
                    }
                }
            }
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "MusicText collapseDirectionTypes");
        }
    }

    /**
     * Builds the export from the counted portions. With nothing visible, only the expression's
     * sound is made. With text only, all runs share one direction-type inside one direction. With
     * any music, each portion gets its own direction-type or goes into notations; then an
     * unfinished metronome mark is completed, SMuFL dynamics are combined and words or symbol
     * direction-types are merged. Sound, name suffixes and removal of an empty direction follow in
     * every case but the first.
     */
    private void createXml(Document doc) {
        try {
            name = "";
            soundName = "";
            direction = null;
            notations = null;
            sound = null;
            includesFixedPortion = false;
            anyFontSizeSet = false;
            allPortionsHidden = false;

            if (musicCount == 0 && textCount == 0) {
                if (exp != null) {
                    sound = exp.createPlayback(doc, saveVersion < 20);
                    if (sound != null) {
                        name = "sound";
                        soundName = name + '-' + exp.getPlaybackName();
                    }
                }
                allPortionsHidden = true;   // meaning all portions hidden
                return;
            } else if (musicCount == 0) {
                direction = doc.createElement("direction");

                Element directionType = doc.createElement("direction-type");
                String previousTag = "";
                TextPortion previousPortion = null;
                int len = portions.size();
                for (int i = 0; i < len; i++) {
                    TextPortion portion = portions.get(i);
                    // Hidden runs are skipped only when there are several. A single hidden run
                    // still reaches createFromTextFont and becomes a non-printing other-direction.
                    if (! (portion.textString.isEmpty() || (portion.isHidden() && len > 1))) {
                        Element current = portion.createFromTextFont(doc, false, previousTag, previousPortion);
                        String tag = current.getTagName();

                        if (i > 0
                                && ! tag.equals("direction-type")) {
                            TextPortion oldPortion = portions.get(i - 1);
                            resetTextProperties(current, portion, oldPortion);
                        }
                        if (tag.equals("direction-type")) {
                            if (i > 0
                                    && directionType != null
                                    && directionType.hasChildNodes()) {
                                direction.appendChild(directionType);
                            }
                            directionType = current;
                        } else {
                            directionType.appendChild(current);
                        }
                        // name collects the portion names in order, joined with '-'.
                        if (i == 0) {
                            name = portion.getPortionName();
                        } else {
                            name = name + '-' + portion.getPortionName();
                        }
                        previousPortion = portion;
                        previousTag = tag;
                    }
                }
                if (directionType != null && directionType.hasChildNodes()) {
                    direction.appendChild(directionType);
                }
            } else {
                Element accidentalMark = null;
                Element trillMark = null;
                int howManyPortions = portions.size();
                // portionDirectionTypes[i] holds the direction-type emitted for portion i, or
                // null, so the metronome completion can reach neighbouring portions by index.
                Element[] portionDirectionTypes = new Element[howManyPortions];
                int incompleteMetronomePortion = -1;
                String previousTag = "";
                TextPortion previousPortion = null;
                for (int i = 0; i < howManyPortions; i++) {
                    TextPortion portion = portions.get(i);
                    // In this branch hidden portions are skipped whatever the portion count.
                    if (! portion.textString.isEmpty() && ! portion.isHidden()) {
                        Element directionType = null;
                        String tag = "";
                        if (portion.isTextFont()) {
                            directionType = doc.createElement("direction-type");
                            Element current = portion.createFromTextFont(doc, false, previousTag, previousPortion);
                            if (i > 0
                                    && current != null
                                    && ! current.getTagName().equals("direction-type")) {

                                TextPortion oldPortion = portions.get(i - 1);
                                resetTextProperties(current, portion, oldPortion);
                            }
                            directionType.appendChild(current);
                        } else {
                            // could be a dynamic, position statement, or symbol
                            Element current = null;
                            // Only the first portion left with an unfinished metronome is
                            // remembered.
                            if (portion.isMusicFont()) {
                                current = portion.createFromMusicFont(doc, previousTag, previousPortion);
                                if (portion.incompleteMetronome && incompleteMetronomePortion < 0) {
                                    incompleteMetronomePortion = i;
                                }
                            } else if (! portion.isMusicTextFont()) {
                                // Portions in neither a text nor a music font use the special-font
                                // path; music-text portions not classed as text produce nothing
                                // here.
                                current = portion.createFromSpecialFont(doc);
                            }
                            if (current != null) {
                                tag = current.getTagName();
                                if (i > 0
                                        && ! tag.equals("direction-type")) {
                                    TextPortion oldPortion = portions.get(i - 1);
                                    resetTextProperties(current, portion, oldPortion);
                                }
                                // Tags that belong in a direction get a fresh direction-type.
                                // Notations elements and other notation content are collected in
                                // notations instead.
                                if (tag.equals("direction-type")) {
                                    directionType = current;
                                } else if (tag.equals("dynamics")
                                            || tag.equals("metronome")
                                            || tag.equals("other-direction")
                                            || tag.equals("harp-pedals")
                                            || tag.equals("words")
                                            || tag.equals("rehearsal")
                                            || tag.equals("symbol")) {
                                    directionType = doc.createElement("direction-type");
                                    directionType.appendChild(current);
                                } else if (tag.equals("notations")) {
                                    // special handling required for notations elements
                                    Element firstChild = DomTools.getFirstChild(current);
                                    boolean haveAccidentalMark = firstChild != null
                                            && firstChild.getTagName().equals("accidental-mark");
                                    boolean notationsOK = true;
                                    // An accidental that follows other direction content, before
                                    // any notations exist, is exported as a SMuFL symbol in the
                                    // direction when accidentalToSmuflSymbol has a name for it.
                                    if (haveAccidentalMark) {
                                        if (notations == null
                                                && direction != null
                                                && direction.hasChildNodes()) {
                                            String smuflAccidental = accidentalToSmuflSymbol.get(
                                                    DomTools.getText(firstChild));
                                            if (! smuflAccidental.isEmpty()) {
                                                directionType = doc.createElement("direction-type");
                                                current = DomTools.createTextElement(doc, "symbol", smuflAccidental);
                                                directionType.appendChild(current);
                                                haveAccidentalMark = false; // superseded by symbol child
                                                tag = "symbol";
                                                notationsOK = false;
                                            }
                                        }
                                        // Otherwise the first accidental is remembered, and later
                                        // ones are placed below once a trill has been seen.
                                        if (tag.equals("notations")) {
                                            if (accidentalMark == null) {
                                                accidentalMark = firstChild;
                                            } else if (trillMark != null) {
                                                // first accidental goes above,
                                                // subsequent accidentals below
                                                firstChild.setAttribute("placement", "below");
                                            }
                                        }
                                    }
                                    if (notationsOK) {
                                        if (notations == null) {
                                            notations = current;
                                        } else {
                                            // merge
                                            NodeList children = current.getChildNodes();
                                            int len2 = children.getLength();
                                            // item(0) is taken each time because removing the
                                            // child shifts the live list; len2 was read before the
                                            // loop.
                                            for (int j = 0; j < len2; j++) {
                                                Node child = children.item(0);
                                                current.removeChild(child);
                                                if (haveAccidentalMark && trillMark != null) {
                                                    trillMark.getParentNode().appendChild(child);
                                                }
                                                notations.appendChild(child);
                                            }
                                        }
                                    }
                                } else {
                                    // Other notation content, such as trill ornaments, is appended
                                    // to notations. A remembered accidental is moved into it with
                                    // placement above once a trill is known.
                                    if (trillMark == null) {
                                        trillMark = DomTools.getFirstOfAll(current, "trill-mark");
                                    }
                                    if (notations == null) {
                                        notations = doc.createElement("notations");
                                    } else if (accidentalMark != null && trillMark != null) {
                                        // first accidental goes above,
                                        // subsequent accidentals below
                                        notations.removeChild(accidentalMark);
                                        accidentalMark.setAttribute("placement", "above");
                                        current.appendChild(accidentalMark);
                                        accidentalMark = null;
                                    }
                                    // For a text expression framed by a circle or oval, a
                                    // fingering leaf becomes a string element carrying the
                                    // fingering's text and attributes.
                                    if (exp != null && exp instanceof TextExpression) {
                                        Element leafNot = DomTools.getSingleLeaf(current);
                                        if (leafNot != null && leafNot.getTagName().equals("fingering")) {
                                            String expEnclosure = ((TextExpression) exp).getXmlEnclosure();
                                            if (expEnclosure.equals("circle")
                                                    || expEnclosure.equals("oval")) {
                                                // enclosed fingering becomes a string number
                                                String fingerVal = DomTools.getText(leafNot);
                                                Element newString = DomTools.createTextElement(doc, "string", fingerVal);
                                                NamedNodeMap attributes = leafNot.getAttributes();
                                                // Attributes are moved from the end because removing
                                                // one shifts the live attribute map.
                                                for (int ai = attributes.getLength() - 1; ai >= 0; ai--) {
                                                    Attr attr = (Attr) attributes.item(ai);
                                                    leafNot.removeAttributeNode(attr);
                                                    newString.setAttributeNode(attr);
                                                }
                                                leafNot.getParentNode().replaceChild(newString, leafNot);
                                            }
                                        }
                                    }
                                    notations.appendChild(current);
                                }
                            }
                        }
                        // direction is created with its first content, carrying the placement set
                        // by the caller.
                        if (directionType != null && directionType.hasChildNodes()) {
                            if (direction == null) {
                                direction = doc.createElement("direction");
                                if (! placement.isEmpty()) {
                                    direction.setAttribute("placement", placement);
                                }
                            }
                            direction.appendChild(directionType);
                            portionDirectionTypes[i] = directionType;
                            // A doubled coda or segno gets a second copy of its direction-type.
                            if ((portion.portionName.equals("codacoda") && tag.equals("coda")) ||
                                    (portion.portionName.equals("segnosegno") && tag.equals("segno"))) {
                                Element directionType2 = (Element) directionType.cloneNode(true);
                                direction.appendChild(directionType2);
                            }
                        }
                        if (i == 0) {
                            name = portion.getPortionName();
                        } else {
                            name = name + '-' + portion.getPortionName();
                        }
                        previousPortion = portion;
                        previousTag = tag;
                    }
                }
                // Completion is tried only when portions follow the unfinished one. A blank or
                // hidden portion just before it, if not the first portion, is removed when the
                // completed mark has parentheses.
                if (incompleteMetronomePortion >= 0 && incompleteMetronomePortion < howManyPortions - 1) {
                    // try to complete the metronome mark from the following portions
                    Element precedingDirectionType = null;
                    Element spaceDirectionType = null;
                    if (incompleteMetronomePortion > 0) {
                        precedingDirectionType = portionDirectionTypes[incompleteMetronomePortion - 1];
                        TextPortion precedingPortion = portions.get(incompleteMetronomePortion - 1);
                        String trimmedPreceding = precedingPortion.textString.trim();
                        if (trimmedPreceding.isEmpty() || precedingPortion.isHidden()) {
                            // just leads to extra space if we keep it
                            if (incompleteMetronomePortion > 1) {
                                spaceDirectionType = precedingDirectionType;
                            }
                        }
                    }
                    Element newMetronome = postProcessMetronome(portionDirectionTypes, incompleteMetronomePortion);
                    if (newMetronome != null) {
                        if (spaceDirectionType != null && newMetronome.getAttribute("parentheses").equals("yes")) {
                            spaceDirectionType.getParentNode().removeChild(spaceDirectionType);
                        }
                    }
                }
                checkForSmuflDynamics();
                collapseDirectionTypes();
            }

            // An expression adds its playback as sound, named after the visible content or simply
            // sound. A nonzero default measure position adds a position suffix to both names.
            if (exp != null) {
                sound = exp.createPlayback(doc, saveVersion < 20);
                if (sound != null) {
                    if (name.isEmpty()) {
                        name = "sound";
                    }
                    soundName = name + '-' + exp.getPlaybackName();
                }
                if (exp.getDefaultMeasX(0, (short) 0, (short) 0) != 0
                        || exp.getDefaultMeasY() != 0) {
                    name         += "-position-2004";
                    soundName    += "position-2004";
                }
            }

            if (direction != null && ! direction.hasChildNodes()) {
                direction = null;
            }
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "MusicText createXml");
        }
    }

    /**
     * Loads one of a custom line's five texts: 0 left start, 1 left continuation, 2 right end, 3
     * centre full, 4 centre abbreviated. Any other index, or a text ID of zero or less, leaves the
     * portions empty.
     */
    private void parse(CustomLineDefinition customLine, int whichText) {
        try {
            musicCount = 0;
            textCount = 0;
            portions.clear();
            short textID = 0;
            switch (whichText) {
                case 0:
                    textID = customLine.getLeftStartTextID();
                    break;
                case 1:
                    textID = customLine.getLeftContTextID();
                    break;
                case 2:
                    textID = customLine.getRightEndTextID();
                    break;
                case 3:
                    textID = customLine.getCenterFullTextID();
                    break;
                case 4:
                    textID = customLine.getCenterAbbrTextID();
                    break;
                default:
                    break;
            }
            if (textID > 0) {
                rawText = new RawText(fx, version, Extag.TX_SMART_SHAPE);
                boolean ok = rawText.load(textID);
                if (ok) {
                    parseRawText(null, 0);
                }
            }
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "MusicText parse CustomLineDefinition");
        }
    }

    /**
     * Rebuilds portions from a shape's drawing instructions. A draw-char instruction appends a
     * character to the current portion. A set-font instruction closes the portion, unless it is
     * empty or hidden, and starts a new one with the font, size and effects from its three data
     * words.
     */
    private void parse(Shape shape) {
        try {
            musicCount = 0;
            textCount = 0;
            portions.clear();
            TextPortion portion = new TextPortion(fx);
            for (int i = 0; i < shape.getInstrucLen(); i++) {
                PathInst pathInst = shape.getPathInst(i);
                Etag thisInst = Etag.getShapeTag(pathInst.getTag());
                if (thisInst == Etag.ST_DRAW_CHAR) {
                    PathData pathData = shape.getPathData(pathInst.getDataOff());
                    // From Version.FIN_2012 a draw-char value is a code point; older files store
                    // one byte per character.
                    if (version.GE(Version.FIN_2012)) {
                        int pathValue = pathData.getL();
                        portion.textString += new String(Character.toChars(pathValue));
                    } else {
                        byte[] pathBytes = new byte[1];
                        pathBytes[0] = (byte) pathData.getL();
                        if (portion.musicFont) {
                            portion.textString += new String(pathBytes, "ISO8859_1"); // or else 0x80 maps to unicode euro
                        } else {
                            portion.textString += new String(pathBytes);
                        }
                    }
                } else if (thisInst == Etag.ST_SET_FONT) {
                    if (! portion.textString.isEmpty() && ! portion.isHidden()) {
                        MusicTextFont musicTextFont = MusicTextFont.getFont(fx.fontNumToName(portion.font));
                        if (musicTextFont != null) {
                            addMusicTextFontPortions(portion, musicTextFont);
                        } else {
                            portions.add(portion);
                        }
                        portion = new TextPortion(fx);
                    }
                    // With anything other than three data words, the new portion keeps font 0 and
                    // default size and effects.
                    if (pathInst.getNumData() == 3) {
                        PathData pathData = shape.getPathData(pathInst.getDataOff());
                        portion.font = (short) pathData.getL();
                        pathData = shape.getPathData(pathInst.getDataOff() + 1);
                        portion.size = (short) pathData.getL();
                        pathData = shape.getPathData(pathInst.getDataOff() + 2);
                        portion.efx = (short) pathData.getL();
                        // On older files the font is checked at once, so musicFont is known when
                        // the following bytes are decoded.
                        if (version.LT(Version.FIN_2012)) {
                            portion.checkFont();
                        }
                    }
                }
            }
            if (! portion.textString.isEmpty()) {
                if (! portion.isHidden()) {
                    MusicTextFont musicTextFont = MusicTextFont.getFont(fx.fontNumToName(portion.font));
                    if (musicTextFont != null) {
                        addMusicTextFontPortions(portion, musicTextFont);
                    } else {
                        portions.add(portion);
                    }
                }
            }

            // Same finishing pass as the other parses, without the merges of parseRawText.
            for (TextPortion textPortion : portions) {
                boolean portionOk = textPortion.checkFont();
                if (portionOk) {
                    textPortion.convertMusicText();
                }
                if (! textPortion.textString.isEmpty()) {
                    if (textPortion.isTextFont()) {
                        ++textCount;
                        textPortion.languageCheck();
                    } else {
                        ++musicCount;
                    }
                }
            }
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "MusicText parse Shape");
        }
    }

    /**
     * Loads the block's raw text by the block's own tag and ID, then parses it.
     */
    private void parse(TextBlock textBlock, ScoreExpression scoreExp, int pageNumber) {
        try {
            musicCount = 0;
            textCount = 0;
            portions.clear();
            rawText = new RawText(fx, version, textBlock.getTextTag());
            boolean ok = rawText.load(textBlock.getTextID());
            if (ok) {
                parseRawText(scoreExp, pageNumber);
                if (rawText.isScoreExpressionDependent()) {
                    scoreExpressionDependent = true;
                }
            }
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "MusicText parse TextBlock");
        }
    }

    /**
     * Records the expression's frame, then loads its text block. A block without a tag gets the
     * text-expression tag before parsing, because the RawText is created from that tag.
     */
    private void parse(TextExpression textExp, ScoreExpression scoreExp) {
        try {
            musicCount = 0;
            textCount = 0;
            portions.clear();
            enclosed = textExp.isEnclosed();
            if (enclosed) {
                enclosureShape = textExp.getXmlEnclosure();
            } else {
                enclosureShape = "none";
            }
            TextBlock tx = new TextBlock(fx, version);
            boolean ok = tx.load(textExp.getTextIDKey());
            if (tx.getTextTag() == 0) {
                tx.setTextTag((short) Etag.TTP_TEXT_EXPRESSION.getValue());
            }
            if (ok) {
                parse(tx, scoreExp, 0);
            }
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "MusicText parse TextExpression");
        }
    }

    /**
     * Builds portions from a repeat text. A # is replaced by the target measure number or, for a
     * jump to a mark, by the mark's text, which takes the mark's own formatting unless the style
     * says to use its own. When the substitute is empty or matches the style's font, size and
     * effects, the text stays one portion; otherwise it is split into up to three portions around
     * the #.
     */
    private void parse(TextRepeat repeat, TextRepeatStyle repeatStyle, FinaleToXml exporter) {
        try {
            musicCount = 0;
            textCount = 0;
            portions.clear();
            if (repeatStyle == null) {
                return; // done
            }
            TextRepeatStyleText repeatText = new TextRepeatStyleText(fx, version);
            short rsFont = repeatStyle.getFont();
            // The repeat text is loaded in the encoding of the style's font when that encoding is
            // known.
            String encoding = FontInfo.findEncoding(fx, version, rsFont);
            if (! FontInfo.isUnknownEncoding(rsFont)) {
                repeatText.setEncoding(encoding);
            }
            boolean ok = repeatText.load(repeat.getRepnum());
            if (ok) {
                enclosed = repeatStyle.isEnclosed();
                if (enclosed) {
                    enclosureShape = repeatStyle.getXmlEnclosure();
                } else {
                    enclosureShape = "none";
                }
                String repText = repeatText.getText();
                boolean substituting = false;
                String substitute = "";
                short subFont = rsFont;
                short subSize = repeatStyle.getSize();
                short subEfx = repeatStyle.getEfx();
                String subEncoding = repeatText.getEncoding();
                TextRepeatStyle markStyle = new TextRepeatStyle(fx, version);
                TextRepeatStyleText markText = new TextRepeatStyleText(fx, version);
                markText.setEncoding(subEncoding);
                int pound = repText.indexOf('#');
                if (pound >= 0) {
                    // A measure substitution keeps the style's formatting, so it always ends up in
                    // one portion. Example: D.S. al # with target measure 12 gives the single
                    // portion D.S. al 12.
                    if (repeatStyle.isPoundMeasure()) {
                        substituting = true;
                        substitute = Integer.toString(repeat.getTargetMeasure(exporter));
                    } else if (repeatStyle.isPoundMark()) {
                        // For a mark that is not a jump target the substitute stays empty, so the
                        // # is just removed.
                        substituting = true;
                        if (repeat.isJumpToMark()) {
                            ok = markStyle.load(repeat.getTarget())
                                    && markText.load(repeat.getTarget());
                            if (ok) {
                                if (! repeatStyle.isUseThisFont()) {
                                    subFont = markStyle.getFont();
                                    subSize = markStyle.getSize();
                                    subEfx = markStyle.getEfx();
                                    subEncoding = FontInfo.findEncoding(fx, version, subFont);
                                    if (! FontInfo.isUnknownEncoding(subFont)) {
                                        markText.setEncoding(subEncoding);
                                    }
                                }
                                ok = markText.load(repeat.getTarget());
                            }
                            if (ok) {
                                substitute = markText.getText();
                            }
                        }
                    }
                }
                if (substituting) {
                    int portionCount = 0;
                    int subPortionIndex = -1;
                    String leftText = "";
                    String rightText = "";
                    // split the text around # into portions
                    if (pound == 0) {
                        portionCount = 2;
                        subPortionIndex = 0;
                        rightText = repText.substring(1);
                    } else if (pound == repText.length() - 1) {
                        portionCount = 2;
                        subPortionIndex = 1;
                        leftText = repText.substring(0, pound);
                    } else {
                        portionCount = 3;
                        subPortionIndex = 1;
                        leftText = repText.substring(0, pound);
                        rightText = repText.substring(pound + 1);
                    }
                    // The && terms bind first: one portion results when the substitute is empty,
                    // or when all three formatting values match.
                    if (substitute.isEmpty()
                            || repeatStyle.getFont() == subFont
                            && repeatStyle.getSize() == subSize
                            && repeatStyle.getEfx() == subEfx) {
                        // same formatting throughout, so keep a single portion
                        portionCount = 1;
                        subPortionIndex = -1;
                        leftText += substitute;
                        leftText += rightText;
                    }
                    boolean leftDone = false;
                    // Slots other than the substitute take the left text first and the right text
                    // second.
                    for (int counter = 0; counter < portionCount; counter++) {
                        TextPortion portion = new TextPortion(fx);
                        if (counter == subPortionIndex) {
                            portion.textString = substitute;
                            portion.font = subFont;
                            portion.size = subSize;
                            portion.efx = subEfx;
                        } else {
                            if (leftDone) {
                                portion.textString = rightText;
                            } else {
                                portion.textString = leftText;
                                leftDone = true;
                            }
                            portion.font = repeatStyle.getFont();
                            portion.size = repeatStyle.getSize();
                            portion.efx = repeatStyle.getEfx();
                        }
                        if (! portion.textString.isEmpty()) {
                            MusicTextFont musicTextFont = MusicTextFont.getFont(fx.fontNumToName(portion.font));
                            if (musicTextFont != null) {
                                addMusicTextFontPortions(portion, musicTextFont);
                            } else {
                                portions.add(portion);
                            }
                        }
                    }
                } else {
                    TextPortion portion = new TextPortion(fx);
                    portion.textString = repText;
                    portion.font = repeatStyle.getFont();
                    portion.size = repeatStyle.getSize();
                    portion.efx = repeatStyle.getEfx();
                    if (! portion.textString.isEmpty()) {
                        MusicTextFont musicTextFont = MusicTextFont.getFont(fx.fontNumToName(portion.font));
                        if (musicTextFont != null) {
                            addMusicTextFontPortions(portion, musicTextFont);
                        } else {
                            portions.add(portion);
                        }
                    }
                }
                for (TextPortion textPortion : portions) {
                    boolean portionOk = textPortion.checkFont();
                    if (portionOk) {
                        textPortion.convertMusicText();
                    }
                    if (! textPortion.textString.isEmpty()) {
                        if (textPortion.isTextFont()) {
                            ++textCount;
                            textPortion.languageCheck();
                        } else {
                            ++musicCount;
                        }
                    }
                }
            }
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "MusicText parse TextRepeat");
        }
    }

    /**
     * Decides whether words after a started right side still belong to the per-minute text. Text
     * with no letters is kept, and letters after whitespace end the mark. Otherwise text starting
     * lowercase is kept, and text starting uppercase only up to three characters. Examples: 120
     * and ca. are kept, MM is kept, and Allegro with no space before it is not.
     */
    private boolean okToAddToPerMinute(String trimmedText, String untrimmedText, boolean spaceFound) {
        try {
            boolean anySpaceFound = spaceFound;
            char firstChar = trimmedText.charAt(0);
            // Leading whitespace in the untrimmed text counts as a space too.
            if (! anySpaceFound) {
                int firstCharIndex = untrimmedText.indexOf(firstChar);
                anySpaceFound = firstCharIndex > 0;
            }
            Matcher matcher = anyLetters.matcher(trimmedText);
            if (! matcher.find()) {
                return true; // no letters
            }
            if (anySpaceFound) {
                return false; // words after a space are not part of the per-minute text
            }
            if (! Character.isUpperCase(firstChar)) {
                return true;
            }
            if (trimmedText.length() > 3) {
                return false;
            }
            return true;
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "MusicText okToAddPerMinute");
        }
    }

    /**
     * Below version 31 the unfinished mark is read from other-direction text; from 31 on, from
     * symbol elements.
     */
    private Element postProcessMetronome(Element[] portionDirectionTypes, int portionIndex) {
        if (saveVersion < 31) {
            return postProcessMetronome30(portionDirectionTypes, portionIndex);
        }
        return postProcessMetronome31(portionDirectionTypes, portionIndex);
    }

    /**
     * Maps a SMuFL note glyph name to a beat unit: the metNote or note prefix and any Up or Down
     * suffix are dropped, the rest is lowercased, and 8th becomes eighth. Examples:
     * metNoteQuarterUp gives quarter, note8thDown gives eighth, noteheadWhole gives whole. Other
     * names, and results that MusicChar.isValidBeatUnit rejects, give an empty string.
     */
    private String getBeatUnitFromSmufl(String smuflName) {
        try {
            String symbolText = smuflName;
            if (symbolText.startsWith("metNote")) {
                symbolText = symbolText.substring(7);
            } else if (symbolText.startsWith("note") && ! symbolText.equals("noteheadWhole")) {
                symbolText = symbolText.substring(4);
            } else if (symbolText.equals("noteheadWhole")) {
                symbolText = "whole";
            } else if (symbolText.equals("textBlackNoteFrac8thLongStem")) {
                symbolText = "8th";
            } else {
                return "";
            }
            if (symbolText.endsWith("Up")) {
                symbolText = symbolText.substring(0, symbolText.length() - 2);
            } else if (symbolText.endsWith("Down")) {
                symbolText = symbolText.substring(0, symbolText.length() - 4);
            }
            String beatUnitVal = symbolText.equals("8th") ? "eighth" : symbolText.toLowerCase();
            if (! MusicChar.isValidBeatUnit(beatUnitVal)) {
                return "";
            }
            return beatUnitVal;
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "MusicText getBeatUnitFromSmufl");
        }
    }

    /**
     * Completes a metronome mark that parseMetronome could not finish, using the direction-types
     * of the portions after it. The start must hold a note symbol, optionally after words holding
     * (, [ or nothing, and may be followed by words with a dot and an equals sign. Later portions
     * supply dots, the equals sign, a second note or per-minute text, and a closing delimiter. Any
     * mismatch returns null before anything is changed.
     */
    private Element postProcessMetronome31(Element[] portionDirectionTypes, int portionIndex) {
        try {
            int arrayLength = portionDirectionTypes.length;
            if (portionIndex < 0 || portionIndex > arrayLength - 1)  {
                return null;
            }

            Element metronomePortion = portionDirectionTypes[portionIndex];
            if (metronomePortion == null) {
                return null;
            }

            boolean leftParenFound = false;
            boolean leftBracketFound = false;
            Element symbolStart = DomTools.getFirstChild(metronomePortion);
            if (symbolStart == null || (! symbolStart.getTagName().equals("symbol") && ! symbolStart.getTagName().equals("words"))) {
                return null;
            }
            if (symbolStart.getTagName().equals("words")) {
                String firstWordsText = DomTools.getText(symbolStart).trim();
                if (firstWordsText.equals("(")) {
                    leftParenFound = true;
                } else if (firstWordsText.equals("[")) {
                    leftBracketFound = true;
                } else if (! firstWordsText.isEmpty()) {
                    return null;
                }
                symbolStart = DomTools.nextElementSibling(symbolStart);
                if (symbolStart == null || ! symbolStart.getTagName().equals("symbol")) {
                    return null;
                }
            }
            String symbolText = DomTools.getText(symbolStart);
            String beatUnitVal = "";
            if (symbolText.isEmpty()) {
                return null;
            } else {
                beatUnitVal = getBeatUnitFromSmufl(symbolText);
                if (beatUnitVal.isEmpty()) {
                    return null;
                }
            }

            boolean equalsFound = false;
            int dotCount = 0;
            Element symbolNext = DomTools.nextElementSibling(symbolStart);
            if (symbolNext != null) {
                if (! symbolNext.getTagName().equals("words")) {
                    return null;
                }
                // Words after the note may hold a dot, then an equals sign, and nothing else.
                String wordsText = DomTools.getText(symbolNext).trim();
                if (! wordsText.isEmpty()) {
                    if (wordsText.startsWith(".")) {
                        dotCount = 1;
                        wordsText = wordsText.substring(1).trim();
                    }
                    if (wordsText.startsWith("=")) {
                        equalsFound = true;
                        wordsText = wordsText.substring(1).trim();
                    }
                    if (! wordsText.isEmpty()) {
                        return null;
                    }
                }
            }

            Element previousPortion = null;
            Element previousWords = null;
            String newPreviousWordsText = "";
            boolean parenBracketInPrevious = false;
            // Without a delimiter of its own, a ( or [ at the end of the previous portion's last
            // words opens the mark; it is cut from those words only if the mark is built.
            if (! leftParenFound && ! leftBracketFound && portionIndex > 0)  {
                previousPortion = portionDirectionTypes[portionIndex - 1];
                if (previousPortion != null) {
                    previousWords = DomTools.getLastChild(previousPortion);
                    if (previousWords != null && previousWords.getTagName().equals("words")) {
                        String previousWordsText = DomTools.getText(previousWords).trim();
                        if (previousWordsText.endsWith("(")) {
                            leftParenFound = true;
                            parenBracketInPrevious = true;
                            newPreviousWordsText = previousWordsText.substring(0, previousWordsText.length() - 1);
                        } else if (previousWordsText.endsWith("[")) {
                            leftBracketFound = true;
                            parenBracketInPrevious = true;
                            newPreviousWordsText = previousWordsText.substring(0, previousWordsText.length() - 1);
                        }
                    }
                }
            }

            String beatUnit2Val = "";
            int dotCount2 = 0;
            String trimmedText;
            Document doc = metronomePortion.getOwnerDocument();
            String perMinuteText = "";
            boolean atFirstNextWords = true;
            boolean atFirstNextWords2 = false;
            int lastPortion = 0;
            boolean rightSideFound = false;
            boolean spaceAfterRightSideFound = false;
            boolean rightParenFound = false;
            boolean rightBracketFound = false;
            boolean hasParen = false;
            boolean hasBracket = false;
            int perMinutePortionIndex = 0;
            // rightSideFound is worked out again at the top of each pass from what has been
            // collected: per-minute text or a second beat unit.
            for (int p = portionIndex + 1; p < arrayLength; p++) {
                if (perMinuteText.isEmpty() && beatUnit2Val.isEmpty()) {
                    rightSideFound = false;
                } else {
                    rightSideFound = true;
                }
                // Portions that produced no direction-type are stepped over but stay inside the
                // removal range.
                if (portionDirectionTypes[p] == null) {
                    lastPortion = p;
                    continue;
                }
                Element nextDirectionType = DomTools.getFirstChild(portionDirectionTypes[p]);
                if (nextDirectionType == null) {
                    break;
                }
                boolean isNextSymbol = nextDirectionType.getTagName().equals("symbol");
                String tagName = nextDirectionType.getTagName();
                // Only symbols, words and, for unframed text, rehearsal can continue the mark.
                if (! isNextSymbol && ! tagName.equals("words") && (! tagName.equals("rehearsal") || enclosed)) {
                    break;
                }

                // Blank words followed by a symbol in the same direction-type are read as that
                // symbol.
                if (! isNextSymbol && DomTools.getText(nextDirectionType).trim().isEmpty()) {
                    Element nextInType = DomTools.nextElementSibling(nextDirectionType);
                    if (nextInType != null && nextInType.getTagName().equals("symbol")) {
                        isNextSymbol = true;
                        tagName = nextInType.getTagName();
                        nextDirectionType = nextInType;
                    }
                }

                // Once per-minute text has started, a symbol belongs to something else, and the
                // scan stops.
                if (! perMinuteText.isEmpty() && isNextSymbol) {
                    break;
                }

                // A second note needs the equals sign first. A second note after a right side
                // already found ends the mark before this portion.
                if (isNextSymbol) {
                    if (! equalsFound) {
                        return null;
                    }
                    if (rightSideFound && p > portionIndex) {
                        lastPortion = p - 1;
                        break;
                    }
                    symbolText = DomTools.getText(nextDirectionType);
                    if (symbolText.isEmpty()) {
                        return null;
                    }
                    beatUnit2Val = getBeatUnitFromSmufl(symbolText);
                    if (beatUnit2Val.isEmpty()) {
                        return null;
                    }
                    atFirstNextWords2 = true;
                    symbolNext = DomTools.nextElementSibling(nextDirectionType);
                    if (symbolNext != null) {
                        if (! symbolNext.getTagName().equals("words")) {
                            return null;
                        }
                        String wordsText = DomTools.getText(symbolNext).trim();
                        if (! wordsText.isEmpty()) {
                            if (wordsText.startsWith(".")) {
                                dotCount2 = 1;
                                wordsText = wordsText.substring(1).trim();
                                // In the last portion, a closing delimiter after the second note's
                                // dot is accepted when it matches the opening one.
                                if (p == arrayLength - 1) {
                                    rightParenFound = wordsText.endsWith(")");
                                    rightBracketFound = wordsText.endsWith("]");
                                    if (leftParenFound && rightParenFound) {
                                        hasParen = true;
                                    } else if (leftBracketFound && rightBracketFound) {
                                        hasBracket = true;
                                    }
                                    if (hasParen || hasBracket) {
                                        wordsText = wordsText.substring(0, wordsText.length() - 1);
                                    }
                                }
                                if (! wordsText.isEmpty()) {
                                    return null;
                                }
                            }
                        }
                    }

                    lastPortion = p;

                    continue;
                } else {
                    // words: dots, equals sign or per-minute text
                    String untrimmedText = DomTools.getText(nextDirectionType);
                    trimmedText = untrimmedText.trim();

                    // Dots at the start of the first words after a note add to that note's dot
                    // count, and words holding only dots are consumed whole.
                    if (atFirstNextWords || atFirstNextWords2) {
                        int wordsDotCount = 0;
                        for (int j = 0, len = trimmedText.length(); (j < len) && (trimmedText.charAt(j) == '.'); j++) {
                            wordsDotCount++;
                        }
                        atFirstNextWords = false;
                        if (wordsDotCount > 0 ) {
                            if (atFirstNextWords2) {
                                dotCount2 += wordsDotCount;
                            } else {
                                dotCount += wordsDotCount;
                            }
                            if (trimmedText.length() == wordsDotCount) {
                                lastPortion = p;
                                continue;
                            }
                            trimmedText = trimmedText.substring(wordsDotCount).trim();
                        }
                        atFirstNextWords2 = false;
                    }

                    // Before the equals sign, words must start with it; anything else means this
                    // is not a metronome mark.
                    if (! equalsFound) {
                        if (! trimmedText.isEmpty() && trimmedText.charAt(0) == '=') {
                            equalsFound = true;
                            if (trimmedText.length() == 1) {
                                trimmedText = "";
                            } else {
                                // first character is =
                                trimmedText = trimmedText.substring(1).trim();
                            }
                            if (trimmedText.isEmpty()) {
                                lastPortion = p;
                                continue;
                            }
                        } else if (! trimmedText.isEmpty()) {
                            return null;
                        }
                    }

                    if (atFirstNextWords || atFirstNextWords2) {
                        int wordsDotCount = 0;
                        for (int j = 0, len = trimmedText.length(); (j < len) && (trimmedText.charAt(j) == '.'); j++) {
                            wordsDotCount++;
                        }
                        atFirstNextWords = false;
                        if (wordsDotCount > 0 ) {
                            if (atFirstNextWords2) {
                                dotCount2 += wordsDotCount;
                            } else {
                                dotCount += wordsDotCount;
                            }
                            if (trimmedText.length() == wordsDotCount) {
                                lastPortion = p;
                                continue;
                            }
                            trimmedText = trimmedText.substring(wordsDotCount).trim();
                        }
                        atFirstNextWords2 = false;
                    }

                    // Whitespace-only words after the right side record a following space and,
                    // once per-minute text exists, are kept in it.
                    if (trimmedText.isEmpty()) {
                        if (rightSideFound && ! spaceAfterRightSideFound) {
                            spaceAfterRightSideFound = ! untrimmedText.isEmpty();
                            if (! perMinuteText.isEmpty()) {
                                perMinuteText += untrimmedText; // preserve whitespace since it may be important later
                            }
                        }
                        lastPortion = p;
                        continue;
                    }
                    // Trailing whitespace sets spaceAfterRightSideFound. For "120 ", the last
                    // character 0 is at index 2, which is before the final index 3.
                    if (untrimmedText.length() > trimmedText.length()) {
                        // scan from right
                        char lastChar = trimmedText.charAt(trimmedText.length() - 1);
                        int lastCharIndex = untrimmedText.lastIndexOf(lastChar);
                        if (lastCharIndex < untrimmedText.length() - 1) {
                            spaceAfterRightSideFound = true;
                        }
                    }
                    // A closing delimiter that matches the opening one completes the mark and is
                    // cut from the text.
                    if (! trimmedText.isEmpty()) {
                        if (leftParenFound && ! rightParenFound) {
                            rightParenFound = trimmedText.endsWith(")");
                            if (rightParenFound) {
                                hasParen = true;
                                trimmedText = trimmedText.substring(0, trimmedText.length() - 1);
                            }
                        } else if (leftBracketFound && ! rightBracketFound) {
                            rightBracketFound = trimmedText.endsWith("]");
                            if (rightBracketFound) {
                                hasBracket = true;
                                trimmedText = trimmedText.substring(0, trimmedText.length() - 1);
                            }
                        }
                    }
                    // After a right side, text must pass okToAddToPerMinute unless the mark is
                    // already closed; rejected text ends the mark before this portion.
                    boolean okToAdd = true;
                    if (rightSideFound && ! hasParen && ! hasBracket) {
                        okToAdd = okToAddToPerMinute(trimmedText, untrimmedText, spaceAfterRightSideFound);
                    }
                    if (! okToAdd) {
                        lastPortion = p - 1;
                        break;
                    }
                    if (perMinuteText.isEmpty()) {
                        perMinutePortionIndex = p;
                    }
                    perMinuteText += trimmedText;
                    if (leftParenFound && rightParenFound) {
                        hasParen = true;
                    } else if (leftBracketFound && rightBracketFound) {
                        hasBracket = true;
                    }
                    lastPortion = p;
                    if (hasParen || hasBracket) {
                        break;
                    }
                }
            }

            // Per-minute text alone needs a digit, so ca. by itself does not make a metronome.
            if (! rightSideFound) {
                rightSideFound = ! perMinuteText.isEmpty() || ! beatUnit2Val.isEmpty();
            }
            if (rightSideFound && beatUnit2Val.isEmpty()) {
                Matcher matcher = anyDigits.matcher(perMinuteText);
                if (! matcher.find()) {
                    rightSideFound = false;
                }
            }

            if (! rightSideFound) {
                return null;
            }

            Element metronome = doc.createElement("metronome");

            // build the metronome element from the collected parts
            TextPortion initialPortion = null;
            // Formatting comes from the portion that started the mark, compared with the portion
            // before it when there is one.
            if (portionIndex >= 0 && portionIndex <= portions.size()) {
                initialPortion = portions.get(portionIndex);
                TextPortion referencePortion = null;
                if (portionIndex > 0) {
                    referencePortion = portions.get(portionIndex - 1);
                }
                if (referencePortion == null) {
                    initialPortion.addFontFormatting(metronome);
                } else {
                    initialPortion.addFontFormattingIfDifferent(metronome, referencePortion);
                }
            }

            // Example: a quarter-note symbol, words =, then words 120 give beat-unit quarter and
            // per-minute 120.
            Element beatUnit = MusicChar.createBeatUnit(doc, beatUnitVal);
            if (beatUnit == null) {
                return null;
            }
            metronome.appendChild(beatUnit);
            for (int dot = 0; dot < dotCount; dot++) {
                Element beatUnitDot = doc.createElement("beat-unit-dot");
                metronome.appendChild(beatUnitDot);
            }
            // Per-minute text is formatted only where it differs from the starting portion.
            if (beatUnit2Val.isEmpty()) {
                Element perMinute = DomTools.createTextElement(doc, "per-minute", perMinuteText, true);
                if (initialPortion != null && perMinutePortionIndex >= 0 && perMinutePortionIndex <= portions.size()) {
                    TextPortion perMinutePortion = portions.get(perMinutePortionIndex);
                    perMinutePortion.addFontFormattingIfDifferent(perMinute, initialPortion);
                }
                metronome.appendChild(perMinute);
            } else {
                Element beatUnit2 = MusicChar.createBeatUnit(doc, beatUnit2Val);
                if (beatUnit2 == null) {
                    return null;
                }
                metronome.appendChild(beatUnit2);
                for (int dot2 = 0; dot2 < dotCount2; dot2++) {
                    Element beatUnitDot2 = doc.createElement("beat-unit-dot");
                    metronome.appendChild(beatUnitDot2);
                }
            }
            if (hasParen || hasBracket) {
                metronome.setAttribute("parentheses", "yes");
            }

            // Children are removed from the end because the list is live.
            NodeList firstPortionChildren = metronomePortion.getChildNodes();
            for (int child = firstPortionChildren.getLength() - 1; child >= 0; child--) {
                metronomePortion.removeChild(firstPortionChildren.item(child));
            }
            metronomePortion.appendChild(metronome);

            // Each consumed portion through lastPortion is emptied, and its direction-type is
            // removed from the direction.
            for (int p = portionIndex + 1; p <= lastPortion; p++) {
                Element portionDirectionType = portionDirectionTypes[p];
                if (portionDirectionType != null) {
                    NodeList nextPortionList = portionDirectionType.getChildNodes();
                    for (int child = nextPortionList.getLength() - 1; child >= 0; child--) {
                        portionDirectionType.removeChild(nextPortionList.item(child));
                    }
                    portionDirectionType.getParentNode().removeChild(portionDirectionType);
                }
            }
            if (parenBracketInPrevious) {
                // remove the ( or [ from the preceding words, and the words themselves if nothing else is left
                if (newPreviousWordsText.isEmpty()) {
                    NodeList previousWordsList = previousPortion.getElementsByTagName("words");
                    if (previousWordsList.getLength() == 1) {
                        previousPortion.getParentNode().removeChild(previousPortion);
                    } else {
                        previousPortion.removeChild(previousWords);
                    }
                } else {
                    try {
                        DomTools.replaceText(previousWords, newPreviousWordsText);
                    } catch (Exception e) {
                    }
                }
            }
            return metronome;

        } catch (Exception e) {
            throw new DoletRuntimeException(e, "MusicText postProcessMetronome31");
        }
    }

    /**
     * Text-based version for older save formats. The starting portion's other-direction text
     * spells the mark, for example dotted quarter note equals. It is parsed from both ends: a
     * trailing equals or =, a leading left paren, left bracket, ( or [, a leading dotted or
     * trailing dot, and a trailing note, leaving the beat unit. Text holding only delimiters and
     * equals is replaced by plain words, which are returned. An error is logged on the portion
     * first and removed again once the metronome is built.
     */
    private Element postProcessMetronome30(Element[] portionDirectionTypes, int portionIndex) {
        try {
            String fromExpression = "";
            if (exp != null) {
                fromExpression = " from expression " + exp.getCmper();
            }

            int arrayLength = portionDirectionTypes.length;
            if (portionIndex < 0 || portionIndex > arrayLength - 1)  {
                return null;
            }

            Element metronomePortion = portionDirectionTypes[portionIndex];
            if (metronomePortion == null) {
                return null;
            }

            DomTools.logError(metronomePortion, "Likely incomplete export of mixed symbols and text" + fromExpression);

            Element otherDirection = DomTools.getFirstChild(metronomePortion);
            if (otherDirection == null || ! otherDirection.getTagName().equals("other-direction")) {
                return null;
            }
            String directionText = DomTools.getText(otherDirection).trim();
            if (directionText.isEmpty()) {
                return null;
            }

            Document doc = metronomePortion.getOwnerDocument();
            // The offsets are each keyword plus one space: 7 for equals and dotted, 11 for left
            // paren, 13 for left bracket. Example: dotted quarter note equals loses 7 from the
            // end, then 7 from the start, and quarter note loses " note", leaving quarter with one
            // dot.
            boolean equalsFound = directionText.endsWith("equals");
            if (equalsFound) {
                if (directionText.length() <= 7) {
                    Element words = DomTools.createTextElement(doc, "words", "=");
                    metronomePortion.replaceChild(words, otherDirection);
                    return words;
                }
                directionText = directionText.substring(0, directionText.length() - 7).trim();
            } else {
                equalsFound = directionText.endsWith("=");
                if (equalsFound) {
                    if (directionText.length() == 1) {
                        Element words = DomTools.createTextElement(doc, "words", "=");
                        metronomePortion.replaceChild(words, otherDirection);
                        return words;
                    }
                    directionText = directionText.substring(0, directionText.length() - 1).trim();
                }
            }

            boolean leftParenFound = directionText.startsWith("left paren");
            boolean leftBracketFound = directionText.startsWith("left bracket");
            boolean hasParen = false;
            boolean hasBracket = false;
            if (leftParenFound) {
                if (directionText.length() <= 11) {
                    Element words = DomTools.createTextElement(doc, "words", equalsFound ? "(=" : "(");
                    metronomePortion.replaceChild(words, otherDirection);
                    return words;
                }
                directionText = directionText.substring(11).trim();
            } else if (leftBracketFound) {
                if (directionText.length() <= 13) {
                    Element words = DomTools.createTextElement(doc, "words", equalsFound ? "[=" : "[");
                    metronomePortion.replaceChild(words, otherDirection);
                    return words;
                }
                directionText = directionText.substring(13).trim();
            } else {
                leftParenFound = directionText.startsWith("(");
                leftBracketFound = directionText.startsWith("[");
                if (leftParenFound || leftBracketFound) {
                    if (directionText.length() == 1) {
                        String wordsText = leftParenFound ? "(" : "[";
                        if (equalsFound) {
                            wordsText += "=";
                        }
                        Element words = DomTools.createTextElement(doc, "words", wordsText);
                        metronomePortion.replaceChild(words, otherDirection);
                        return words;
                    }
                    directionText = directionText.substring(1).trim();
                }
            }

            int dotCount = 0;
            int dotCount2 = 0;
            boolean metronomeDotFound = directionText.startsWith("dotted");
            if (metronomeDotFound) {
                ++dotCount;
                if (directionText.length() <= 7) {
                    String wordsText = ".";
                    if (equalsFound) {
                        wordsText += "=";
                    }
                    if (leftParenFound) {
                        wordsText = "(" + wordsText;
                    } else if (leftBracketFound) {
                        wordsText = "[" + wordsText;
                    }
                    Element words = DomTools.createTextElement(doc, "words", wordsText);
                    metronomePortion.replaceChild(words, otherDirection);
                    return words;
                }
                directionText = directionText.substring(7).trim();
            } else if (directionText.endsWith(".")) {
                ++dotCount;
                directionText = directionText.substring(0, directionText.length() - 1).trim();
            }

            String beatUnitVal = "";
            String beatUnit2Val = "";
            if (directionText.endsWith(" note")) {
                if (directionText.length() == 5) {
                    return null;
                }
                beatUnitVal = directionText.substring(0, directionText.length() - 5);
            } else {
                beatUnitVal = directionText;
            }
            beatUnitVal = beatUnitVal.trim();
            // eighth end is accepted as eighth.
            if (beatUnitVal.equals("eighth end")) {
                beatUnitVal = "eighth";
            }
            if (! MusicChar.isValidBeatUnit(beatUnitVal)) {
                return null;
            }

            Element previousPortion = null;
            Element previousWords = null;
            String newPreviousWordsText = "";
            boolean parenBracketInPrevious = false;
            if (! leftParenFound && ! leftBracketFound && portionIndex > 0)  {
                previousPortion = portionDirectionTypes[portionIndex - 1];
                if (previousPortion != null) {
                    previousWords = DomTools.getLastChild(previousPortion);
                    if (previousWords != null && previousWords.getTagName().equals("words")) {
                        String previousWordsText = DomTools.getText(previousWords).trim();
                        if (previousWordsText.endsWith("(")) {
                            leftParenFound = true;
                            parenBracketInPrevious = true;
                            newPreviousWordsText = previousWordsText.substring(0, previousWordsText.length() - 1);
                        } else if (previousWordsText.endsWith("[")) {
                            leftBracketFound = true;
                            parenBracketInPrevious = true;
                            newPreviousWordsText = previousWordsText.substring(0, previousWordsText.length() - 1);
                        }
                    }
                }
            }

            String trimmedText;
            String perMinuteText = "";
            boolean atFirstNextWords = true;
            boolean atFirstNextWords2 = false;
            int lastPortion = 0;
            boolean rightSideFound = false;
            boolean spaceAfterRightSideFound = false;
            boolean rightParenFound = false;
            boolean rightBracketFound = false;
            int perMinutePortionIndex = 0;
            for (int p = portionIndex + 1; p < arrayLength; p++) {
                if (perMinuteText.isEmpty() && beatUnit2Val.isEmpty()) {
                    rightSideFound = false;
                } else {
                    rightSideFound = true;
                }
                if (portionDirectionTypes[p] == null) {
                    lastPortion = p;
                    continue;
                }
                Element nextDirectionType = DomTools.getFirstChild(portionDirectionTypes[p]);
                if (nextDirectionType == null) {
                    break;
                }
                // Later portions may be other-direction text, giving a second note, or words
                // giving dots, equals and per-minute text. Once per-minute text exists, another
                // other-direction ends the mark.
                boolean isNextOtherDirection = nextDirectionType.getTagName().equals("other-direction");
                String tagName = nextDirectionType.getTagName();
                if ((! isNextOtherDirection
                            && ! tagName.equals("words")
                            && (! tagName.equals("rehearsal") || enclosed))
                        || (! perMinuteText.isEmpty()
                            && isNextOtherDirection)) {

                    break;
                }
                String untrimmedText = DomTools.getText(nextDirectionType);
                trimmedText = untrimmedText.trim();

                if (trimmedText.isEmpty()) {
                    if (rightSideFound && ! spaceAfterRightSideFound) {
                        spaceAfterRightSideFound = ! untrimmedText.isEmpty();
                        if (! perMinuteText.isEmpty()) {
                            perMinuteText += untrimmedText; // preserve whitespace since it may be important later
                        }
                    }
                    lastPortion = p;
                    continue;
                }

                // Only the last portion is checked for a closing delimiter here; earlier words are
                // checked further down.
                if (p == arrayLength - 1) {
                    rightParenFound = trimmedText.endsWith(")");
                    rightBracketFound = trimmedText.endsWith("]");
                    if (leftParenFound && rightParenFound) {
                        hasParen = true;
                    } else if (leftBracketFound && rightBracketFound) {
                        hasBracket = true;
                    }
                    if (hasParen || hasBracket) {
                        trimmedText = trimmedText.substring(0, trimmedText.length() - 1);
                    }
                }

                // An other-direction supplies the equals sign if it is still missing; otherwise,
                // if it starts a new note equals phrase, it ends the mark. What remains is read as
                // a dotted or plain second note.
                if (isNextOtherDirection) {
                    if (! equalsFound) {
                        equalsFound = trimmedText.endsWith(" equals");
                        if (equalsFound) {
                            if (trimmedText.length() == 7) {
                                return null;
                            }
                            trimmedText = trimmedText.substring(0, trimmedText.length() - 7).trim();
                        } else {
                            equalsFound = trimmedText.endsWith("=");
                            if (! equalsFound) {
                                break;
                            }
                            if (trimmedText.length() == 1) {
                                return null;
                            }
                            trimmedText = trimmedText.substring(0, trimmedText.length() - 1).trim();
                        }
                    } else if ((trimmedText.endsWith(" note equals")
                                || trimmedText.endsWith("quarter ="))
                                && p > portionIndex) {

                        lastPortion = p - 1;
                        break;
                    }

                    boolean metronomeDot2Found = trimmedText.startsWith("dotted ");
                    if (metronomeDot2Found) {
                        dotCount2 = 1;
                        if (trimmedText.length() == 7) {
                            return null;
                        }
                        trimmedText = trimmedText.substring(7).trim();
                    } else if (trimmedText.endsWith(".")) {
                        dotCount2 = 1;
                        if (trimmedText.length() == 1) {
                            return null;
                        }
                        trimmedText = trimmedText.substring(0, trimmedText.length() - 1).trim();
                    }

                    // A second note phrase after the right side ends the mark before this portion.
                    if (trimmedText.endsWith(" note")) {
                        if (p > portionIndex && rightSideFound) {
                            lastPortion = p - 1;
                            break;
                        }
                        if (trimmedText.length() == 5) {
                            return null;
                        }
                        beatUnit2Val = trimmedText.substring(0, trimmedText.length() - 5).trim();
                    } else if (MusicChar.isValidBeatUnit(trimmedText.trim())) {
                        beatUnit2Val = trimmedText.trim();
                    }
                    atFirstNextWords2 = true;
                    lastPortion = p;
                } else {

                    if (atFirstNextWords || atFirstNextWords2) {
                        int wordsDotCount = 0;
                        for (int j = 0, len = trimmedText.length(); (j < len) && (trimmedText.charAt(j) == '.'); j++) {
                            wordsDotCount++;
                        }
                        atFirstNextWords = false;
                        if (wordsDotCount > 0 ) {
                            if (atFirstNextWords2) {
                                dotCount2 += wordsDotCount;
                            } else {
                                dotCount += wordsDotCount;
                            }
                            if (trimmedText.length() == wordsDotCount) {
                                lastPortion = p;
                                continue;
                            }
                            trimmedText = trimmedText.substring(wordsDotCount).trim();
                        }
                        atFirstNextWords2 = false;
                    }

                    // Words before the equals sign must begin with =.
                    if (! equalsFound) {
                        if (trimmedText.charAt(0) != '=') {
                            return null;
                        }
                        equalsFound = true;
                        trimmedText = trimmedText.substring(1).trim();
                        if (trimmedText.isEmpty()) {
                            lastPortion = p;
                            continue;
                        }
                    }

                    if (leftParenFound && ! rightParenFound) {
                        rightParenFound = trimmedText.endsWith(")");
                        if (rightParenFound) {
                            hasParen = true;
                            trimmedText = trimmedText.substring(0, trimmedText.length() - 1);
                        }
                    }
                    if (leftBracketFound && ! rightBracketFound) {
                        rightBracketFound = trimmedText.endsWith("]");
                        if (rightBracketFound) {
                            hasBracket = true;
                            trimmedText = trimmedText.substring(0, trimmedText.length() - 1);
                        }
                    }
                    if (! trimmedText.isEmpty()) {
                        boolean okToAdd = true;
                        if (rightSideFound && ! hasParen && ! hasBracket) {
                            okToAdd = okToAddToPerMinute(trimmedText, untrimmedText, spaceAfterRightSideFound);
                        }
                        if (! okToAdd) {
                            lastPortion = p - 1;
                            break;
                        }
                        if (perMinuteText.isEmpty()) {
                            perMinutePortionIndex = p;
                        }
                        perMinuteText += trimmedText;
                        if (untrimmedText.length() > trimmedText.length()) {
                            // scan from right
                            char lastChar = trimmedText.charAt(trimmedText.length() - 1);
                            int lastCharIndex = untrimmedText.lastIndexOf(lastChar);
                            if (lastCharIndex < untrimmedText.length() - 1) {
                                spaceAfterRightSideFound = true;
                            }
                        }
                    } else if (rightSideFound && ! untrimmedText.isEmpty()) {
                        // has extra whitespace after right side of the metronome marking
                        spaceAfterRightSideFound = true;
                    }
                    lastPortion = p;
                    if (hasParen || hasBracket) {
                        break;
                    }
                }
            }
            rightSideFound = ! perMinuteText.isEmpty() || ! beatUnit2Val.isEmpty();
            if (rightSideFound && beatUnit2Val.isEmpty()) {
                Matcher matcher = anyDigits.matcher(perMinuteText);
                if (! matcher.find()) {
                    rightSideFound = false;
                }
            }
            if (! rightSideFound) {
                return null;
            }

            Element metronome = doc.createElement("metronome");
            // build the metronome element from the collected parts
            TextPortion initialPortion = null;
            // Metronome formatting is written only from save version 20 on.
            if (saveVersion >= 20 && portionIndex >= 0 && portionIndex <= portions.size()) {
                initialPortion = portions.get(portionIndex);
                TextPortion referencePortion = null;
                if (portionIndex > 0) {
                    referencePortion = portions.get(portionIndex - 1);
                }
                if (referencePortion == null) {
                    initialPortion.addFontFormatting(metronome);
                } else {
                    initialPortion.addFontFormattingIfDifferent(metronome, referencePortion);
                }
            }

            Element beatUnit = MusicChar.createBeatUnit(doc, beatUnitVal);
            if (beatUnit == null) {
                return null;
            }
            metronome.appendChild(beatUnit);
            for (int dot = 0; dot < dotCount; dot++) {
                Element beatUnitDot = doc.createElement("beat-unit-dot");
                metronome.appendChild(beatUnitDot);
            }
            if (beatUnit2Val.isEmpty()) {
                Element perMinute = DomTools.createTextElement(doc, "per-minute", perMinuteText, true);
                if (initialPortion != null && perMinutePortionIndex >= 0 && perMinutePortionIndex <= portions.size()) {
                    TextPortion perMinutePortion = portions.get(perMinutePortionIndex);
                    perMinutePortion.addFontFormattingIfDifferent(perMinute, initialPortion);
                }
                metronome.appendChild(perMinute);
            } else {
                Element beatUnit2 = MusicChar.createBeatUnit(doc, beatUnit2Val);
                if (beatUnit2 == null) {
                    return null;
                }
                metronome.appendChild(beatUnit2);
                for (int dot2 = 0; dot2 < dotCount2; dot2++) {
                    Element beatUnitDot2 = doc.createElement("beat-unit-dot");
                    metronome.appendChild(beatUnitDot2);
                }
            }
            if (hasParen || hasBracket) {
                metronome.setAttribute("parentheses", "yes");
            }

            metronomePortion.replaceChild(metronome, otherDirection);

            if (saveVersion < 31) {
                // remove the error logged above in the metronome portion
                NodeList metronomePortionNodes = metronomePortion.getChildNodes();
                int len = metronomePortionNodes.getLength();
                for (int i = 0; i < len; i++) {
                    Node n = metronomePortionNodes.item(i);
                    if (n.getNodeType() == Node.PROCESSING_INSTRUCTION_NODE) {
                        DomTools.removeError(metronomePortion, (ProcessingInstruction) n);
                        break;
                    }
                }
            }

            NodeList nextWordsList;
            int wlen;
            Element nextWords;
            // Consumed portions lose their words and first other-direction, and direction-types
            // left empty are removed.
            for (int p = portionIndex + 1; p <= lastPortion; p++) {
                Element portionDirectionType = portionDirectionTypes[p];
                if (portionDirectionType != null) {
                    // remove words now contained in the metronome
                    nextWordsList = portionDirectionType.getElementsByTagName("words");
                    wlen = nextWordsList.getLength();
                    for (int w = 0; w < wlen; w++) {
                        nextWords = (Element) nextWordsList.item(w);
                        nextWords.getParentNode().removeChild(nextWords);
                    }
                    Element nextOtherDirection = DomTools.getFirstChild(portionDirectionType, "other-direction");
                    if (nextOtherDirection != null) {
                        nextOtherDirection.getParentNode().removeChild(nextOtherDirection);
                    }
                    if (! portionDirectionType.hasChildNodes()) {
                        portionDirectionType.getParentNode().removeChild(portionDirectionType);
                    }
                }
            }

            if (parenBracketInPrevious) {
                // remove the ( or [ from the preceding words, and the words themselves if nothing else is left
                if (newPreviousWordsText.isEmpty()) {
                    NodeList previousWordsList = previousPortion.getElementsByTagName("words");
                    if (previousWordsList.getLength() == 1) {
                        previousPortion.getParentNode().removeChild(previousPortion);
                    } else {
                        previousPortion.removeChild(previousWords);
                    }
                } else {
                    try {
                        DomTools.replaceText(previousWords, newPreviousWordsText);
                    } catch (Exception e2) {
                    }
                }
            }

            return metronome;
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "MusicText postProcessMetronome30");
        }
    }

    /**
     * Writes an explicit off value for each of bold, italic, underline, strikeout and tracking
     * that oldPortion had and portion lacks. Example: after a bold run, a plain run gets
     * font-weight normal. Properties that portion has are left to the create methods.
     */
    private static void resetTextProperties(Element current, TextPortion portion, TextPortion oldPortion) {
        try {
            if (! portion.isBold() && oldPortion.isBold()) {
                current.setAttribute("font-weight", "normal");
            }
            if (! portion.isItalic() && oldPortion.isItalic()) {
                current.setAttribute("font-style", "normal");
            }
            if (! portion.isUnderline() && oldPortion.isUnderline()) {
                current.setAttribute("underline", "0");
            }
            if (! portion.isStrikeout() && oldPortion.isStrikeout()) {
                current.setAttribute("line-through", "0");
            }
            if (portion.tracking == 0 && oldPortion.tracking != 0) {
                current.setAttribute("letter-spacing", "0");
            }
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "MusicText resetTextProperties");
        }
    }

    /**
     * Exports a shape as an image. The graphic is loaded and stored through the exporter's
     * compressed output, and only when both steps succeed is direction set to a direction-type
     * holding an image with that path and MIME type.
     */
    private void createSvgXml(Document doc, short shapeCmper, FinaleToXml exporter) {
        try {
            OutputGraphic graphic = new OutputGraphic(fx, version, shapeCmper);
            boolean svgOK = graphic.load();
            if (svgOK) {
                String filePath = graphic.addImage(exporter.getMxlOut());
                boolean zipOK = ! filePath.isEmpty();
                if (zipOK) {
                    direction = doc.createElement("direction");
                    Element directionType = doc.createElement("direction-type");
                    direction.appendChild(directionType);
                    Element image = doc.createElement("image");
                    image.setAttribute("source", filePath);
                    image.setAttribute("type", graphic.getMimeType());
                    directionType.appendChild(image);
                }
            }
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "MusicText createSvgXml");
        }
    }

    /**
     * All-text shapes are parsed and exported like text. Other shapes become a swing-tempo
     * direction, tied-note notations or an image; when image export is allowed but the output is
     * not compressed, only wouldExportSvgIfCompressed is set. The output fields are not reset on
     * this path.
     */
    private void createXml(Document doc, short shapeCmper, FinaleToXml exporter) {
        try {
            Shape shape = new Shape(fx);
            boolean shapeOk = shape.load(shapeCmper);
            if (shapeOk) {
                if (shape.isAllText()) {
                    parse(shape);
                    createXml(doc);
                } else {
                    SwingTempo swing = new SwingTempo(fx, version);
                    TiedShape tied = new TiedShape(fx, version);
                    // Images need Version.FIN_25 or later, an exporter, and a save format that is
                    // not version 1.
                    boolean okToCheckSvg = (version.GE(Version.FIN_25))
                        && ! (exporter == null
                                || exporter.isSaveToVersion1());
                    boolean okToCreateSvg = okToCheckSvg && exporter.isSaveCompressed();
                    if (swing.matches(shape)
                            && ! MusicText.isSaveToVersion1()) {
                        direction = SwingTempo.createXmlDirection(doc);
                    } else if (tied.matches(shape)) {
                        Element current = tied.createXml(doc, saveVersion);
                        if (notations == null) {
                            notations = current;
                        } else {
                            // merge
                            NodeList children = current.getChildNodes();
                            int len = children.getLength();
                            // If notations already holds an element, the tied shape's children are
                            // moved into it. item(0) is taken each time because removing the child
                            // shifts the live list.
                            for (int i = 0; i < len; i++) {
                                Node child = children.item(0);
                                current.removeChild(child);
                                notations.appendChild(child);
                            }
                        }
                    } else if (okToCreateSvg) {
                        createSvgXml(doc, shapeCmper, exporter);
                    } else if (okToCheckSvg) {
                        wouldExportSvgIfCompressed = true;
                    }
                }
            }
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "MusicText createXml Shape");
        }
    }

    /**
     * Parses the block without building any output and reports whether a music portion survived
     * counting. Only exp and lineDef are cleared; the rest of the context stays as it was.
     */
    boolean musicPresent(TextBlock textBlock) {
        exp = null;
        lineDef = null;
        parse(textBlock, null, 0);
        return musicCount > 0;
    }

    /**
     * The custom-line entry keeps unknownParent at its previous value.
     */
    void createXml(Document doc, CustomLineDefinition customLine, int whichText) {
        exp = null;
        lineDef = customLine;
        scoreExpressionDependent = false;
        parse(customLine, whichText);
        createXml(doc);
    }

    void createShapeXml(Document doc, short shapeCmper, FinaleToXml exporter) {
        exp = null;
        lineDef = null;
        scoreExpressionDependent = false;
        unknownParent = "";
        createXml(doc, shapeCmper, exporter);
    }

    /**
     * exp is the shape expression, so an all-text shape also gets its playback and position
     * suffix.
     */
    void createShapeXml(Document doc, ShapeExpression shapeExp, FinaleToXml exporter) {
        exp = shapeExp;
        lineDef = null;
        scoreExpressionDependent = false;
        unknownParent = "symbol";
        createXml(doc, shapeExp.getShapedef(), exporter);
    }

    void createXml(Document doc, TextBlock textBlock) {
        exp = null;
        lineDef = null;
        scoreExpressionDependent = false;
        unknownParent = "symbol";
        parse(textBlock, null, 0);
        createXml(doc);
    }

    void createXml(Document doc, TextExpression textExp, ScoreExpression scoreExp) {
        exp = textExp;
        lineDef = null;
        scoreExpressionDependent = false;
        unknownParent = "symbol";
        parse(textExp, scoreExp);
        createXml(doc);
    }

    void createXml(Document doc, TextRepeat repeat, TextRepeatStyle repeatStyle, FinaleToXml exporter) {
        exp = null;
        lineDef = null;
        scoreExpressionDependent = false;
        unknownParent = "symbol";
        parse(repeat, repeatStyle, exporter);
        createXml(doc);
    }

    /**
     * Credits use credit-symbol as the parent for unknown glyphs and pass the page number to the
     * raw text inserts and to the processing instructions.
     */
    void createXmlCredit(Document doc, TextBlock textBlock, int pageNumber) {
        exp = null;
        lineDef = null;
        scoreExpressionDependent = false;
        unknownParent = "credit-symbol";
        parse(textBlock, null, pageNumber);
        createXmlCredit(doc, pageNumber);
    }

    /**
     * Static version of the text branch of convertMusicTextFont. The input comes back unchanged
     * when fontName has no MusicTextFont table. Characters without a translation keep only the
     * flat, sharp and harmonic fallbacks, so a character named flat becomes b, and others are
     * dropped.
     */
    static String convertMusicTextToText(String input, String fontName) {
        try {
            MusicTextFont musicTextFont = MusicTextFont.getFont(fontName);
            if (musicTextFont == null) {
                return input;
            }
            StringBuilder output = new StringBuilder();
            int len = input.length();
            for(int i = 0; i < len; i++) {
                char c = input.charAt(i);
                String translated = musicTextFont.getTextForCharacter(c);
                if (translated.isEmpty()) {
                    String name = musicTextFont.getName(c);
                    if (name.equals("flat")) {
                        output.append('b');
                    } else if (name.equals("sharp")) {
                        output.append('#');
                    } else if (name.equals("harmonic")) {
                        output.append('\u00b0');
                    }
                } else {
                     output.append(translated);
                }
            }
            return output.toString();
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "MusicText convertMusicTextToText");
        }
    }
}
