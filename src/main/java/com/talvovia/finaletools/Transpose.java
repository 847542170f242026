/*
 * Holds one transposition and converts it between three forms: a packed 16-bit word, the decoded
 * fields, and an XML transpose element with diatonic, chromatic and octave-change children.
 * createFromFinale unpacks a word into either a chromatic interval plus alteration or a diatonic
 * interval plus key-signature adjustment. createXml builds the element from those fields.
 * createFromXml reads an element, fills interval and keySig, and packs finaleValue again. The
 * computeKeyOpt methods shift keyOptInterval by one step when the current key's fifths plus keySig
 * fall in 7..14 or -14..-7. The static helpers build and insert an octave-down transpose, or read
 * a key adjustment without keeping an instance.
 */
package com.talvovia.finaletools;

import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

//--------------------------------------------------------------------------
//    Transpose - a class to hold transposition data and transposition logic
//--------------------------------------------------------------------------

final class Transpose {
    private boolean chromatic = false;
    private short chromaticInterval = 0;
    private short chromaticAlter = 0;
    /**
     * Set only as a side effect of createXml on a chromatic value that is not all zero;
     * createFromFinale zeroes it only in the diatonic case.
     */
    private int chromaticSteps = 0;
    private short keySig = 0;
    private short interval = 0;
    /**
     * Starts equal to interval and is then moved by ±1 in the computeKeyOpt methods, or taken from
     * an element by computeKeyOptInterval.
     */
    private short keyOptInterval = 0;
    private short keyOptKeySig = 0;
    private boolean keyOpt = false;
    private short finaleValue = 0;

    /**
     * No entry has the value zero, so createXml treats a zero result the same as a missing key.
     */
    private static final Map<KeyDia,Integer> chromaticMap = new HashMap<>(); // map from (keysig,diatonic) to chromatic

    /**
     * Indexed by diatonic + 6 for a diatonic step already brought into -6..6, giving the chromatic
     * value; for example, diatonic 2 reads index 8, which is 4.
     */
    private static final int [] diaChromatic = {
            -11, -9, -7, -5, -4, -2,  0,  2,  4,  5,  7,  9, 11
    };

    /**
     * Indexed by chromatic + 11 for chromatic -11..11; createFromXml uses it only when the element
     * has no diatonic child, so chromatic -2 reads index 9 and gives diatonic -1.
     */
    private static final int [] defaultDiatonic = {
            -6, -6, -5, -5, -4, -4, -3, -2, -2, -1, -1,  0,  1,  1,  2,  2,  3,  3,  4,  5,  5,  6,  6
    };

    /**
     * Also indexed by chromatic + 11; createFromXml's switch may override its entry for particular
     * intervals.
     */
    private static final short [] chrKeySig = {
            5, -2,  3, -4,  1, -6, -1,  4, -3,  2, -5,  0,  5, -2,  3, -4,  1, -6, -1,  4, -3,  2, -5
    };

    private final Pdk fx;

    /**
     * Key of chromaticMap; equals and hashCode compare both ints, so a new KeyDia built in
     * createXml finds an entry put in the static block.
     */
    static class KeyDia {
        private final int key;
        private final int dia;

        KeyDia(final int key, final int dia) {
            this.key = key;
            this.dia = dia;
        }

        int getDia() {
            return dia;
        }
        int getKey() {
            return key;
        }

        @Override
        public boolean equals(final Object obj) {
            if (this == obj)
                return true;
            if (obj == null || getClass() != obj.getClass())
                return false;
            final KeyDia keyDia = (KeyDia) obj;
            if (dia != keyDia.dia)
                return false;
            if (key != keyDia.key)
                return false;
            return true;
        }

        @Override
        public int hashCode() {
            int result = key;
            result = 31 * result + dia;
            return result;
        }
    }

