/*
 * Collects the child elements of one measure with their start positions, then rebuilds the measure
 * so each element sits in a sequential voice line. Each add call wraps an element in an
 * OldTabData, which reads its staff, voice, duration, grace and cue markers. analyze sorts these
 * entries and assigns each one to the first voice it continues or forms a chord with, else to the
 * voice with the smallest gap, else to a new voice. It then writes the lines, joined by backup
 * elements, into a shallow copy of the measure. analyze clears the collected entries, so all add
 * calls for a measure must come before its analyze call.
 */
package com.talvovia.finaletools;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Analyze old tab imports for voice/staff/note nodes.
 */
final class OldTabAnalysis {

  private final Pdk fx;

  private final class OldTabData implements Comparable<OldTabData> {

    private final Element element;
    private final int start;
    private final int duration;
    private final int entryIndex;
    private final int noteIndex; // note number in clustered chord
    private final int staff;
    private final int voice;
    private final boolean cue;
    private final boolean grace;
    private final boolean note;

    private final int orderIndex;


    private OldTabData(Element element, int start, int entryIndex, int noteIndex) {
      this.element = element;
      this.start = start;
      this.entryIndex = entryIndex;
      this.noteIndex = noteIndex;

      note = element.getTagName().equals("note");

      Element e = DomTools.getFirstOfAll(element, "staff");
      if (e != null) staff = DomTools.getIntText(e);
      else staff = 1;

      // Only elements tagged note read voice, duration, grace and cue. Any other element, such as
      // a barline, gets voice 1, duration 0 and both flags false, so it never moves a voice's end
      // position forward.
      if (note) {
        e = DomTools.getFirstOfAll(element, "voice");
        if (e != null) voice = DomTools.getIntText(e);
        else voice = 1;

        duration = DomTools.getDuration(element);

        e = DomTools.getFirstOfAll(element, "grace");
        grace = (e != null);
        e = DomTools.getFirstOfAll(element, "cue");
        cue = (e != null);

      } else {
        voice = 1;
        grace = false;
        cue = false;
        duration = 0;
      }

      orderIndex = counter;
    }


    Element getElement() {
      return element;
    }

    int getStart() {
      return start;
    }

    int getEntryIndex() {
      return entryIndex;
    }

    int getNoteIndex() {
      return noteIndex;
    }

    int getStaff() {
      return staff;
    }

    int getVoice() {
      return voice;
    }

    boolean isCue() {
      return cue;
    }

    boolean isGrace() {
      return grace;
    }

    boolean isNote() {
      return note;
    }

    int getDuration() {
      return duration;
    }

    int getOrderIndex() {
      return orderIndex;
    }


    @Override
    public boolean equals(Object o) {
      if (this == o) return true;
      if (o == null || getClass() != o.getClass()) return false;

      OldTabData oldTabData = (OldTabData) o;

      if (orderIndex != oldTabData.orderIndex) return false;
      if (start != oldTabData.start) return false;
      if (note != oldTabData.note) return false;
      if (grace != oldTabData.grace) return false;
      if (cue != oldTabData.cue) return false;
      if (duration != oldTabData.duration) return false;
      if (staff != oldTabData.staff) return false;
      if (voice != oldTabData.voice) return false;
      if (entryIndex != oldTabData.entryIndex) return false;
      if (noteIndex != oldTabData.noteIndex) return false;

      return true;
    }


    @Override
    public int hashCode() {
      int result = start;
      result = 29 * result + entryIndex;
      result = 29 * result + noteIndex;
      result = 29 * result + staff;
      result = 29 * result + voice;
      result = 29 * result + duration;
      result = 29 * result + (cue ? 1 : 0);
      result = 29 * result + (grace ? 1 : 0);
      result = 29 * result + (note ? 1 : 0);
      result = 29 * result + orderIndex;
      return result;
    }


    /**
     * Sort key for analyze: start position first. At the same start, non-notes come before notes,
     * grace before regular and cue before non-cue. Ties then go by lower staff, voice, duration,
     * entryIndex, noteIndex and finally insertion order. Example: at start 0 a barline sorts
     * before any note, and a grace note before an ordinary note.
     */
    @Override
    public int compareTo(OldTabData test) {
      if (start < test.start) return -1;
      if (start > test.start) return 1;

      if (!note && test.note) return -1;
      if (note && !test.note) return 1;

      if (grace && !test.grace) return -1;
      if (!grace && test.grace) return 1;

      if (cue && !test.cue) return -1;
      if (!cue && test.cue) return 1;

      if (staff < test.staff) return -1;
      if (staff > test.staff) return 1;

      if (voice < test.voice) return -1;
      if (voice > test.voice) return 1;

      if (duration < test.duration) return -1;
      if (duration > test.duration) return 1;

      if (entryIndex < test.entryIndex) return -1;
      if (entryIndex > test.entryIndex) return 1;

      if (noteIndex < test.noteIndex) return -1;
      if (noteIndex > test.noteIndex) return 1;

      if (orderIndex < test.orderIndex) return -1;
      if (orderIndex > test.orderIndex) return 1;

      return 0;
    }


