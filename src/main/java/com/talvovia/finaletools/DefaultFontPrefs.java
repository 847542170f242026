/*
 * Loads one default-font preference record, selected by a Type number, and turns it into MusicXML
 * font elements and attributes. load reads the record through the parent Prefs and then resolves
 * the font number to a name with FontInfo. createXmlDefault writes a full default element for the
 * few types that have one. The other addFontAttributes overloads write only the attributes where a
 * given font differs from this default, and the match methods answer the same question as
 * booleans. setAllMusicFonts copies one music font's number, size and effects onto sixteen other
 * music-related preference records.
 */
package com.talvovia.finaletools;

import com.talvovia.fonttools.FinaleFont;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

final class DefaultFontPrefs extends Prefs {
   /**
    * Font number, defaulting to -1 until load fills it; load then resolves it to fontName.
    */
   private short font = -1;
   private short size = 0;
   private short efx = 0;

   private String fontName = "";
   /**
    * Holds the font-size attribute that the last createXmlDefault call wrote, or "" if it wrote
    * none.
    */
   private String xmlFontSize = "";
   private final Pdk fx;
   private final Version version;

   /**
    * Preference numbers passed to load and switched on by createXmlDefault; OLD_DEF_TABLATURE and
    * PERCUSSION share the value 28.
    */
   interface Type {
      short MUSIC               = 0;
      short KEY                 = 1;
      short CLEF                = 2;
      short TIME                = 3;
      short CHORD_SYMBOL        = 4;
      short CHORD_ALTERATION    = 5;
      short ENDING              = 6;
      short TUPLET              = 7;
      short TEXT_BLOCK          = 8;
      short LYRIC_VERSE         = 9;
      short LYRIC_CHORUS        = 10;
      short LYRIC_SECTION       = 11;
      short MULTIREST           = 12;
      short TABLATURE           = 13;
      short CHORD_SUFFIX        = 14;
      short EXPR                = 15;
      short REPEAT              = 16;
      short CHORD_FRETBOARD     = 17;
      short FLAGS               = 18;
      short ACCIS               = 19;
      short ALT_NOT_SLASH       = 20;
      short ALT_NOT_NUM         = 21;
      short RESTS               = 22;
      short REPT_DOTS           = 23;
      short NOTEHEADS           = 24;
      short AUG_DOTS            = 25;
      short TIME_PLUS           = 26;
      short ARTICULATION        = 27;
      short OLD_DEF_TABLATURE   = 28;
      short PERCUSSION          = 28;
      short SMARTSHAPE_8VA      = 29;
      short MEASNUMB            = 30;
      short STAFF_NAMES         = 31;
      short ABRV_STAFF_NAMES    = 32;
      short GROUP_NAMES         = 33;
      short SMARTSHAPE_8VB      = 34;
      short SMARTSHAPE_15MA     = 35;
      short SMARTSHAPE_15MB     = 36;
      short SMARTSHAPE_TR       = 37;
      short SMARTSHAPE_WIGGLE   = 38;
      short ABRV_GROUP_NAMES    = 39;
      short GUITAR_BEND_FULL    = 40;
      short GUITAR_BEND_NUMBER  = 41;
      short GUITAR_BEND_FRACTION = 42;
      short TIME_PARTS           = 43;
      short TIME_PLUS_PARTS      = 44;
   }

   DefaultFontPrefs(Pdk fx, Version version) {
      super(fx, Extag.PF_DEFAULT_FONT_PREFS, version);

      this.fx = fx;
      this.version = version;
   }

   short getFont() {
      return font;
   }

   void setFont(short font) {
      this.font = font;
   }

   short getSize() {
      return size;
   }

   void setSize(short size) {
      this.size = size;
   }

   short getEfx() {
      return efx;
   }

   boolean isAbsolute() {
      return Efx.isAbsolute(efx);
   }

   void setEfx(short efx) {
      this.efx = efx;
   }

   String getFontName() {
      return fontName;
   }

   void setFontName(String fontName) {
      this.fontName = fontName;
   }

   String getXmlFontSize() {
      return xmlFontSize;
   }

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

