/*
 * Translates playback settings between an XML sound element and Finale expression playback data.
 * parse reads the element's attributes and child elements into the flags and scaled values held on
 * the instance. addPlayback then copies one of those values onto an Expression, while
 * setDefaultTempo writes the tempo into the document's metronome settings instead. The static
 * toString works the other way: it decodes a TextExpression's playback type into the same fields
 * of a temporary instance and formats them with the instance toString. parse must run before
 * addPlayback or setDefaultTempo, because those read only the fields that parse fills.
 */
package com.talvovia.finaletools;

import org.w3c.dom.Element;

final class InputSound {

    /**
     * Set true by parse or by the static toString once any playable value is found; toString and
     * addPlayback produce nothing while it is false.
     */
    private boolean hasSound = false;
    private boolean hasTempo = false;
    private boolean hasDynamics = false;
    private boolean hasPan = false;
    private boolean hasDamperPedal = false;
    private boolean hasSostenutoPedal = false;
    private boolean hasSoftPedal = false;
    private boolean hasVolume = false;
    /**
     * Channel, program and bank are kept in the XML's numbering, with 0 meaning absent: every
     * reader tests them with > 0 rather than a flag, and addPlayback subtracts 1 when writing
     * them.
     */
    private short midiChannel = 0;
    private short midiProgram = 0;
    private short midiBank = 0;
    private short soundTempo = 0;
    /**
     * Dynamics, pan, volume and the pedal values hold already-scaled 0–127 style values produced
     * by parse and createFinalePedal, not the raw XML numbers; soundTempo is kept as read.
     */
    private short soundDynamics = 0;
    private short soundPan = 0;
    private short soundVolume = 0;
    private short damperPedal = 0;
    private short sostenutoPedal = 0;
    private short softPedal = 0;
    /**
     * May be null; the static toString builds an instance without an element, and parse then
     * reports no sound.
     */
    private final Element sound;
    private final Pdk fx;
    private final Version version;

    /**
     * Maps a pedal attribute to a value from 0 to 127: "yes" gives 127, "no" gives 0, and a number
     * is read as a percentage, so "50" gives round(63.5) = 64; any other text falls through to 0.
     */
    private short createFinalePedal(String xmlPedal) {
        try {
            if (xmlPedal.equals("yes")) {
                return 127;
            }
            if (xmlPedal.equals("no")) {
                return 0;
            }
            // An unparsable number is swallowed here so it becomes 0 instead of aborting the whole
            // parse.
            try {
                return (short) Math.round(Double.parseDouble(xmlPedal) * 127.0 / 100.0);
            } catch (NumberFormatException e) {
                // pass on NumberFormatException
            }
            return 0;
        } catch (Exception e) {
            // Any other failure is rethrown wrapped with the method name, as every method of this
            // class does.
            throw new DoletRuntimeException(e, "InputSound createFinalePedal");
        }
    }