    @Override
    public String toString() {
      try {
        StringBuffer buf;
        buf = new StringBuffer("Old tab data: ");
        buf.append("element tag = ");
        buf.append(element.getTagName());
        buf.append(", start = ");
        buf.append(start);
        buf.append(", duration = ");
        buf.append(duration);
        buf.append(", entryIndex = ");
        buf.append(entryIndex);
        buf.append(", noteIndex = ");
        buf.append(noteIndex);
        buf.append(", staff = ");
        buf.append(staff);
        buf.append(", voice = ");
        buf.append(voice);
        buf.append(", cue = ");
        buf.append(cue);
        buf.append(", grace = ");
        buf.append(grace);
        buf.append(", note = ");
        buf.append(note);
        buf.append(", orderIndex = ");
        buf.append(orderIndex);
        return buf.toString();
      }
      catch (Exception e) {
        throw new DoletRuntimeException(e, "OldTabData toString");
      }
    }
  }

  private int counter = 0;
  private final List<OldTabData> list = new ArrayList<OldTabData>(100);
  private final Set<Integer> voices = new HashSet<Integer>();


  OldTabAnalysis(Pdk fx) {
    this.fx = fx;
  }


  void add(Element oldXml, int start, int entryIndex, int noteIndex) {
    try {
      // Must come before construction, because the OldTabData constructor copies counter into
      // orderIndex. The first entry therefore gets 1 and each later entry a larger value, and
      // since counter is never reset the values keep rising across measures.
      ++counter;

      final OldTabData data = new OldTabData(oldXml, start, entryIndex, noteIndex);
      list.add(data);
      // The set only counts distinct source voices.
      if (!voices.contains(data.voice)) voices.add(data.voice);

    }
    catch (Exception e) {
      throw new DoletRuntimeException(e, "OldTabAnalysis add note");
    }
  }


  void add(Element oldXml, int start) {
    add(oldXml, start, 0, 0);
  }


  /**
   * Adds every child element of the measure at start 0, skipping right-hand barlines.
   * @param oldMeasure
   */
  void add(Element oldMeasure) {
    try {
      final NodeList children = oldMeasure.getChildNodes();
      final int len = children.getLength();
      for (int i = 0; i < len; ++i) {
        final Node n = children.item(i);
        if (n.getNodeType() == Node.ELEMENT_NODE) {
          final Element e = (Element) n;
          if (e.getTagName().equals("barline")) {
            if (!e.getAttribute("location").equals("right")) add(e, 0);
          } else {
            add(e, 0);
          }
        }
      }
    }
    catch (Exception e) {
      throw new DoletRuntimeException(e, "OldTabAnalysis add measure");
    }
  }