   /**
    * Clears fontName before the parent load, so a failed load or an unknown font number leaves it
    * empty. In that second case the method can still return true.
    */
   @Override
   public boolean load(short prefNumber) {
      boolean result = super.load(prefNumber);
      fontName = "";

      if (result) {
         final FontInfo fn = new FontInfo(fx, getVersion());
         final boolean result2 = fn.load(font);
         if (result2) {
            fontName = fn.getFontName();
         }
      }
      return result;
   }

   /**
    * Copies the font number, size, effects and name but not xmlFontSize. setAllMusicFonts calls
    * this after load, so the copied values replace what was just read before save writes them.
    */
   void copyFrom(DefaultFontPrefs oldVal) {
      font = oldVal.font;
      size = oldVal.size;
      efx = oldVal.efx;
      fontName = oldVal.fontName;
   }

   /**
    * Looks up the font number afresh on each call rather than using the cached fontName. It
    * returns "" when the font cannot be loaded.
    */
   String carets() {
      try {
         final FontInfo fn = new FontInfo(fx, getVersion());
         final boolean ok = fn.load(font);
         if (!ok) {
            return "";
         }
         return fn.carets(false, size, efx);
      } catch (final Exception e) {
         throw new DoletRuntimeException(e, "DefaultFontPrefs carets");
      }
   }

   /**
    * Writes every attribute of this default, not just differences: the family with an optional
    * generic fallback, each style flag that is set, and the size. For a name whose generic font is
    * "engraved" and a saveVersion of 29, font-family becomes the name followed by ",music".
    */
   private void addFontAttributes(Element element, double scaling, int saveVersion) {
      try {
         if (!fontName.isEmpty()) {
            String genericFont = FinaleFont.genericFont(fontName);
            String fontFamily = fontName;
            if (!genericFont.isEmpty()) {
               if ((saveVersion < 30) && genericFont.equals("engraved")) {
                  // older save versions use "music" instead of "engraved"
                  genericFont = "music";
               }
               fontFamily += ',' + genericFont;
            }
            DomTools.setTextAttribute(element, "font-family", fontFamily, false);
         }
         if (Efx.isItalic(efx)) {
            element.setAttribute("font-style", "italic");
         }
         if (Efx.isBold(efx)) {
            element.setAttribute("font-weight", "bold");
         }
         if (Efx.isUnderline(efx)) {
            element.setAttribute("underline", "1");
         }
         if (Efx.isStrikeout(efx)) {
            element.setAttribute("line-through", "1");
         }
         // Passes true as the last argument, which is the same value addSizeAttribute passes for
         // non-page-attached text.
         DomTools.addFontSize(element, size, efx, true);
      } catch (final Exception e) {
         throw new DoletRuntimeException(e, "DefaultFontPrefs addFontAttributes");
      }
   }

   /**
    * Writes a font-size only when the new size or its absolute flag differs from this default, or
    * when sizeMatches rejects page-attached text under system scaling.
    */
   private void addSizeAttribute(Element element, double scaling, short newSize, short newEfx, boolean pageAttached) {
     try {
       if (!sizeMatches(newSize, newEfx, pageAttached)) {
         DomTools.addFontSize(element, newSize, newEfx, !pageAttached);
       }
     } catch (final Exception e) {
       throw new DoletRuntimeException(e, "DefaultFontPrefs addSizeAttribute");
     }
   }

   /**
    * Compares each style flag against this default and writes only those that change. A flag that
    * the default has but the new effects lack is written explicitly as "normal" or "0", so it
    * overrides the inherited default.
    */
   private void addEfxAttributes(Element element, short newEfx) {
      try {
         if (Efx.isItalic(efx) != Efx.isItalic(newEfx)) {
            if (Efx.isItalic(newEfx)) {
               element.setAttribute("font-style", "italic");
            }
            else {
               element.setAttribute("font-style", "normal");
            }
         }
         if (Efx.isBold(efx) != Efx.isBold(newEfx)) {
            if (Efx.isBold(newEfx)) {
               element.setAttribute("font-weight", "bold");
            }
            else {
               element.setAttribute("font-weight", "normal");
            }
         }
         if (Efx.isUnderline(efx) != Efx.isUnderline(newEfx)) {
            if (Efx.isUnderline(newEfx)) {
               element.setAttribute("underline", "1");
            }
            else {
               element.setAttribute("underline", "0");
            }
         }
         if (Efx.isStrikeout(efx) != Efx.isStrikeout(newEfx)) {
            if (Efx.isStrikeout(newEfx)) {
               element.setAttribute("line-through", "1");
            }
            else {
               element.setAttribute("line-through", "0");
            }
         }
      } catch (final Exception e) {
         throw new DoletRuntimeException(e, "DefaultFontPrefs addEfxAttributes");
      }
   }

