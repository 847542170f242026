package com.talvovia.finaletools;

/**
 * The RepeatEnclosure class represents a repeat enclosure
 */
class RepeatEnclosure extends OtherNoInci
{
  /**
   * Created with the enclosure and kept for its whole life; the getter returns this same object,
   * not a copy.
   */
  private final Enclosure enclosure = new Enclosure();

  RepeatEnclosure(final Pdk fx, final Version version)
  {
    super(fx, Extag.OT_REPEAT_ENCLOSURE, version);
  }

  public Enclosure getEnclosure()
  {
    return this.enclosure;
  }
}
