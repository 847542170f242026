package com.talvovia.finaletools;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.traversal.NodeFilter;

/**
 * Node filter utility used to loop over note and forward elements of a measure.
 */

final class NoteForwardFilter implements NodeFilter
{
    /**
     * The voice of the note or forward we are looking for (zero means all voices).
     */
    private short voice = 0;

    /**
     * The staff of the note or forward we are looking for (zero means all staves).
     */
    private short staff = 0;

    /** The number of note and forward elements that match the given criteria. 
     */
    private int count = 0;

    /**
     * True to exclude default rests.
     * A measure-rest or type-less rest with no notations is filtered out.
     */
    private boolean excludeDefaultRests = false;
    
    /**
     * True if we should include no-staff notes when matching staff.
     */
    private boolean noStaff = false;

    /**
     * All-notes constructor.
     */
    NoteForwardFilter()
    {
    }

    /**
     * Single-voice constructor.
     * 
     * @param voice Voice number to filter
     */    
    NoteForwardFilter(short voice)
    {
        // Chaining to the no-argument constructor keeps every other criterion at its all-match
        // default.
        this();

        this.voice = voice;
    }
    
    /**
     * Single-voice, single-staff constructor.
     * 
     * @param voice Voice number to filter
     * @param staff Staff number to filter
     */
    NoteForwardFilter(short voice, short staff)
    {
        this();
        
        this.voice = voice;
        this.staff = staff;
    }
    
    /**
     * Single-staff constructor.
     * 
     * @param staff Staff number to filter
     * @param exclDefRests true to exclude default rests
     */    
    NoteForwardFilter(short staff, boolean exclDefRests)
    {
        this();
        
        this.staff = staff;
        this.excludeDefaultRests = exclDefRests;
    }
    
    /**
     * Returns true if nodes are exluded if they are default rests.
     * Default rests are measure-rests, or rests that do not have a type element.
     * 
     * @return true if we are excluding default rests
     */
    boolean isExcludeDefaultRests()
    {
        return excludeDefaultRests;
    }


    /**
     * Excludes default rests. 
     * Default rests are measure-rests, or rests that do not have a type element.
     * @param excludeDefaultRests true if we are excluding default rests
     */
    void setExcludeDefaultRests(boolean excludeDefaultRests)
    {
        this.excludeDefaultRests = excludeDefaultRests;
    }

    /**
     * Returns true if we should include no-staff notes when matching staff.
     * 
     * @return true if we include no-staff notes when matching staff
     */
    boolean isNoStaff()
    {
        return noStaff;
    }

    /**
     * Sets whether we should include no-staff notes when matching staff.
     * 
     * @param noStaff true to include no-staff notes when matching staff
     */
    void setNoStaff(boolean noStaff)
    {
        this.noStaff = noStaff;
    }

    /* (non-Javadoc)
     * @see org.w3c.dom.traversal.NodeFilter#acceptNode(org.w3c.dom.Node)
     */
    public short acceptNode(Node n)
    {
        // The cast assumes the traversal only offers element nodes, which holds when the walker's
        // whatToShow is limited to SHOW_ELEMENT; any other node type here throws
        // ClassCastException.
        final Element e = (Element)n;

        if (e.getTagName().equals("note") || e.getTagName().equals("forward"))
        {
            // Zero or a negative voice disables the voice test; the same holds for staff below.
            if (voice > 0)
            {
                final Element xmlVoice = DomTools.getFirstWithValue(e, "voice", voice);
                if (xmlVoice == null)
                    return FILTER_REJECT;
            }

            if (staff > 0)
            {
                final Element xmlStaff = DomTools.getFirstWithValue(e, "staff", staff);
                if (xmlStaff == null)
                {
                    // A note with no matching staff still passes when noStaff is set, but only if
                    // it has no staff child at all; a note naming a different staff is always
                    // rejected.
                    if (! noStaff)
                        return FILTER_REJECT;
                    else if (DomTools.getFirstOfAll(e, "staff") != null)
                        return FILTER_REJECT;
                }                	
            }

            if (excludeDefaultRests)
            {
                Element r = DomTools.getFirstOfAll(e, "rest");
                if (r != null)
                {
                    boolean measureRest = r.getAttribute("measure").equals("yes");
                    // An explicit measure attribute other than "yes" counts as a plain rest; only
                    // a rest with no measure attribute falls back to the type test.
                    if (! measureRest && !r.hasAttribute("measure"))
                    {
                        //a rest without a type is treated as a measure rest
                        Element type = DomTools.getFirstOfAll(e, "type");
                        measureRest = type == null;
                    }
                    if (measureRest)
                    {
                        Element notations = DomTools.getFirstOfAll(e, "notations");
                        // A default rest that carries notations is kept, so rests with fermatas or
                        // other marks still count.
                        if (notations == null)
                            return FILTER_REJECT;
                    }
                }
            }
            // The count rises only on acceptance, so it equals the notes accepted since
            // construction or the last reset, and repeated traversals add up unless reset is
            // called.
            count++;
            return FILTER_ACCEPT;
        }
        // Anything other than note or forward is rejected; under a TreeWalker a rejected node's
        // children are skipped as well, so nested notes are never reached.
        return FILTER_REJECT;
    }

    /**
     * Returns the number of accepted notes. 
     * 
     * @return the number of accepted notes
     */
    int getCount()
    {
        return count;
    }
    
    /**
     * Returns the staff value used in matching.
     * 
     * @return the staff
     */
    short getStaff()
    {
        return staff;
    }

    /**
     * Sets the  staff value used in matching.
     * 
     * @param staff the staff
     */
    void setStaff(short staff)
    {
        this.staff = staff;
    }

    /**
     * Returns the  voice value used in matching.
     * 
     * @return the voice
     */
    short getVoice()
    {
        return voice;
    }

    /**
     * Sets the  voice value used in matching.
     * 
     * @param voice the voice
     */
    void setVoice(short voice)
    {
        this.voice = voice;
    }

    /**
     * Resets the count of accepted notes.
     */
    public void reset()
    {
        count = 0;
    }
    
}