   /**
    * Maps the loaded preference number to a MusicXML default-font element. Only MUSIC, the three
    * word-font types and the three lyric types produce one; every other type returns null and
    * leaves xmlFontSize unchanged.
    */
   Element createXmlDefault(Document doc, double scaling, int saveVersion) {
      try {
         Element fontElement = null;
         switch (getPrefNumber()) {
            case Type.MUSIC:
               fontElement = doc.createElement("music-font");
               break;
            case Type.TEXT_BLOCK:
            case Type.STAFF_NAMES:
            case Type.EXPR:
               fontElement = doc.createElement("word-font");
               break;
            case Type.LYRIC_VERSE:
               fontElement = doc.createElement("lyric-font");
               // Omits the name attribute when Lyric.getOnlyLyricType returns "verse".
               if (!Lyric.getOnlyLyricType().equals("verse")) {
                  fontElement.setAttribute("name", "verse");
               }
               break;
            case Type.LYRIC_CHORUS:
               fontElement = doc.createElement("lyric-font");
               if (!Lyric.getOnlyLyricType().equals("chorus")) {
                  fontElement.setAttribute("name", "chorus");
               }
               break;
            case Type.LYRIC_SECTION:
               fontElement = doc.createElement("lyric-font");
               if (!Lyric.getOnlyLyricType().equals("section")) {
                  fontElement.setAttribute("name", "section");
               }
               break;
            default:
               return null;
         }
         addFontAttributes(fontElement, scaling, saveVersion);

         // getAttribute returns "" when addFontAttributes wrote no font-size, so xmlFontSize is
         // never null after this line.
         xmlFontSize = fontElement.getAttribute("font-size");

         return fontElement;
      } catch (final Exception e) {
        throw new DoletRuntimeException(e, "DefaultFontPrefs createXmlDefault");
      }
   }

   /**
    * Page-attached text never matches while the system scaling factor differs from 1.0, which
    * forces an explicit size. Otherwise only the size value and the absolute flag are compared;
    * the other effect bits are ignored here.
    */
   boolean sizeMatches(short size, short efx, boolean pageAttached) {
     if (pageAttached && !Pdk.almostEquals(Position.getSystemScalingFactor(), 1.0)) return false;
     return (size == this.size) && (Efx.isAbsolute(efx) == Efx.isAbsolute(this.efx));
   }

   /**
    * Compares the four style flags only; the hidden and absolute bits are not part of this test.
    */
   boolean efxMatches(short efx) {
      return  (Efx.isBold(efx) == Efx.isBold(this.efx)) &&
          (Efx.isItalic(efx) == Efx.isItalic(this.efx)) &&
          (Efx.isUnderline(efx) == Efx.isUnderline(this.efx)) &&
          (Efx.isStrikeout(efx) == Efx.isStrikeout(this.efx));
   }

   /**
    * Two different font numbers still match when fx.fontNumToName gives the cached fontName for
    * the other number.
    */
   boolean familyMatches(short font) {
      if (font == this.font) return true;
      return fontName.equals(fx.fontNumToName(font));
   }

   boolean fontMatches(short font, short size, short efx, boolean pageAttached) {
     return sizeMatches(size, efx, pageAttached) && efxMatches(efx) && familyMatches(font);
   }

   /**
    * Compares by name, size and style flags, not by font number or absolute flag; a null argument
    * never matches.
    */
   boolean fontMatches(DefaultFontPrefs newFont) {
      if (newFont == null) return false;
      return fontName.equals(newFont.fontName) && (size == newFont.size) && efxMatches(newFont.efx);
   }

   /**
    * Writes onto an element that already inherits this default only the family, style flags and
    * size that differ in newFont.
    */
   void addFontAttributes(Element element, double scaling, DefaultFontPrefs newFont) {
      try {
         if (!fontName.equals(newFont.fontName)) {
            DomTools.setTextAttribute(element, "font-family", newFont.fontName, false);
         }
         addEfxAttributes(element, newFont.efx);
         addSizeAttribute(element, scaling, newFont.size, newFont.efx, false);
      } catch (final Exception e) {
        throw new DoletRuntimeException(e, "DefaultFontPrefs addFontAttributes font");
      }
   }

