/*
 * Adds a text string and an encoding name, both starting empty, to a two-key detail record. The
 * text accessors are final, so subclasses cannot change them.
 */
package com.talvovia.finaletools;

abstract class DetailString extends DetailNoInci {
   private String text = "";
   private String encoding = "";

   DetailString(Pdk fx, Extag tag) {
      super(fx, tag);
   }

   final String getText() {
      return text;
   }

   final void setText(String text) {
      this.text = text;
   }

   String getEncoding() {
      return encoding;
   }

   void setEncoding(String encoding) {
      this.encoding = encoding;
   }
}