    static {
        // Entries come in groups of four per non-zero key signature from -6 to 6, and two each for
        // -7 and 7; a key signature of 0 has none and is handled in createXml's fallback switch.
        chromaticMap.put(new KeyDia(-1, -3), -5);
        chromaticMap.put(new KeyDia(-1, -2), -5);
        chromaticMap.put(new KeyDia(-1,  4),  7);
        chromaticMap.put(new KeyDia(-1,  5),  7);

        chromaticMap.put(new KeyDia( 1,  3),  5);
        chromaticMap.put(new KeyDia( 1,  2),  5);
        chromaticMap.put(new KeyDia( 1, -4), -7);
        chromaticMap.put(new KeyDia( 1, -5), -7);

        chromaticMap.put(new KeyDia(-2, -6), -10);
        chromaticMap.put(new KeyDia(-2, -5), -10);
        chromaticMap.put(new KeyDia(-2,  1),   2);
        chromaticMap.put(new KeyDia(-2,  2),   2);

        chromaticMap.put(new KeyDia( 2,  6),  10);
        chromaticMap.put(new KeyDia( 2,  5),  10);
        chromaticMap.put(new KeyDia( 2, -1),  -2);
        chromaticMap.put(new KeyDia( 2, -2),  -2);

        chromaticMap.put(new KeyDia(-3, -2), -3);
        chromaticMap.put(new KeyDia(-3, -1), -3);
        chromaticMap.put(new KeyDia(-3,  5),  9);
        chromaticMap.put(new KeyDia(-3,  6),  9);

        chromaticMap.put(new KeyDia( 3,  2),  3);
        chromaticMap.put(new KeyDia( 3,  1),  3);
        chromaticMap.put(new KeyDia( 3, -5), -9);
        chromaticMap.put(new KeyDia( 3, -6), -9);

        chromaticMap.put(new KeyDia(-4, -5), -8);
        chromaticMap.put(new KeyDia(-4, -4), -8);
        chromaticMap.put(new KeyDia(-4,  2),  4);
        chromaticMap.put(new KeyDia(-4,  3),  4);

        chromaticMap.put(new KeyDia( 4,  5),  8);
        chromaticMap.put(new KeyDia( 4,  4),  8);
        chromaticMap.put(new KeyDia( 4, -2), -4);
        chromaticMap.put(new KeyDia( 4, -3), -4);

        chromaticMap.put(new KeyDia(-5, -1), -1);
        chromaticMap.put(new KeyDia(-5,  0), -1);
        chromaticMap.put(new KeyDia(-5,  6), 11);
        chromaticMap.put(new KeyDia(-5,  7), 11);

        chromaticMap.put(new KeyDia( 5,  1),  1);
        chromaticMap.put(new KeyDia( 5,  0),  1);
        chromaticMap.put(new KeyDia( 5, -6), -11);
        chromaticMap.put(new KeyDia( 5, -7), -11);

        chromaticMap.put(new KeyDia(-6, -4), -6);
        chromaticMap.put(new KeyDia(-6, -3), -6);
        chromaticMap.put(new KeyDia(-6,  3), 6);
        chromaticMap.put(new KeyDia(-6,  4), 6);

        chromaticMap.put(new KeyDia( 6,  4), 6);
        chromaticMap.put(new KeyDia( 6,  3), 6);
        chromaticMap.put(new KeyDia( 6, -3), -6);
        chromaticMap.put(new KeyDia( 6, -4), -6);

        chromaticMap.put(new KeyDia(-7, 1), 1);
        chromaticMap.put(new KeyDia(-7, -6), -11);

        chromaticMap.put(new KeyDia( 7, -1), -1);
        chromaticMap.put(new KeyDia( 7,  6), 11);
    }

    /**
     * Bit layout of the packed word: bit 13 selects chromatic mode, and bit 14 turns key-signature
     * optimization off. In diatonic mode, bits 6-11 hold the interval and bits 0-5 hold the key
     * adjustment. In chromatic mode, bits 8-11 hold the alteration and bits 0-7 hold the interval.
     * The two layouts share bits, so the chromatic bit must be tested before any field is read.
     */
    interface Flags {
        short SET_TO_CLEF  = -32768;
        short NO_KEY_OPT   = 16384;
        short CHROM_TRANS  = 8192;
        short INTV_ADJ     = 4032;
        short KEYSIG_ADJ   = 63;
        short CHROM_ALT    = 3840;
        short CHROM_DIA    = 255;
    }

    Transpose(final Pdk fx) {
        this.fx = fx;
    }

    boolean isChromatic() {
        return chromatic;
    }

    short getChromaticAlter() {
        return chromaticAlter;
    }

    short getChromaticInterval() {
        return chromaticInterval;
    }

    int getChromaticSteps() {
        return chromaticSteps;
    }

    short getFinaleValue() {
        return finaleValue;
    }

    short getInterval() {
        return interval;
    }

    boolean isKeyOpt() {
        return keyOpt;
    }

