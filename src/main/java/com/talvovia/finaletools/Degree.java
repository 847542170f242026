/*
 * Parses a MusicXML degree element (type, value, alteration, and their display attributes) into an
 * immutable core of value, alter and type. It then renders that core as a chord-suffix fragment.
 * equals, hashCode and compareTo use only that core, so two degrees that differ only in display
 * text count as equal.
 */
package com.talvovia.finaletools;

import com.talvovia.util.StringStringHashMap;

import org.w3c.dom.Element;

final class Degree implements Comparable<Degree> {
   private final int value;
   private final int alter;           // adjustment in semitones
   private final String type;         // e.g. "add" | "alter" | "subtract"
   private String typeText = "";
   private boolean hasTypeText = false;
   private boolean hasValueSymbol = false;
   private String valueSymbol = "";
   private String valueText = "";
   private boolean hasValueText = false;
   private boolean printObject = true;

   private boolean plusMinus = false;

   /**
    * Maps MusicXML degree-value symbol names to the characters printed in a suffix; locked after
    * filling.
    */
   private final static StringStringHashMap symbols = new StringStringHashMap();

   static {
      symbols.put("major", "^");
      symbols.put("minor", "-");
      symbols.put("augmented", "+");
      symbols.put("diminished", "\u00B0");
      symbols.put("half-diminished", "\u00F8");
      symbols.lock();
   }

   Degree(Element element) {
     try {
        final Element dt = DomTools.getFirstChild(element, "degree-type");
        type = DomTools.getText(dt);
        if (dt != null) {
          hasTypeText = dt.hasAttribute("text");
          typeText = dt.getAttribute("text");
        }
        else {
          hasTypeText = false;
          typeText = "";
        }
        final Element dv = DomTools.getFirstChild(element, "degree-value");
        value = DomTools.getIntText(dv);
        if (dv != null) {
          hasValueSymbol = dv.hasAttribute("symbol");
          valueSymbol = dv.getAttribute("symbol");
          hasValueText = dv.hasAttribute("text");
          valueText = dv.getAttribute("text");
        }
        else {
          hasValueSymbol = false;
          valueSymbol = "";
          hasValueText = false;
          valueText = "";
        }
        final Element da = DomTools.getFirstChild(element, "degree-alter");
        alter = DomTools.getIntText(da);
        // plusMinus is true only for an explicit "yes"; with no degree-alter child it stays false.
        plusMinus = (da != null) && da.getAttribute("plus-minus").equals("yes");

        // defaults to yes
        printObject = !element.getAttribute("print-object").equals("no");
      } catch(final Exception e) {
         throw new DoletRuntimeException(e, "Degree constructor");
      }
   }

   int getValue() {
      return value;
   }

   int getAlter() {
      return alter;
   }

   String getType() {
      return type;
   }

   boolean isPrintObject() {
      return printObject;
   }

   @SuppressWarnings("SimplifiableIfStatement")
   @Override
   public boolean equals(Object o) {
      if (this == o) return true;
      if (o == null || getClass() != o.getClass()) return false;

      Degree degree = (Degree) o;

      if (alter != degree.alter) return false;
      if (value != degree.value) return false;
      return !(type != null ? !type.equals(degree.type) : degree.type != null);
   }

   @Override
   public int hashCode() {
      int result = value;
      result = 31 * result + alter;
      result = 31 * result + (type != null ? type.hashCode() : 0);
      return result;
   }

   /**
    * Orders by numeric value, then by type string, then by alteration. For example, alter-5 sorts
    * before add-7, and add-9 sorts before alter-9.
    */
   @Override
   public int compareTo(Degree o) {
      if (this.value < o.value) return -1;
      if (this.value > o.value) return 1;
      int result = this.type.compareTo(o.type);
      if (result == 0) {
         if (this.alter < o.alter) return -1;
         if (this.alter > o.alter) return 1;
         return 0;
      }
      return result;
   }

   /**
    * Produces type, value and alter joined by hyphens. Type "alter", value 5 and alter -1 give
    * "alter-5--1".
    */
   @Override
   public String toString() {
      final StringBuffer result = new StringBuffer(type);
      result.append('-');
      result.append(value);
      result.append('-');
      result.append(alter);
      return result.toString();
   }

   /**
    * Builds the value part first: the mapped symbol plus any value text, falling back to the
    * number only when both are absent. A text attribute explicitly set to "" suppresses that
    * fallback. The type and alteration then choose the prefix. For example, subtract with value 5
    * and no type text gives "omit5". Add with value 9 and alter 0 gives "add9". Alter -1 with
    * value 9 gives "b9", or "-9" when plusMinus is set.
    */
   String toSuffixString() {
      try {
        String suffixValue = "";
        boolean emptyValueText = false;
        if (hasValueSymbol) {
          suffixValue = symbols.get(valueSymbol);
        }
        if (hasValueText) {
          suffixValue += valueText;
          if (valueText.isEmpty()) {
            emptyValueText = true;
          }
        }
        if ((suffixValue.length() == 0) && !emptyValueText) {
          suffixValue = Integer.toString(value);
        }
        if (type.equals("subtract")) {
          return hasTypeText ? typeText + suffixValue : "omit" + suffixValue;
        }
        // When a symbol is present and the type text is empty, the symbol alone is the suffix and
        // the alteration is not shown.
        if (hasValueSymbol && typeText.isEmpty()) {
          return suffixValue;
        }
        switch (alter) {
          case -2:
            if (hasValueText) return typeText + suffixValue;
            return typeText + "bb" + suffixValue;
          case -1:
            if (hasValueText) return typeText + suffixValue;
            return plusMinus ? typeText + '-' + suffixValue : typeText + 'b' + suffixValue;
          case 0:
            if (type.equals("add")) return hasTypeText ? typeText + suffixValue : "add" + suffixValue;
            return typeText + suffixValue;
          case 1:
            if (hasValueText) return typeText + suffixValue;
            return plusMinus ? typeText + '+' + suffixValue : typeText + '#' + suffixValue;
          case 2:
            if (hasValueText) return typeText + suffixValue;
            return typeText + "x" + suffixValue;
          default:
            return typeText + suffixValue;
        }
      } catch (final Exception e) {
         throw new DoletRuntimeException(e, "Degree toSuffixString");
      }
   }
}