   /**
    * Resolves the new font number to a name only when the numbers differ. Equal names then count
    * as the same family and write nothing.
    */
   void addFontAttributes(Element element, double scaling, short newFontNumber, short newSize, short newEfx) {
      try {
         boolean fontSame = (font == newFontNumber);
         String newFontName = "";
         if (!fontSame) {
            newFontName = fx.fontNumToName(newFontNumber);
            fontSame = fontName.equals(newFontName);
            if (!fontSame) {
               DomTools.setTextAttribute(element, "font-family", newFontName, false);
            }
         }
         addEfxAttributes(element, newEfx);
         addSizeAttribute(element, scaling, newSize, newEfx, false);
      } catch (final Exception e) {
        throw new DoletRuntimeException(e, "DefaultFontPrefs addFontAttributes values");
      }
   }

   /**
    * Processes FLAGS, ACCIS, ALT_NOT_SLASH, ALT_NOT_NUM, RESTS, REPT_DOTS, NOTEHEADS, AUG_DOTS,
    * TIME_PLUS, ARTICULATION and the six SMARTSHAPE types in that order. It stops with false at
    * the first load that fails, and records saved before that point stay changed.
    */
   static boolean setAllMusicFonts(DefaultFontPrefs musicFont) {
      try {
         // A fresh instance is used so that musicFont itself is never reloaded or overwritten.
         final DefaultFontPrefs newFont = new DefaultFontPrefs(musicFont.fx, musicFont.version);

         boolean ok = newFont.load(Type.FLAGS);
         if (!ok) return false;
         newFont.copyFrom(musicFont);
         newFont.save();

         ok = newFont.load(Type.ACCIS);
         if (!ok) return false;
         newFont.copyFrom(musicFont);
         newFont.save();

         ok = newFont.load(Type.ALT_NOT_SLASH);
         if (!ok) return false;
         newFont.copyFrom(musicFont);
         newFont.save();

         ok = newFont.load(Type.ALT_NOT_NUM);
         if (!ok) return false;
         newFont.copyFrom(musicFont);
         newFont.save();

         ok = newFont.load(Type.RESTS);
         if (!ok) return false;
         newFont.copyFrom(musicFont);
         newFont.save();

         ok = newFont.load(Type.REPT_DOTS);
         if (!ok) return false;
         newFont.copyFrom(musicFont);
         newFont.save();

         ok = newFont.load(Type.NOTEHEADS);
         if (!ok) return false;
         newFont.copyFrom(musicFont);
         newFont.save();

         ok = newFont.load(Type.AUG_DOTS);
         if (!ok) return false;
         newFont.copyFrom(musicFont);
         newFont.save();

         ok = newFont.load(Type.TIME_PLUS);
         if (!ok) return false;
         newFont.copyFrom(musicFont);
         newFont.save();

         ok = newFont.load(Type.ARTICULATION);
         if (!ok) return false;
         newFont.copyFrom(musicFont);
         newFont.save();

         ok = newFont.load(Type.SMARTSHAPE_8VA);
         if (!ok) return false;
         newFont.copyFrom(musicFont);
         newFont.save();

         ok = newFont.load(Type.SMARTSHAPE_8VB);
         if (!ok) return false;
         newFont.copyFrom(musicFont);
         newFont.save();

         ok = newFont.load(Type.SMARTSHAPE_15MA);
         if (!ok) return false;
         newFont.copyFrom(musicFont);
         newFont.save();

         ok = newFont.load(Type.SMARTSHAPE_15MB);
         if (!ok) return false;
         newFont.copyFrom(musicFont);
         newFont.save();

         ok = newFont.load(Type.SMARTSHAPE_TR);
         if (!ok) return false;
         newFont.copyFrom(musicFont);
         newFont.save();

         ok = newFont.load(Type.SMARTSHAPE_WIGGLE);
         if (!ok) return false;
         newFont.copyFrom(musicFont);
         newFont.save();

         return true;
      } catch (final Exception e) {
        throw new DoletRuntimeException(e, "DefaultFontPrefs setAllMusicFonts");
      }
   }
}