    short getKeyOptInterval() {
        return keyOptInterval;
    }

    short getKeyOptKeySig() {
        return keyOptKeySig;
    }

    short getKeySig() {
        return keySig;
    }

    private Element createXmlChromatic(final Document doc, final boolean noEmpty)
    {
        try {
            // Returns before chromaticSteps is written, so the steps left from any earlier call
            // stay in place.
            if (chromaticInterval == 0 && chromaticAlter == 0)
                return emptyTransposition(doc, noEmpty);
            // Trace: a stored interval of 9 with alteration 1 gives diatonic -9, which becomes -2
            // with octaveChange -1. The chromatic value is diaChromatic[4] - 1 = -5, and the steps
            // are -5 - 12 = -17.
            int diatonic = -chromaticInterval;
            int octaveChange = 0;
            // Both loops bring diatonic into -6..6, which keeps the index into diaChromatic within
            // 0..12.
            while (diatonic >= 7) {
                diatonic -= 7;
                octaveChange++;
            }
            while (diatonic <= -7) {
                diatonic += 7;
                octaveChange--;
            }

            int newChromatic = diaChromatic[diatonic + 6];
            newChromatic -= chromaticAlter;
            chromaticSteps = newChromatic + 12 * octaveChange;

            return DomTools.createTranspose(doc, diatonic, newChromatic, octaveChange, false);
        } catch(final Exception e) {
            throw new DoletRuntimeException(e, "Transpose createXmlChromatic");
        }
    }

    private Element emptyTransposition(final Document doc, final boolean noEmpty)
    {
        // With noEmpty the caller gets null instead of an all-zero element.
        if (noEmpty) {
            return null;
        }
        return DomTools.createTranspose(doc, 0, 0, 0, true);
    }

    //----------------------------------------------------------------
    //    c r e a t e F r o m F i n a l e
    //----------------------------------------------------------------
    void createFromFinale(final short finaleValue)
    {
        try {
            this.finaleValue = finaleValue;
            // ChromTrans;
            chromatic = (finaleValue & Flags.CHROM_TRANS) != 0;
            if (chromatic) {
                // The low byte holds a signed value: anything above 63 is sign-extended, so a
                // stored 254 becomes -2.
                chromaticInterval = (short)(finaleValue & Flags.CHROM_DIA);
                if (chromaticInterval > 63)
                    chromaticInterval |= 0xff00;
                // A 4-bit signed field: 8..15 map to -8..-1, so 15 becomes -1.
                chromaticAlter = (short)((finaleValue & Flags.CHROM_ALT) >> 8);
                if (chromaticAlter > 7)
                    chromaticAlter |= 0xfff0;
                keySig = 0;
                interval = 0;
                keyOptKeySig = 0;
                keyOptInterval = 0;
            } else {
                // A 6-bit signed field: 32..63 map to -32..-1. Example: word 4034 gives keySig 2,
                // and an interval field of 63 gives interval -1.
                keySig = (short)(finaleValue & Flags.KEYSIG_ADJ);
                if (keySig > 31)
                    keySig |= 0xffc0;
                interval = (short)((finaleValue & Flags.INTV_ADJ) >> 6);
                if (interval > 31)
                    interval |= 0xffc0;
                chromaticInterval = 0;
                chromaticAlter = 0;
                chromaticSteps = 0;
                // In diatonic mode the key-optimized values start as copies and are later adjusted
                // only by the computeKeyOpt methods.
                keyOptKeySig = keySig;
                keyOptInterval = interval;
            }
            // Decoded in both modes; the keyOpt flag is true unless bit 14 is set.
            keyOpt = (finaleValue & Flags.NO_KEY_OPT) == 0;  //NoKeyOpt
        } catch(final Exception e) {
            throw new DoletRuntimeException(e, "Transpose createFromFinale");
        }
    }

    //----------------------------------------------------------------
    //    c o m p u t e K e y O p t
    //----------------------------------------------------------------
    void computeKeyOpt(final short fifths) {
        try {
            // With optimization off or no key adjustment, keyOptInterval keeps the value set by
            // createFromFinale or createFromXml.
            if (!keyOpt || keySig == 0)
                return;
            // Example: fifths 5 and keySig 3 give 8, so keyOptInterval becomes interval + 1. A sum
            // beyond 14 or -14 leaves it equal to interval, and keyOptKeySig never changes here.
            final int accis = fifths + keySig;
            keyOptInterval = interval;
            if (accis <= -7) {
                if (accis >= -14)
                    keyOptInterval--;
            } else if (accis >= 7 && accis <= 14) {
                keyOptInterval++;
            }
        } catch(final Exception e) {
            throw new DoletRuntimeException(e, "Transpose computeKeyOpt");
        }

    }

