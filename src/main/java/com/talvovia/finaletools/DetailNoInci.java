/*
 * Adds two-key overloads of create, load, previous and next that always pass 0 as the incidence.
 * This serves records that have only one entry per key pair.
 */
package com.talvovia.finaletools;

abstract class DetailNoInci extends Detail {
   protected DetailNoInci(Pdk fx, Extag tag) {
      super(fx, tag);
   }

   protected DetailNoInci(Pdk fx, Extag tag, Version version) {
      super(fx, tag, version);
   }

   protected DetailNoInci(DetailNoInci detail) {
      super(detail);
   }

   boolean create(short newCmper1, short newCmper2) {
      return create(newCmper1, newCmper2, (short) 0);
   }
   boolean load(short newCmper1, short newCmper2) {
      return load(newCmper1, newCmper2, (short) 0);
   }

   boolean previous(short newCmper1, short newCmper2) {
      return previous(newCmper1, newCmper2, (short) 0);
   }

   boolean next(short newCmper1, short newCmper2) {
      return next(newCmper1, newCmper2, (short) 0);
   }
}