    /**
     * Builds a comma-separated summary in a fixed order: tempo, dynamics, channel, program, bank,
     * pan, volume, damper, soft, sostenuto. The ", " separator is added only once something has
     * been written, so tempo 120 with pan 96 gives "Tempo = 120, Pan = 96".
     */
    @Override
    public String toString() {
        try {
            if (!hasSound) {
                return "";
            }
            StringBuffer buf = new StringBuffer("");
            if (hasTempo) {
                buf.append("Tempo = ");
                buf.append(soundTempo);
            }
            if (hasDynamics) {
                if (buf.length() > 0)
                    buf.append(", ");
                buf.append("Dynamics = ");
                buf.append(soundDynamics);
            }
            // Channel, program and bank have no flag of their own and print only when positive.
            if (midiChannel > 0) {
                if (buf.length() > 0)
                    buf.append(", ");
                buf.append("MIDI channel = ");
                buf.append(midiChannel);
            }
            if (midiProgram > 0) {
                if (buf.length() > 0)
                    buf.append(", ");
                buf.append("MIDI program = ");
                buf.append(midiProgram);
            }
            if (midiBank > 0) {
                if (buf.length() > 0)
                    buf.append(", ");
                buf.append("MIDI bank = ");
                buf.append(midiBank);
            }
            if (hasPan) {
                if (buf.length() > 0)
                    buf.append(", ");
                buf.append("Pan = ");
                buf.append(soundPan);
            }
            if (hasVolume) {
                if (buf.length() > 0)
                    buf.append(", ");
                buf.append("Volume = ");
                buf.append(soundVolume);
            }
            if (hasDamperPedal) {
                if (buf.length() > 0)
                    buf.append(", ");
                buf.append("Damper pedal = ");
                buf.append(damperPedal);
            }
            if (hasSoftPedal) {
                if (buf.length() > 0)
                    buf.append(", ");
                buf.append("Soft pedal = ");
                buf.append(softPedal);
            }
            if (hasSostenutoPedal) {
                if (buf.length() > 0)
                    buf.append(", ");
                buf.append("Sostenunto pedal = ");
                buf.append(sostenutoPedal);
            }
            return buf.toString();
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "InputSound toString");
        }
    }

    /**
     * Decodes the playback part of a TextExpression into a temporary instance with no element,
     * then formats it. Only the one field matching the expression's playback type is filled; an
     * unknown type or controller leaves hasSound false, so the result is "".
     */
    static String toString(Pdk fx, TextExpression dt) {
        try {
            InputSound in = new InputSound(null, fx, dt.getVersion());
            short playbackType = dt.getDyTypeBits();
            boolean useAuxData = dt.isUseAuxData();
            switch (playbackType) {
                case Expression.Flags.TIME:
                    if (useAuxData) {
                        // With aux data the stored value is scaled by auxdata1 / 1024: value 120
                        // with auxdata1 512 gives 60, and auxdata1 1024, as addPlayback writes,
                        // gives the value unchanged.
                        in.soundTempo = (short) Math.round(1.0 * dt.getValue() * dt.getAuxdata1() / 1024.0);
                    } else {
                        in.soundTempo = dt.getValue();
                    }
                    in.hasTempo= true;
                    in.hasSound = true;
                    break;
                case Expression.Flags.AMPLITUDE:
                    in.soundDynamics = dt.getValue();
                    in.hasDynamics = true;
                    in.hasSound = true;
                    break;
                case Expression.Flags.CHANNEL:
                    // The expression stores the channel counted from 0, so 1 is added to match the
                    // numbering toString prints; addPlayback subtracts it back.
                    in.midiChannel = (short)(dt.getValue() + 1);
                    if (in.midiChannel > 0) {
                        in.hasSound = true;
                    }
                    break;
                case Expression.Flags.MIDI_CONTROLLER:
                    // The controller number in auxdata1 picks the field (7 volume, 10 pan, 64
                    // damper, 66 sostenuto, 67 soft), mirroring the numbers addPlayback writes;
                    // other numbers are ignored.
                    switch (dt.getAuxdata1()) {
                        case 7:
                            in.soundVolume = dt.getValue();
                            in.hasVolume = true;
                            in.hasSound = true;
                            break;
                        case 10:
                            in.soundPan = dt.getValue();
                            in.hasPan = true;
                            in.hasSound = true;
                            break;
                        case 64:
                            in.damperPedal = dt.getValue();
                            in.hasDamperPedal = true;
                            in.hasSound = true;
                            break;
                        case 66:
                            in.sostenutoPedal = dt.getValue();
                            in.hasSostenutoPedal = true;
                            in.hasSound = true;
                            break;
                        case 67:
                            in.softPedal = dt.getValue();
                            in.hasSoftPedal = true;
                            in.hasSound = true;
                            break;
                    }
                    break;
                case Expression.Flags.MIDI_PATCH_CHANGE:
                    // FinPatch converts the stored patch and bank into XML program and bank
                    // numbers. hasSound depends on the program alone, so a bank without a program
                    // prints nothing.
                    FinPatch mp = new FinPatch(fx);
                    mp.setPatchAndPatchType(0, dt.getValue());
                    mp.setBankData(0, dt.getAuxdata1());
                    mp.createXmlValues((short)0);
                    in.midiProgram = (short)mp.getXmlPatch();
                    in.midiBank = (short)mp.getXmlBank();
                    if (in.midiProgram > 0) {
                        in.hasSound = true;
                    }
                    break;
            }
            return in.toString();
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "InputSound toString TextExpression");
        }
    }

    /**
     * Only stores references; no setting is filled until parse or the static toString sets it.
     */
    InputSound(Element sound, Pdk fx, Version version) {
        this.sound = sound;
        this.fx = fx;
        this.version = version;
    }

    /**
     * Fills the flags and values from the element and returns whether any playable setting was
     * found. With a null element it returns false and leaves the other fields untouched.
     */
    boolean parse() {
        try {
            if (sound == null) {
                hasSound = false;
                return false;
            }
            hasTempo = sound.hasAttribute("tempo");
            if (hasTempo) {
                soundTempo = DomTools.getShortAttribute(sound, "tempo");
            }
            hasDynamics = sound.hasAttribute("dynamics");
            if (hasDynamics) {
                // Dynamics are scaled by 0.90, so 100 becomes 90 and 50 becomes 45.
                soundDynamics = (short)Math.round(0.90 * DomTools.getDoubleAttribute(sound, "dynamics"));
            }
            hasPan = sound.hasAttribute("pan");
            if (hasPan) {
                // The value is folded into -90..90 and mapped around 64: negatives scale by 64/90
                // and positives by 63/90. So -90 gives 0, 0 gives 64, 90 gives 127, 45 gives 64 +
                // round(31.5) = 96, and 135 folds to 45 and also gives 96.
                double xmlPan = DomTools.getDoubleAttribute(sound, "pan");
                if (xmlPan < 0) {
                    // fold values below -90 back toward 0
                    if (xmlPan < -90) {
                        xmlPan = -180 - xmlPan;
                    }
                    soundPan = (short)(64 + Math.round(64.0 * xmlPan / 90.0));
                } else {
                    // fold values above 90 back toward 0
                    if (xmlPan > 90) {
                        xmlPan = 180 - xmlPan;
                    }
                    soundPan = (short)(64 + Math.round(63.0 * xmlPan / 90.0));
                }
            }
            hasDamperPedal = sound.hasAttribute("damper-pedal");
            if (hasDamperPedal) {
                damperPedal = createFinalePedal(sound.getAttribute("damper-pedal"));
            }
            hasSostenutoPedal = sound.hasAttribute("sostenuto-pedal");
            if (hasSostenutoPedal) {
                sostenutoPedal = createFinalePedal(sound.getAttribute("sostenuto-pedal"));
            }
            hasSoftPedal = sound.hasAttribute("soft-pedal");
            if (hasSoftPedal) {
                softPedal = createFinalePedal(sound.getAttribute("soft-pedal"));
            }

            // Child elements are read after the attributes, each taken from the first matching
            // descendant that DomTools.getFirstOfAll finds.
            Element channel = DomTools.getFirstOfAll(sound, "midi-channel");
            if (channel != null) {
                midiChannel = DomTools.getShortText(channel);
            }
            Element program = DomTools.getFirstOfAll(sound, "midi-program");
            if (program != null) {
                midiProgram = DomTools.getShortText(program);
            }
            Element bank = DomTools.getFirstOfAll(sound, "midi-bank");
            if (bank != null) {
                midiBank = DomTools.getShortText(bank);
            }
            // A pan child element repeats the attribute mapping above and, when present, overrides
            // any pan attribute already read.
            Element pan = DomTools.getFirstOfAll(sound, "pan");
            if (pan != null) {
                hasPan = true;
                double xmlPan = DomTools.getDoubleText(pan);
                if (xmlPan < 0) {
                    // fold values below -90 back toward 0
                    if (xmlPan < -90) {
                        xmlPan = -180 - xmlPan;
                    }
                    soundPan = (short)(64 + Math.round(64.0 * xmlPan / 90.0));
                } else {
                    // fold values above 90 back toward 0
                    if (xmlPan > 90) {
                        xmlPan = 180 - xmlPan;
                    }
                    soundPan = (short)(64 + Math.round(63.0 * xmlPan / 90.0));
                }
            }
            Element volume = DomTools.getFirstOfAll(sound, "volume");
            if (volume != null) {
                hasVolume = true;
                // Volume is read as a percentage of 127, so 100 gives 127 and 50 gives round(63.5)
                // = 64.
                soundVolume = (short)Math.round(127.0 * DomTools.getDoubleText(volume) / 100.0);
            } else {
                hasVolume = false;
            }
            // midiBank is not part of this test, so a bank with no program or other setting yields
            // no sound.
            hasSound = hasTempo || hasDynamics || midiChannel > 0 || midiProgram > 0 ||
                hasPan || hasVolume || hasDamperPedal || hasSostenutoPedal || hasSoftPedal;
            return hasSound;
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "InputSound parse");
        }
    }

    /**
     * Writes exactly one setting onto the expression, chosen by the priority of this else-if
     * chain, from tempo first to sostenuto pedal last; any further settings parse found are not
     * carried by this expression. Does nothing when hasSound is false.
     */
    void addPlayback(Expression dt) {
        try {
            if (!hasSound) {
                return;
            }
            if (hasTempo) {
                dt.setValue(soundTempo);
                // An auxdata1 of 1024 makes the static toString's value * aux / 1024 scaling
                // return the tempo unchanged.
                dt.setAuxdata1((short)1024);
                dt.setUseAuxData(true);
                dt.setDyTypeBits(Expression.Flags.TIME);
            } else if (hasDynamics) {
                dt.setValue(soundDynamics);
                dt.setDyTypeBits(Expression.Flags.AMPLITUDE);
            } else if (midiChannel > 0) {
                dt.setValue((short)(midiChannel - 1));
                dt.setDyTypeBits(Expression.Flags.CHANNEL);
            } else if (midiProgram > 0) {
                dt.setValue((short)(midiProgram - 1));
                dt.setDyTypeBits(Expression.Flags.MIDI_PATCH_CHANGE);
                // With a bank, auxdata1 carries the bank counted from 0, and the value is rebuilt
                // by Pdk.makeTwoByte from the program and 1.
                if (midiBank > 0) {
                    dt.setAuxdata1((short)(midiBank - 1));
                    dt.setUseAuxData(true);
                    dt.setValue(Pdk.makeTwoByte(dt.getValue(), (short)1));
                }
            } else if (hasVolume) {
                // These controller numbers must match the ones the static toString decodes, or a
                // written expression would not read back.
                dt.setAuxdata1((short)7);
                dt.setUseAuxData(true);
                dt.setValue(soundVolume);
                dt.setDyTypeBits(Expression.Flags.MIDI_CONTROLLER);
            } else if (hasPan) {
                dt.setAuxdata1((short)10);
                dt.setUseAuxData(true);
                dt.setValue(soundPan);
                dt.setDyTypeBits(Expression.Flags.MIDI_CONTROLLER);
            } else if (hasDamperPedal) {
                dt.setAuxdata1((short)64);
                dt.setUseAuxData(true);
                dt.setValue(damperPedal);
                dt.setDyTypeBits(Expression.Flags.MIDI_CONTROLLER);
            } else if (hasSoftPedal) {
                dt.setAuxdata1((short)67);
                dt.setUseAuxData(true);
                dt.setValue(softPedal);
                dt.setDyTypeBits(Expression.Flags.MIDI_CONTROLLER);
            } else if (hasSostenutoPedal) {
                dt.setAuxdata1((short)66);
                dt.setUseAuxData(true);
                dt.setValue(sostenutoPedal);
                dt.setDyTypeBits(Expression.Flags.MIDI_CONTROLLER);
            }
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "InputSound addPlayback");
        }
    }

    /**
     * Set the default playback metronome tempo, if possible.
     *
     * @return true if all the sound attributes and elements were successfully processed
     *         into a metronome beat speed change.
     */
    boolean setDefaultTempo() {
        // Returns true only when a positive tempo was saved and no other setting apart from
        // midi-bank is present, meaning the tempo alone accounts for the sound. A missing or zero
        // tempo, a failed load or a failed save all give false.
        try {
            boolean ok = false;
            if (hasTempo && soundTempo > 0) {
                // From FIN_26_2 on, tempo lives in PlaybackPrefs as beats per minute with 1024
                // EDUs per beat. Older versions split it across Settings13 (metronome beat) and
                // Settings39 (metronome speed).
                if (version.GE(Version.FIN_26_2)) {
                    PlaybackPrefs playbackPrefs = new PlaybackPrefs(fx, version);
                    ok = playbackPrefs.load();
                    if (ok) {
                        playbackPrefs.setBeatsPerMinute(soundTempo);
                        playbackPrefs.setEdusPerBeat(1024);
                        ok = playbackPrefs.save();
                    }
                } else {
                    Settings13 s13 = new Settings13(fx);
                    ok = s13.load();
                    if (ok) {
                        // Each older record is saved only when its value differs, and Settings39
                        // is touched only after Settings13 succeeded; ok carries the first failure
                        // through to the false return.
                        if (s13.getMetronomeBeat() != 1024) {
                            s13.setMetronomeBeat((short)1024);
                            ok = s13.save();
                        }
                        if (ok) {
                            Settings39 s39 = new Settings39(fx);
                            ok = s39.load();
                            if (ok && s39.getMetronomeSpeed() != soundTempo) {
                                s39.setMetronomeSpeed(soundTempo);
                                ok = s39.save();
                            }
                        }
                    }
                }
            }
            if (!ok) {
                return false;
            }
            return !hasDynamics && midiChannel <= 0 && midiProgram <= 0 && !hasPan && !hasVolume && !hasDamperPedal &&
                   !hasSostenutoPedal && !hasSoftPedal;
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "InputSound setDefaultTempo");
        }
    }
}