    //----------------------------------------------------------------
    //    c o m p u t e K e y O p t F r o m F i n a l e K e y
    //----------------------------------------------------------------
    void computeKeyOptFromFinaleKey(final short startStaff, final short finaleMeasure, final boolean floatKeys)
    {
        try {
            if (!keyOpt || keySig == 0)
                return;
            // The current key comes from a KeyTime set with floatKeys and then updated to this
            // staff and measure, in that order, before its tonic fifths are read.
            final KeyTime finaleKeyTime = new KeyTime(fx, fx.getVersion());
            finaleKeyTime.setFloatKeys(floatKeys);
            finaleKeyTime.update(startStaff, finaleMeasure);
            final int fifths = finaleKeyTime.getXmlTonicFifths();

            // note: code duplicated from computeKeyOpt
            // if consistent, should end up in common utility
            final int accis = fifths + keySig;
            keyOptInterval = interval;
            if (accis <= -7) {
                if (accis >= -14)
                    keyOptInterval--;
            } else if (accis >= 7 && accis <= 14) {
                keyOptInterval++;
            }
        } catch(final Exception e) {
            throw new DoletRuntimeException(e, "Transpose computeKeyOptFromFinaleKey");
        }
    }

    //----------------------------------------------------------------
    //    c o m p u t e K e y O p t I n t e r v a l
    //----------------------------------------------------------------
    void computeKeyOptInterval(final Element transpose, final short startStaff, final short finaleMeasure, final boolean floatKeys)
    {
        try {
            if (transpose == null)
                return;
            // Rebuilds the interval from the element as -diatonic - 7 × octave-change; for
            // example, diatonic -1 and octave -1 give 8. Without a diatonic child, the earlier
            // keyOptInterval is kept.
            Element e = DomTools.getFirstChild(transpose, "diatonic");
            if (e != null) {
                int newInterval = -DomTools.getIntText(e);
                e = DomTools.getFirstChild(transpose, "octave-change");
                if (e != null)
                    newInterval -= (7 * DomTools.getIntText(e));
                keyOptInterval = (short)newInterval;
            }
            if (keyOpt && keySig != 0) {
                final KeyTime finaleKeyTime = new KeyTime(fx, fx.getVersion());
                finaleKeyTime.setFloatKeys(floatKeys);
                finaleKeyTime.update(startStaff, finaleMeasure);
                final int fifths = finaleKeyTime.getXmlTonicFifths();

                // note: code duplicated from computeKeyOpt
                // if consistent, should end up in common utility
                final int accis = fifths + keySig;
                // Unlike computeKeyOpt, the ±1 step is applied on top of the element-derived
                // value, not reset to interval first.
                if (accis <= -7) {
                    if (accis >= -14)
                        keyOptInterval--;
                } else if (accis >= 7 && accis <= 14) {
                    keyOptInterval++;
                }
            }
        } catch(final Exception exc) {
            throw new DoletRuntimeException(exc, "Transpose computeKeyOptInterval");
        }
    }

