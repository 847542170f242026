/*
 * Binds the stem adjustment fields of StemModsBase to the ED_STEM_MODS tag.
 */
package com.talvovia.finaletools;

/*
 * Properties of stems.
 */
final class StemMods extends StemModsBase {

  StemMods(Pdk fx) {
    super(fx, Extag.ED_STEM_MODS);
  }
}