  Element analyze(Element oldMeasure, int measureDuration, PartToXml part) {
    try {
      // Elements are placed in compareTo order, so earlier starts fill the voices before later
      // ones do.
      Collections.sort(list);

      // Each element can open at most one new voice, so the element count bounds the number of
      // voices, and the minimum of 1 keeps voice 1 available for an empty list. startDivisions
      // holds where each voice's latest sequential element began, and nextDivisions holds where
      // the voice currently ends.
      int maxVoices = Math.max(list.size(), 1);
      ArrayList<ArrayList<Element>> lines = new ArrayList<ArrayList<Element>>(maxVoices);
      int[] startDivisions = new int[maxVoices];
      int[] nextDivisions = new int[maxVoices];

      final Document doc = oldMeasure.getOwnerDocument();

      int voicesUsed = 1;
      for (int i = 0; i < maxVoices; ++i) lines.add(new ArrayList<Element>(list.size()));
      for (OldTabData data : list) {

        // The staff child is removed from every element, so the rebuilt measure carries no staff
        // numbers. The voice child, if present, is rewritten below to the assigned voice number.
        final Element staff = DomTools.getFirstChild(data.element, "staff");
        if (staff != null) data.element.removeChild(staff);

        final Element voice = DomTools.getFirstChild(data.element, "voice");

        int newVoice = 0;
        int minDiff = Integer.MAX_VALUE;
        int diffVoice = -1;
        // Voices are tried in order, and the first one that accepts the element wins through the
        // break below. A voice that only has a gap before the element is remembered as a fallback,
        // keeping the smallest gap and, on a tie, the lower voice.
        for (int i = 0; i < voicesUsed; ++i) {

          // Continuation: the element starts exactly where this voice ends, so any chord marker is
          // removed because the element now begins a new time position. Example: if voice 1 ends
          // at 0, a note at 0 lasting 256 sets start 0 and next 256, and a following note at 256
          // lasting 256 sets start 256 and next 512.
          if (data.start == nextDivisions[i] || data.start == Integer.MAX_VALUE) {
            newVoice = i + 1;
            if (voice != null) DomTools.replaceText(voice, newVoice);
            final Element chord = DomTools.getFirstChild(data.element, "chord");
            if (chord != null) data.element.removeChild(chord);
            lines.get(i).add(data.element);
            startDivisions[i] = nextDivisions[i];
            nextDivisions[i] += data.duration;

          } else if (data.start == startDivisions[i] && data.note && (data.start + data.duration == nextDivisions[i])) {
            // Reached for a note that starts and ends together with this voice's latest sequential
            // element, so it joins that element as a chord and the voice's positions stay the
            // same. Example: with start 256 and next 512, a note at 256 lasting 256 becomes a
            // chord member. Grace notes get no chord marker.
            Element chord = DomTools.getFirstOfAll(data.element, "chord");
            if (chord == null && !data.grace) {
              chord = doc.createElement("chord");
              data.element.insertBefore(chord, data.element.getFirstChild());
            }
            newVoice = i + 1;
            if (voice != null) DomTools.replaceText(voice, newVoice);
            lines.get(i).add(data.element);

          } else if (data.start > nextDivisions[i]) {
            int diff = data.start - nextDivisions[i];
            if (diff < minDiff) {
              minDiff = diff;
              diffVoice = i;
            }
          }

          if (newVoice > 0) break;
        }
        // No voice continued the element or took it into a chord. If a gap voice was found, a
        // forward of minDiff fills the gap there. Otherwise a new voice opens if room remains, and
        // its forward covers data.start from the measure start. Example: if voice 1 ends at 512, a
        // note at 256 lasting 128 fits no voice, so voice 2 opens with a forward of 256. If
        // voicesUsed already equals maxVoices, the element goes into no line.
        if (newVoice == 0) {
          if (diffVoice >= 0) newVoice = diffVoice + 1;
          else if (voicesUsed == maxVoices) continue;
          else {
            ++voicesUsed;
            minDiff = data.start;
            newVoice = voicesUsed;
            diffVoice = voicesUsed - 1;
          }

          Element forward = doc.createElement("forward");
          Element xmlDuration = DomTools.createTextElement(doc, "duration", minDiff);
          Element xmlVoice = DomTools.createTextElement(doc, "voice", newVoice);
          forward.appendChild(xmlDuration);
          forward.appendChild(xmlVoice);
          lines.get(diffVoice).add(forward);

          if (voice != null) DomTools.replaceText(voice, newVoice);
          lines.get(diffVoice).add(data.element);
          startDivisions[diffVoice] = data.start;
          nextDivisions[diffVoice] = data.start + data.duration;

        }

        if (!part.isVoicesUsed(newVoice)) part.setVoicesUsed(newVoice, true);
      }

      // cloneNode(false) copies the measure element and its attributes but none of its children.
      // Each voice's line is then moved in, and an element is removed from the old measure first
      // if it still has a parent; newly created forward elements have no parent.
      Element newMeasure = (Element) oldMeasure.cloneNode(false);
      for (int i = 0; i < voicesUsed; ++i) {
        int len = lines.get(i).size();
        for (int j = 0; j < len; ++j) {
          Element e = lines.get(i).get(j);
          if (e.getParentNode() != null) oldMeasure.removeChild(e);
          newMeasure.appendChild(e);
        }
        // Between voices, a backup rewinds by that voice's end position so the next voice starts
        // again at 0, and the last voice gets none. Example: voice 1 ending at 512 is followed by
        // a backup of 512.
        if (i < voicesUsed - 1) {
          Element backup = doc.createElement("backup");
          Element xmlDuration = DomTools.createTextElement(doc, "duration", nextDivisions[i]);
          backup.appendChild(xmlDuration);
          newMeasure.appendChild(backup);
        }

        lines.get(i).clear();
      }
      // Padding is measured only against the last voice's end. If that end falls short of
      // measureDuration, the remainder is filled in that voice: with a hidden rest when the voice
      // ends at 0, otherwise with a forward. Example: a measureDuration of 1024 with the last
      // voice ending at 512 gives a forward of 512, and an empty list gives a hidden rest of 1024
      // in voice 1.
      int currentDuration = nextDivisions[voicesUsed - 1];
      if (currentDuration < measureDuration) {
        Element xmlDuration = DomTools.createTextElement(doc, "duration", measureDuration - currentDuration);
        Element xmlVoice = DomTools.createTextElement(doc, "voice", voicesUsed);
        if (currentDuration == 0) {
          Element xmlNote = doc.createElement("note");
          xmlNote.setAttribute("print-object", "no");
          Element rest = doc.createElement("rest");
          xmlNote.appendChild(rest);
          xmlNote.appendChild(xmlDuration);
          xmlNote.appendChild(xmlVoice);
          newMeasure.appendChild(xmlNote);
        }
        else {
          Element forward = doc.createElement("forward");
          forward.appendChild(xmlDuration);
          forward.appendChild(xmlVoice);
          newMeasure.appendChild(forward);
        }
      }

      list.clear();
      voices.clear();

      return newMeasure;
    }
    catch (Exception e) {
      throw new DoletRuntimeException(e, "OldTabAnalysis analyze");
    }
  }
}