    //----------------------------------------------------------------
    //    c r e a t e F r o m X m l
    //----------------------------------------------------------------
    void createFromXml(final Element transpose)
    {
        try {
            if(transpose == null)
                return;
            Element e = DomTools.getFirstChild(transpose, "chromatic");
            // A chromatic value outside -11..11 returns here and leaves every field unchanged.
            final int chromaticVal = DomTools.getIntText(e);
            if(chromaticVal < -11 || chromaticVal > 11)
                return;
            e = DomTools.getFirstChild(transpose, "diatonic");
            int diatonic = 0;
            if(e == null)
                diatonic = defaultDiatonic[chromaticVal + 11];
            else
                diatonic = DomTools.getIntText(e);
            e = DomTools.getFirstChild(transpose, "octave-change");
            int octaveChange = 0;
            if(e != null)
                octaveChange = DomTools.getIntText(e);
            // The interval is stored as the negative diatonic step, with octaves added as seven
            // steps each.
            interval = (short)(-diatonic);
            if(octaveChange != 0)
                interval -= (short)(octaveChange * 7);
            // createFromXml never touches chromatic, the chromatic fields or keyOpt, so their
            // earlier values remain.
            keySig = chrKeySig[chromaticVal + 11];
            keyOptKeySig = keySig;
            // Each case pairs two chromatic values twelve apart and compares the full interval,
            // octaves included. On a listed interval it moves interval by one and shifts
            // keyOptKeySig by ±12, but keySig keeps its table value. Example: chromatic -2,
            // diatonic -2 gives interval 2, which becomes 1, while keyOptKeySig goes from 2 to
            // -10.
            switch (chromaticVal) {
                case -11:
                case 1:
                    if (diatonic == 0) {
                        keySig = -7;
                        keyOptKeySig = -7;
                    }
                    break;
                case -10:
                case 2:
                    if (interval == 5 || interval == -2) {
                        interval++;
                        keyOptKeySig += 12;
                    }
                    break;
                case -9:
                case 3:
                    if (interval == 6 || interval == -1) {
                        interval--;
                        keyOptKeySig -= 12;
                    }
                    break;
                case -8:
                case 4:
                    if (interval == 4 || interval == -3) {
                        interval++;
                        keyOptKeySig += 12;
                    }
                    break;
                case -7:
                case 5:
                    if (interval == 5 || interval == -2) {
                        interval--;
                        keyOptKeySig -= 12;
                    }
                    break;
                case -6:
                case 6:
                    // Here, and in the ±7 cases, keySig itself is replaced and keyOptKeySig
                    // follows it.
                    if (diatonic == -3 || diatonic == 4) {
                        keySig = 6;
                        keyOptKeySig = keySig;
                    }
                    break;
                case -5:
                case 7:
                    if (interval == 2 || interval == -5) {
                        interval++;
                        keyOptKeySig += 12;
                    }
                    break;
                case -4:
                case 8:
                    if (interval == 3 || interval == -4) {
                        interval--;
                        keyOptKeySig -= 12;
                    }
                    break;
                case -3:
                case 9:
                    if (interval == -6 || interval == 1) {
                        interval++;
                        keyOptKeySig += 12;
                    }
                    break;
                case -2:
                case 10:
                    if (interval == -5 || interval == 2) {
                        interval--;
                        keyOptKeySig -= 12;
                    }
                    break;
                case -1:
                case 11:
                    if (diatonic == 0) {
                        keySig = 7;
                        keyOptKeySig = keySig;
                    }
                    break;
            }
            keyOptInterval = interval;

            // Packs the two fields in the same layout createFromFinale reads: interval -1 and
            // keySig 2 give 4032 | 2 = 4034. The chromatic bit is never set here.
            int temp = (interval << 6) & Flags.INTV_ADJ;
            temp |= keySig & Flags.KEYSIG_ADJ;
            // Only a pure octave with no key adjustment gets the no-optimization bit.
            if ((keySig == 0) && ((interval == 7) || (interval == -7)))
                temp |= Flags.NO_KEY_OPT;
            finaleValue = (short)temp;
        } catch(final Exception e) {
            throw new DoletRuntimeException(e, "Transpose createFromXml");
        }
    }

    //----------------------------------------------------------------
    //    c r e a t e X m l
    //----------------------------------------------------------------
    Element createXml(final Document doc, final boolean noEmpty)
    {
        try {
            if (chromatic)
                return createXmlChromatic(doc, noEmpty);
            if (interval == 0 && keySig == 0)
                return emptyTransposition(doc, noEmpty);
            // Trace: keySig -1 and interval 3 give diatonic -3, and the map entry (-1,-3) yields a
            // transpose of diatonic -3, chromatic -5, octave 0.
            int diatonic = -interval;
            int octaveChange = 0;
            while (diatonic >= 7) {
                diatonic -= 7;
                octaveChange++;
            }
            while (diatonic <= -7) {
                diatonic += 7;
                octaveChange--;
            }
            final KeyDia kd = new KeyDia(keySig, diatonic);
            boolean unknown = false;
            final Integer chromaticObj = chromaticMap.get(kd);
            int chromaticVal = 0;
            if (chromaticObj != null)
                chromaticVal = chromaticObj;

            // Reached when the map has no entry. Key signature ±7 with diatonic 0 folds one octave
            // into chromatic ∓11 or uses ±1; for example, keySig -7 and interval 7 become
            // chromatic -11, octave 0. Key signature 0 keeps chromatic 0, and any other key gives
            // no element.
            if(chromaticVal == 0) {
                switch(keySig) {
                    case -7:
                        if(diatonic == 0)
                            if(octaveChange < 0) {
                                chromaticVal = -11;
                                octaveChange++;
                            }
                            else
                                chromaticVal = 1;
                        else
                            unknown = true;
                        break;
                    case 0:
                        unknown = false;
                        break;
                    case 7:
                        if(diatonic == 0)
                            if(octaveChange > 0) {
                                chromaticVal = 11;
                                octaveChange--;
                            }
                            else
                                chromaticVal = -1;
                        else
                            unknown = true;
                        break;
                    default:
                        unknown = true;
                        break;
                }
            }
            // A null return here also happens when noEmpty is false, so callers cannot take null
            // to mean an empty transposition.
            if(unknown)
                return null;
            return DomTools.createTranspose(doc, diatonic, chromaticVal, octaveChange, false);
        } catch(final Exception e) {
            throw new DoletRuntimeException(e, "Transpose createXml");
        }
    }

    //----------------------------------------------------------------
    //    c r e a t e O c t a v e D o w n
    //----------------------------------------------------------------
    static Element createOctaveDown(final Document doc)
    {
        try {
            // Children are appended in the order diatonic, chromatic, octave-change.
            final Element transpose = doc.createElement("transpose");
            Element e = DomTools.createTextElement(doc, "diatonic", 0);
            transpose.appendChild(e);
            e = DomTools.createTextElement(doc, "chromatic", 0);
            transpose.appendChild(e);
            e = DomTools.createTextElement(doc, "octave-change", -1);
            transpose.appendChild(e);
            return transpose;
        } catch(final Exception exc) {
            throw new DoletRuntimeException(exc, "Transpose createOctaveDown");
        }
    }

    //----------------------------------------------------------------
    //    a d d O c t a v e D o w n
    //
    //    Inserts an octave-down transpose into the measure's attributes,
    //    creating the attributes element if needed.
    //----------------------------------------------------------------
    static void addOctaveDown(final Element measure)
    {
        try {
            final Document doc = measure.getOwnerDocument();
            final Element transpose = createOctaveDown(doc);
            Element attributes = DomTools.getFirstChild(measure, "attributes");
            Element insert = null;
            if (attributes == null) {
                attributes = doc.createElement("attributes");
                // New attributes go first in the measure, after a leading left barline if there is
                // one; in an empty measure the null reference point appends it.
                Element attrInsert = DomTools.getFirstChild(measure);
                if (attrInsert != null
                        && attrInsert.getTagName().equals("barline")
                        && attrInsert.getAttribute("location").equals("left")) {
                    attrInsert = DomTools.nextElementSibling(attrInsert);
                }
                measure.insertBefore(attributes, attrInsert);
            } else {
                // In existing attributes the transpose goes before the first directive, otherwise
                // before the first measure-style, otherwise at the end.
                insert = DomTools.getFirstChild(attributes, "directive");
                if (insert == null)
                    insert = DomTools.getFirstChild(attributes, "measure-style");
            }
            attributes.insertBefore(transpose, insert);
        } catch(final Exception e){
            throw new DoletRuntimeException(e, "Transpose addOctaveDown");
        }
    }

    //----------------------------------------------------------------
    //    g e t T r a n s p o s e A c c i s
    //
    //    Key signature adjustment from the given transpose element,
    //    or from the part when there is no element.
    //----------------------------------------------------------------
    @SuppressWarnings("UnusedDeclaration")
    static short getTransposeAccis(final Pdk fx, final PartFromXml part, final Element element)
    {
        try {
            short transposeAccis = 0;

            if (element != null) {
                // A temporary instance is used only to decode the key adjustment. If the element's
                // chromatic value is out of range, createFromXml returns early and the result
                // stays 0, which is also the result when both arguments are null.
                final Transpose keylessTranspose = new Transpose(fx);
                keylessTranspose.createFromXml(element);
                transposeAccis = keylessTranspose.getKeySig();
            } else if (part != null)
                transposeAccis = part.getTransposeKeySig();

            return transposeAccis;
        } catch(final Exception e){
            throw new DoletRuntimeException(e, "Transpose getTransposeAccis");
        }
    }
}
