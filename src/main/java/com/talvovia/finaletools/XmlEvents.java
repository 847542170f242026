/*
 * Turns the element children of one Mxml measure into a list of events, one for each element plus
 * any filler events, and tags each with a staff, layer, slot, start, durations and output flags.
 * It also counts entries per staff and layer. assign is the entry point. When the part has voices
 * it tries assignByVoice, which places notes by voice number; if that returns false, it clears the
 * list and runs assignByNote, which infers layers from backup elements. Both passes reset and fill
 * the same state: the event list, the entry and layer counters, maxDivisions and three alert
 * flags. checkForExceptions then reads the flags and throws a DoletException. The getters are only
 * meaningful after assign.
 */
package com.talvovia.finaletools;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.traversal.DocumentTraversal;
import org.w3c.dom.traversal.NodeFilter;
import org.w3c.dom.traversal.NodeIterator;

/**
 * Rewrites events in one Mxml measure.
 *
 */
final class XmlEvents
{
    /**
     * Events in document order, with hidden filler events added by assignByVoice; cleared at the
     * start of assign and again before the assignByNote fallback.
     */
    private ArrayList<XmlEvent> events = null;
    /**
     * Sizes the per-staff counter arrays and bounds the loop in resetEntriesAndLayers.
     */
    private final short staves;
    /**
     * True only when the last assign completed through assignByVoice.
     */
    private boolean byVoice = false;
    /**
     * Largest running total in Mxml divisions reached by any staff/layer, or by the voice pass's
     * time counter; reset to 0 per measure.
     */
    private int maxDivisions = 0;
    /**
     * [staff][layer] count of new entries, including hidden filler entries from backups and
     * forwards.
     */
    private int[][] entries = null;
    /**
     * [staff][layer] count of new entries from notes not marked print-object="no".
     */
    private int[][] visibleEntries = null;
    /**
     * Per staff, the number of distinct layers that received at least one entry.
     */
    private short[] layers = null;
    /**
     * Per staff, the number of distinct layers that received at least one visible entry.
     */
    private short[] visibleLayers = null;
    /**
     * Supplies the layer limit and formats the alert messages.
     */
    private final Pdk fx;
    /**
     * Upper bound on layer indices; an event whose layer is at or above this value is treated as
     * overflow.
     */
    private final short MAX_LAYERS;
    /**
     * Set when a chord member falls on a layer at or above MAX_LAYERS; reported by
     * checkForExceptions.
     */
    private boolean layerOverflow = false;
    /**
     * Set when a divisions element arrives after the current layer has already used time.
     */
    private boolean midMeasureDivisionChange = false;
    /**
     * Set when a nonzero backup follows such a division change; reported only if no layer overflow
     * was found.
     */
    private boolean backupOverMidMeasureDivisionChange = false;

	/**
	 * Mutable XmlEvent that the two assignment passes fill in; callers see it only through the
	 * read-only XmlEvent view in getList.
	 */
	private static final class ModifiableXmlEvent implements XmlEvent
	{
        /**
         * The source element, or null for a filler forward created by assignByVoice.
         */
        private Element element = null;
        /**
         * 0-based staff that the event is counted under, which may differ from the staff it is
         * displayed on.
         */
        private short staff = 0;
        /**
         * The part's start slot plus the staff.
         */
        private short slot = 0;
        /**
         * 0-based staff taken from the element's staff child, clamped to the part's staves.
         */
        private short displayStaff = 0;
        private short layer = 0;
        /**
         * Start position, obtained by passing the layer's accumulated divisions (or the time
         * counter) through Duration.getEdus.
         */
        private int start = 0;
        /**
         * Converted length for new entries; left at 0 for chord members and non-timed elements.
         */
        private short finaleDuration = 0;
        /**
         * Raw duration read from the element by DomTools.getDuration.
         */
        private int xmlDuration = 0;
        /**
         * Marks the first note of an entry, or a forward, or a backup rewritten as a hidden
         * filler.
         */
        private boolean newEntry = false;
        /**
         * Marks a non-rest entry or any chord member on a valid layer.
         */
        private boolean newNote = false;
        /**
         * Marks elements to be skipped: absorbed forwards, zero backups, every backup in the voice
         * pass, repeat-sound directions and unhandled tags.
         */
        private boolean noOutput = false;
        // grace status
        private boolean cueSize = false;

        @Override
        public short getDisplayStaff() { return displayStaff; }

        public void setDisplayStaff(short displayStaff)
        { this.displayStaff=displayStaff; }

        @Override
        public Element getElement() { return element; }

        public void setElement(Element element) { this.element=element; }

        @Override
        public short getFinaleDuration() { return finaleDuration; }

        public void setFinaleDuration(short finaleDuration)
        { this.finaleDuration=finaleDuration; }

        @Override
        public short getLayer() { return layer; }

        public void setLayer(short layer) { this.layer=layer; }

        @Override
        public boolean isNewEntry() { return newEntry; }

        public void setNewEntry(boolean newEntry) { this.newEntry=newEntry; }

        @Override
        public boolean isNewNote() { return newNote; }

        public void setNewNote(boolean newNote) { this.newNote=newNote; }

        @Override
        public boolean isNoOutput() { return noOutput; }

        public void setNoOutput(boolean noOutput) { this.noOutput=noOutput; }

        @Override
        // allow matching XML notes to Finale grace status
        public boolean isCueSize() { return cueSize; }

        public void setCueSize(boolean cueSize) { this.cueSize=cueSize; }

        @Override
        public short getSlot() { return slot; }

        public void setSlot(short slot) { this.slot=slot; }

        @Override
        public short getStaff() { return staff; }

        public void setStaff(short staff) { this.staff=staff; }

        @Override
        public int getStart() { return start; }

        public void setStart(int start) { this.start=start; }

        @Override
        public int getXmlDuration() { return xmlDuration; }

        public void setXmlDuration(int xmlDuration)
        { this.xmlDuration=xmlDuration; }

    }

	/**
	 * Sizes every per-staff array by staves and the per-layer arrays by the limit read from fx, so
	 * fx must be non-null.
	 */
	XmlEvents(Pdk fx, short staves)
	{
        this.fx=fx;
        this.MAX_LAYERS=fx.getMaxLayers();
        this.staves=staves;
        events=new ArrayList<XmlEvent>();
        entries=new int[staves] [MAX_LAYERS];
        visibleEntries=new int[staves] [MAX_LAYERS];
        layers=new short[staves];
        visibleLayers=new short[staves];
	}

	/**
	 * The view wraps rather than copies, so it reflects later calls to assign.
	 */
	List<XmlEvent> getList()
	{
		return Collections.unmodifiableList(events);
	}

    boolean isByVoice()
    {
    	return byVoice;
    }

    /**
     * Indices are not checked; a staff or layer out of range throws
     * ArrayIndexOutOfBoundsException.
     */
    int getEntries(int staff,int layer) { return entries[staff] [layer]; }

    short getLayers(int staff) { return layers[staff]; }

	int getMaxDivisions() { return maxDivisions; }

	short getStaves() { return staves; }

	int getVisibleEntries(int staff,int layer)
	{
        return visibleEntries[staff] [layer];
    }

	short getVisibleLayers(int staff) { return visibleLayers[staff]; }


    // count entries per staff/layer and the layers in use per staff
    private void addEntryCount(short staff,short layer,boolean visible)
    {
        // layers[staff] grows only on the first entry in a layer. For example, entries in layers
        // 0, 0 and 2 give entries counts of 2 and 1, and a layers value of 2. Visible counts
        // follow the same rule separately.
        try
        {
            if (entries[staff] [layer]==0) layers[staff]++;
            entries[staff] [layer]++;
            if (visible)
            {
                if (visibleEntries[staff] [layer]==0) visibleLayers[staff]++;
                visibleEntries[staff] [layer]++;
            }
        }
        catch(Exception e) { throw new DoletRuntimeException(e,"XmlEvents addEntryCount"); }
    }

    // assign staves and layers note by note, using backups to find layers
    private void assignByNote(Element measure,PartFromXml part)
        throws DoletException
    {
    	try // convert to runtime exception
        {
            // Local arrays are sized by the part's staff count, while the fields are sized by
            // staves.
            short partStaves=part.getStaves();
            // [staff]
            boolean[] entryStarted=new boolean[partStaves];
            // Per staff: divisions still owed as a hidden filler before the next note or forward,
            // when a backup lands a layer short of its target position.
            int[] invisible=new int[partStaves];
            // [staff] [layer] in Mxml divisions
            int[][] divisions=new int[partStaves] [MAX_LAYERS];

            // exit conditions
            layerOverflow=false;
            midMeasureDivisionChange=false;
            backupOverMidMeasureDivisionChange=false;
            // Sets each staff's current layer on the part to 0, so the first notes go to layer 0.
            resetEntriesAndLayers(part);

            // Staves with no note or forward content are skipped when creating entries.
            boolean[] haveNotes=checkForNotes(measure,partStaves);
            short lastStaff=-1;
            short lastLayer=0;
            short lastSlot=0;
            boolean staffUsed=false;
            // Index in events of the most recent backup event. It is reused as the filler entry
            // when that backup left a gap.
            int backupEvent=-1;
            // Set when a backup absorbed the duration of the forward that follows it, so that
            // forward is emitted with noOutput.
            boolean skipPair=false;
            // for grace status
            ModifiableXmlEvent lastEntryEvent=null;
            NodeList musicData=measure.getChildNodes();
            int len=musicData.getLength();
            for (int i=0;i<len;i++)
            {
                Node n=musicData.item(i);
                if (n.getNodeType()==Node.ELEMENT_NODE)
                {
                    Element e=(Element)n;
                    ModifiableXmlEvent event = new ModifiableXmlEvent();
                    event.setElement(e);
                    String tagName=e.getTagName();
                    boolean noteOrForward =
                        tagName.equals("note") || tagName.equals("forward");
                    // get staff
                    Element staff=DomTools.getFirstChild(e,"staff");
                    // A result of 0 is treated as no staff given.
                    short displayStaff=DomTools.getShortText(staff); // 1-based
                    // Without a staff, notes and forwards default to staff 1. Other elements reuse
                    // the previous staff: lastStaff is 0-based, so adding 1 gives the same staff
                    // in 1-based form (lastStaff 1 gives 2, the second staff).
                    if (displayStaff==0)
                    {
                        if (noteOrForward)
                            displayStaff=1;
                        else
                        {
                            if (lastStaff>0)
                                displayStaff=(short)(lastStaff+1);
                            else
                                displayStaff=1;
                        }
                    }
                    else if (displayStaff<=0) { displayStaff=1; }
                    else if (displayStaff>partStaves)
                        displayStaff=partStaves;
                    event.setDisplayStaff((short)(displayStaff-1)); // 0-based
                    // keep staff/layer for leading forward/backup
                    if (staffUsed && (noteOrForward || tagName.equals("backup")))
                    {
                    	event.setStaff(lastStaff);
                       	event.setSlot(lastSlot);
                       	event.setLayer(lastLayer);
                    }
                    else
                    {
                       	// First timed element after a backup: staff comes from displayStaff, and
                       	// layer comes from the part's current layer for that staff, as chosen by
                       	// the last backup.
                       	event.setStaff(event.getDisplayStaff()); // 0-based
                       	event.setSlot((short)(part.getStartSlot()
                            +event.getStaff()));
                    	if (noteOrForward) staffUsed=true;
                       	event.setLayer(part.getLayers(
                            event.getStaff())); // normal 0-based
                   	}
                   	short thisStaff=event.getStaff();
                   	short thisLayer=event.getLayer();
                   	short thisSlot=event.getSlot();
                   	short thisDisplayStaff=event.getDisplayStaff();
                	// Without known divisions, or on an overflow layer, the start cannot be
                	// computed and is left at 0.
                	if (part.getDivisions()!=0 && thisLayer<MAX_LAYERS)
                   	    event.setStart(Duration.getEdus(
                            divisions[thisStaff] [thisLayer],
                        	part.getDivisions()));
                	else // non-timed
                    	event.setStart(0);
                 	int thisDuration=DomTools.getDuration(e);
                   	event.setXmlDuration(thisDuration);
                    if (tagName.equals("note"))
                   	{
                    	// A note counts only if checkForNotes found notes on either its assigned
                    	// staff or its display staff.
                    	if (haveNotes[thisStaff] || haveNotes[thisDisplayStaff])
                		{
                        	// First note on this staff since a backup: any gap owed by that backup
                        	// is paid by turning the saved backup event into a hidden filler entry
                        	// on this staff and layer, before the note is counted.
                        	if (!entryStarted[thisStaff]
                            && thisLayer<MAX_LAYERS)
                        	{
                           		entryStarted[thisStaff]=true;
                              	if (invisible[thisStaff] > 0)
                            	{
                                	ModifiableXmlEvent oldBackupEvent =
                                        (ModifiableXmlEvent)
                                        events.get(backupEvent);
                                	oldBackupEvent.setStaff(thisStaff);
                                	oldBackupEvent.setLayer(thisLayer);
                                	oldBackupEvent.setSlot(thisSlot);
                                	int newFinaleDura =
                                        Duration.getEdus(
                                        invisible[thisStaff],
                                        part.getDivisions());
                                    // A converted value above 32767 does not fit in a short, so
                                    // the constant 0x7C00 is stored instead.
                                    if (newFinaleDura>32767)
                                        oldBackupEvent.setFinaleDuration(
                                            (short)0x7C00);
                                    else
                                        oldBackupEvent.setFinaleDuration(
                                            (short)newFinaleDura);
                                	oldBackupEvent.setNewEntry(true);
                                	addEntryCount(
                                        thisStaff,thisLayer,false);
                                	// Moving the layer forward by the gap puts the note at the
                                	// backup's target. For example, a layer at 6 with 2 owed
                                	// divisions moves to 8.
                                	divisions[thisStaff] [thisLayer] +=
                                        invisible[thisStaff];
                                    if (divisions[thisStaff] [thisLayer]
                                    	>maxDivisions)
                                    	maxDivisions=
                                        	divisions[thisStaff]
                                            [thisLayer];
                                	invisible[thisStaff]=0;
                            	}
                        	}
                        	boolean visible =
                                !e.getAttribute("print-object").equals("no");
                        	Element chord=DomTools.getFirstChild(e,"chord");
                        	Element type=DomTools.getFirstChild(e,"type");
                        	// for grace status
                        	Element cue=DomTools.getFirstChild(e,"cue");
                        	// A note without a chord child starts a new entry. Chord notes only
                        	// join the previous entry.
                        	if (chord==null && thisLayer<MAX_LAYERS)
                        	{
                           		event.setNewEntry(true);
                            	addEntryCount(thisStaff,thisLayer,visible);
                            	// Without a type, the length is computed from the duration and any
                            	// time-modification; otherwise it comes from the type name plus
                            	// the dot count.
                            	if (type==null)
                            	{ // get from duration
                            	    Element timeMod=DomTools.getFirstChild(
                                        e,"time-modification");
                                	event.setFinaleDuration((short)
                                        Duration.getEdus(thisDuration,
                                        part.getDivisions(),timeMod));
                            	}
                            	else
                            	{ // get from type
                                    String xmlType=DomTools.getText(type);
	                                // getElementsByTagName counts every dot descendant of the
	                                // note.
	                                int xmlDots=e.getElementsByTagName("dot")
    	                                .getLength();
        	                        event.setFinaleDuration(
            	                        (short)Duration.symbolicEdus(xmlType,
                	                        xmlDots));
                            	}
                            	Element rest = DomTools.getFirstChild(e,"rest");
                            	// Rests start an entry but are not flagged as new notes.
                            	if (rest==null) event.setNewNote(true);
                            	// Only entry-starting notes advance the layer; chord members add
                            	// no time.
                            	divisions[thisStaff] [thisLayer] +=
                                	thisDuration;
                            	if (divisions[thisStaff] [thisLayer]
                                	>maxDivisions)
                                	maxDivisions=
                                    	divisions[thisStaff] [thisLayer];
                            	// for grace status
                            	if (type!=null && type.hasAttribute("size"))
                                	event.setCueSize(type.getAttribute("size")
                                    	.equals("cue"));
                            	else
                                	event.setCueSize(cue!=null);
                            	lastEntryEvent=event;
                        	}
                        	else
                        	{
                            	// A chord member on a cue entry that is not itself cue size clears
                            	// the entry's cue flag, so an entry stays cue only if every one of
                            	// its notes is.
                            	if (thisLayer<MAX_LAYERS)
                            	{
                                	event.setNewNote(true);
                                	// for grace status
                                	if (lastEntryEvent!=null &&
                                    	lastEntryEvent.isCueSize())
                                	{
                                    	if (type!=null &&
                                        	type.hasAttribute("size"))
                                    	{
                                        	boolean isCue=type.getAttribute(
                                            	"size").equals("cue");
                                        	event.setCueSize(isCue);
                                        	if (!isCue)
                                            	lastEntryEvent.setCueSize(
                                                    false);
                                    	}
                                    	else
                                    	{
                                        	event.setCueSize(cue!=null);
                                        	if (cue==null)
                                            	lastEntryEvent.setCueSize(
                                                    false);
                                    	}
                                	}
                            	}
                            	else // >= MAX_LAYERS
                                	layerOverflow=true;
                        	}
                    	}
                	}
                	else if (tagName.equals("attributes"))
                	{
                    	// A new divisions value changes how all later durations are converted. It
                    	// sets the alert if the current layer already holds time.
                    	Element xmlDivisions=DomTools.getFirstChild(e,
                            "divisions");
                    	if (xmlDivisions!=null)
                    	{
                        	int newDivisions=DomTools.getIntText(
                                xmlDivisions);
                        	if (newDivisions!=0)
                        	{
                            	part.setDivisions(newDivisions);
                            	// overflow alert if changed
                            	if (divisions[thisStaff] [thisLayer]>0)
                                	midMeasureDivisionChange=true;
                        	}
                    	}
                	}
                    else if (tagName.equals("backup"))
                    {
                        // When the next sibling is a forward without a staff and no longer than
                        // this backup, the two are netted. For example, a backup of 8 followed by
                        // a forward of 3 becomes a backup of 5, and the forward is skipped.
                        int next=matchingForward(e,thisDuration);
                        if (next>0)
                        {
                            thisDuration-=next;
                            event.setXmlDuration(thisDuration);
                            skipPair=true;
                        }
                        // backup may match previous forward or be 0
                        if (thisDuration>0)
                        {
                            // target is the layer position after backing up. For example, a layer
                            // at 12 with a backup of 4 gives 8. A backup that reaches or passes
                            // the layer's start leaves target at 0.
                            int target=0; // Finale overlap case for backup
                            if (thisLayer<MAX_LAYERS &&
                                thisDuration<divisions[thisStaff] [thisLayer])
                                target=divisions[thisStaff] [thisLayer]
                                    -thisDuration;
                            // Every staff picks its continuing layer here, not just the backup's
                            // own staff.
                            for (int j=0;j<partStaves;j++)
                            {
                                short firstEmptyLayer=-1;
                                boolean layerFound=false;
                                short closestLayer=-1;
                                int closestDivisions=0;
                                if (entryStarted[j])
                                    entryStarted[j]=false;
                                // If the staff's current layer has no entries, that layer is kept
                                // and the whole target becomes a gap to fill. Otherwise the layers
                                // are searched.
                                if (part.getLayers(j)<MAX_LAYERS)
                                {
                                    if (entries[j] [part.getLayers(j)]>0)
                                    {
                                        // An exact match at target wins at once. Along the way the
                                        // search remembers the first empty layer and the fullest
                                        // layer still short of target.
                                        for (short k=0;k<MAX_LAYERS;k++)
                                        {
                                            if (divisions[j] [k]==target)
                                            {
                                                part.setLayers(j,k);
                                                invisible[j]=0;
                                                layerFound=true;
                                                break;
                                            }
                                            if (divisions[j] [k]==0)
                                            { // first empty
                                                if (firstEmptyLayer<0)
                                                    firstEmptyLayer=k;
                                            }
                                            else if (divisions[j] [k]<target)
                                            {
                                                if (divisions[j] [k]
                                                    >closestDivisions)
                                                {
                                                    closestDivisions=
                                                        divisions[j] [k];
                                                    closestLayer=k;
                                                }
                                            }
                                        }
                                        // An empty layer owes the whole target. The closest
                                        // shorter layer owes the difference: target 8 and a layer
                                        // at 6 leave 2. With neither, the layer is set to
                                        // MAX_LAYERS, which marks later notes as overflow.
                                        if (!layerFound)
                                        {
                                            if (firstEmptyLayer>=0)
                                            {
                                                part.setLayers(j,
                                                    firstEmptyLayer);
                                                invisible[j]=target;
                                            }
                                            else if (closestLayer>=0)
                                            {
                                                part.setLayers(j,
                                                    closestLayer);
                                                invisible[j]=(target
                                                    -divisions[j]
                                                    [closestLayer]);
                                            }
                                            else
                                            {
                                                // layer overflow
                                                part.setLayers(j,MAX_LAYERS);
                                            }
                                        }
                                    }
                                    else
                                        invisible[j]=target;
                                }
                            }
                            // Takes the layer just chosen for this staff so that it carries into
                            // lastLayer. Clearing staffUsed lets the next note or forward choose
                            // its staff again.
                            thisLayer=part.getLayers(thisStaff);
                            staffUsed=false;
                            if (midMeasureDivisionChange)
                                backupOverMidMeasureDivisionChange=true;
                        }
                        else // zero backup degenerate case
                            event.setNoOutput(true);
                    }
                    else if (tagName.equals("forward"))
                    {
                        // Forward absorbed by the preceding backup.
                        if (skipPair)
                        {
                            event.setNoOutput(true);
                            skipPair=false;
                        }
                        else if ((haveNotes[thisStaff] ||
                            haveNotes[thisDisplayStaff]) && thisLayer<MAX_LAYERS)
                        {
                            // The same gap-filling as for notes, so a forward also pays any gap
                            // owed by the last backup.
                            if (!entryStarted[thisStaff])
                            {
                                entryStarted[thisStaff] = true;
                                if (invisible[thisStaff] > 0)
                                {
                                    ModifiableXmlEvent oldBackupEvent =
                                        (ModifiableXmlEvent)
                                        events.get(backupEvent);
                                    oldBackupEvent.setStaff(thisStaff);
                                    oldBackupEvent.setLayer(thisLayer);
                                    oldBackupEvent.setSlot(thisSlot);
                                    int newFinaleDura =
                                        Duration.getEdus(
                                        invisible[thisStaff],
                                        part.getDivisions());
                                    if (newFinaleDura>32767)
                                        oldBackupEvent.setFinaleDuration(
                                            (short) 0x7C00);
                                    else
                                        oldBackupEvent.setFinaleDuration(
                                            (short) newFinaleDura);
                                    oldBackupEvent.setNewEntry(true);
                                    addEntryCount(thisStaff, thisLayer,
                                        false);
                                    divisions[thisStaff] [thisLayer] +=
                                        invisible[thisStaff];
                                    if (divisions[thisStaff] [thisLayer] >
                                        maxDivisions)
                                        maxDivisions =
                                            divisions[thisStaff] [thisLayer];
                                    invisible[thisStaff] = 0;
                                }
                            }
                            // A forward becomes a hidden entry that advances the layer by its
                            // duration.
                            event.setNewEntry(true);
                            addEntryCount(thisStaff, thisLayer, false);
                            event.setFinaleDuration(
                                (short) Duration.getEdus(thisDuration, part.getDivisions()));
                            divisions[thisStaff][thisLayer] += thisDuration;
                            if (divisions[thisStaff][thisLayer] > maxDivisions)
                                maxDivisions = divisions[thisStaff][thisLayer];
                        }
                    }
                    else if (tagName.equals("direction"))
                    {
                        // Directions are kept unless DomTools.hasRepeatSound reports a repeat
                        // sound.
                        if (DomTools.hasRepeatSound(e))
                            event.setNoOutput(true);
                    }
                    else if (tagName.equals("harmony") ||
                        tagName.equals("barline") ||
                        tagName.equals("sound") ||
                        tagName.equals("print")) // don't adjust start
                        event.setNoOutput(false);
                    else
                        event.setNoOutput(true);

                    events.add(event);
                    // Recorded after the add so that the index points at this backup's own event.
                    if (tagName.equals("backup"))
                        backupEvent=events.size()-1;
                    // Carries this element's placement forward for staffless or leading elements.
                    lastSlot=thisSlot;
                    lastStaff=thisStaff;
                    lastLayer=thisLayer;
                } // end if element node
            }
        }
        catch (Exception e)
    	{
        	// The throw in checkForExceptions sits outside this try, so it reaches the caller
        	// unwrapped.
        	throw new DoletRuntimeException(e,"XmlEvents assignByNote");
        }
        checkForExceptions(part);
	}

    // try rewriting measure by voices - return false for failure
    private boolean assignByVoice(Element measure,PartFromXml part)
        throws DoletException
    {
        try
        {
            // Voice numbers index the per-voice staff and layer tables below.
            Voices voices=part.getVoices();
            short maxVoices=voices.getMax();
            short partStaves=part.getStaves();
            fx.getMaxLayers();
            // [voice]
            short[] voiceLayer=new short[maxVoices];
            short[] voiceStaff=new short[maxVoices];
            // [staff] [layer] in Mxml divisions
            int[][] divisions=new int[partStaves] [MAX_LAYERS];
            // for layer-related exception alerts
            layerOverflow=false;
            midMeasureDivisionChange=false;
            backupOverMidMeasureDivisionChange=false;
            resetEntriesAndLayers(part);
            // for grace status
            ModifiableXmlEvent lastEntryEvent=null;
            boolean[] haveNotes=checkForNotes(measure,partStaves);
            // With preassigned voices, the tables are copied and each staff's layer count on the
            // part is raised to cover them. For example, a voice on layer 2 makes that staff's
            // count at least 3. New voices then start after those layers.
            if (voices.getAssigned())
            {
                for (int i=0;i<voices.getMaxUsed();i++)
                    if (voices.getUsed(i))
                    {
                        voiceLayer[i]=voices.getLayer(i);
                        voiceStaff[i]=voices.getStaff(i);
                        // A preassigned staff outside the part ends the voice pass with a runtime
                        // exception rather than a fallback.
                        if (voiceStaff[i]>=partStaves ||
                            voiceStaff[i]<0)
                        {
                            throw new DoletRuntimeException(
                                new IllegalStateException(),
                                "Voice "+(i+1)+" has staff "
                                +(voiceStaff[i]+1)+
                                " when max staves = "+partStaves);
                        }
                        if (part.getLayers(voiceStaff[i])<(voiceLayer[i]+1))
                            part.setLayers(voiceStaff[i],(short)(voiceLayer[i]+1));
                    }
                }
            else
            {
                Arrays.fill(voiceLayer,(short)-1);
                Arrays.fill(voiceStaff,(short)-1);
            }
            short lastStaff=-1;
            short lastLayer=0;
            // Start of the previous event, which chord members copy.
            int lastStart=0;
            // Current time position in the measure, in divisions. Notes and forwards move it
            // forward and backups move it back; it is shared by all voices.
            int counter=0;
            NodeList musicData=measure.getChildNodes();
            int len=musicData.getLength();
            for (int i=0;i<len;i++)
            {
                Node n=musicData.item(i);
                if (n.getNodeType()==Node.ELEMENT_NODE)
                {
                    Element e=(Element)n;
                    ModifiableXmlEvent event = new ModifiableXmlEvent();
                    event.setElement(e);
                    boolean staffLayerSet=false;
                    boolean noChord=false;
                    boolean noteOrForward=false;
                    int thisVoice=0;
                    // find voice of note/forward (not used for others)
                    String tagName=e.getTagName();
                    // Elements other than notes and forwards carry no voice and are treated as
                    // non-chord.
                    if (!tagName.equals("note") &&
                        !tagName.equals("forward"))
                    {
                        noteOrForward=false;
                        noChord=true;
                    }
                    else
                    {
                        Element chord=DomTools.getFirstChild(e,"chord");
                        noChord=(chord==null);
                        Element voice=DomTools.getFirstChild(e,"voice");
                       	// A note without a voice makes the whole voice pass fail, so assign falls
                       	// back to assignByNote. A forward without a voice is only marked
                       	// non-voiced.
                       	if (voice==null)
                    	{
                            if (e.getTagName().equals("note"))
                                return false;
                    	}
                    	else noteOrForward=true;
                        if (noteOrForward)
                        {
                            // Voice numbers are 1-based; a value outside 1..maxVoices fails the
                            // pass.
                            thisVoice=DomTools.getIntText(voice);
                            thisVoice--;
                            if (thisVoice<0|| thisVoice>=maxVoices) return false;
                            // reuse staff and layer already assigned to this voice
                            if (noChord && voiceStaff[thisVoice]>=0)
                            {
                                event.setStaff(voiceStaff[thisVoice]);
                                event.setLayer(voiceLayer[thisVoice]);
                                event.setSlot((short) (part.getStartSlot()+voiceStaff[thisVoice]));
                                staffLayerSet=true;
                            }
                        }
                    }
                    // get displayStaff
                    Element staffElement = DomTools.getFirstChild(e,"staff");
                    // Without a staff child, the previous staff is used, or 0 if there is none. A
                    // new voice's first entry claims that staff's next free layer. For example, a
                    // staff using 1 layer gives the voice layer 1 and raises the count to 2.
                    if (staffElement == null)
                    {
                        if (staffLayerSet)
                            event.setDisplayStaff(event.getStaff());
                        else
                        {
                            event.setStaff(lastStaff> 0 ? lastStaff : 0);
                            event.setDisplayStaff(event.getStaff());
                            event.setSlot((short) (part.getStartSlot()+event.getStaff()));
                            if (noteOrForward && noChord)
                            {
                                event.setLayer(part.getLayers(event.getStaff()));
                                voiceStaff[thisVoice]=event.getStaff();
                                voiceLayer[thisVoice]=event.getLayer();
                                part.setLayers(event.getStaff(),
                                    (short)(part.getLayers(event.getStaff())+1));
                            }
                            // backup & continuation chords
                            else
                                event.setLayer(lastLayer);
                        }
                    }
                    else
                    {
                        // Clamps the staff into 1..partStaves before converting to 0-based.
                        short displayStaff = DomTools.getShortText(staffElement);
                        if (displayStaff <=0) displayStaff=1;
                        else if (displayStaff > partStaves) displayStaff=partStaves;
                        event.setDisplayStaff((short)(displayStaff - 1));
                        if (!staffLayerSet)
                        {
                            // Chord members follow the previous staff. New entries use their own
                            // displayed staff and claim its next free layer.
                            event.setStaff(noChord ? event.getDisplayStaff() : lastStaff);
                            event.setSlot((short) (part.getStartSlot()+event.getStaff()));
                            if (noteOrForward && noChord)
                            {
                                event.setLayer(part.getLayers(event.getStaff()));
                                voiceStaff[thisVoice]=event.getStaff();
                                voiceLayer[thisVoice] =part.getLayers(event.getStaff());
                                part.setLayers(event.getStaff(),
                                    (short)(voiceLayer[thisVoice]+1));
                            }
                            // backup & continuation chords
                            else
                                event.setLayer(lastLayer);
                        }
                   }
                    short thisStaff=event.getStaff();
                    short thisLayer=event.getLayer();
                    short thisSlot=event.getSlot();
                    short thisDisplayStaff=event.getDisplayStaff();
                    // New entries start at their layer's own total. Chord members reuse the
                    // previous start.
                    if (part.getDivisions()!=0 && thisLayer<MAX_LAYERS)
                    {
                        if (noChord)
                        event.setStart(Duration.getEdus(divisions[thisStaff][thisLayer],
                            part.getDivisions()));
                        else
                            event.setStart(lastStart);

                    }
                    else
                        event.setStart(0); // Finale adjusts non-timed
                    // Each voice's layer must keep pace with the shared counter. A layer ahead of
                    // the counter means out-of-order input and fails the pass. A layer behind gets
                    // a hidden filler event first: a layer at 4 with the counter at 10 gets a
                    // filler of 6 divisions, and the note then starts at 10.
                    if (noteOrForward && noChord)
                    {
                        if (thisLayer>=MAX_LAYERS)
                            event.setNoOutput(true);
                        else
                        {
                            int layerDivisions=divisions[thisStaff][thisLayer]; // [staff][layer]
                            if (layerDivisions>counter)
                                return false; // note/forward out of order
                            else if (layerDivisions<counter)
                            { // add filler forward to reach the counter
                                // The filler has no element and holds only the converted gap
                                // length.
                                event.setElement(null);
                                event.setFinaleDuration((short)
                                    Duration.getEdus(counter-layerDivisions,part.getDivisions()));
                                event.setNewEntry(true);
                                addEntryCount(thisStaff,thisLayer,false);
                                // place forward before note
                                events.add(event);
                                divisions[thisStaff][thisLayer]=counter;
                                // place note after forward
                                event=new ModifiableXmlEvent();
                                event.setElement(e);
                                event.setStaff(thisStaff);
                                event.setLayer(thisLayer);
                                event.setSlot(thisSlot);
                                event.setDisplayStaff(thisDisplayStaff);
                                event.setStart(Duration.getEdus(counter,part.getDivisions()));
                            }
                        }
                    }
                    int thisDuration=DomTools.getDuration(e);
                    event.setXmlDuration(thisDuration);
                    if (tagName.equals("note"))
                    {
                        // On staves without notes, entries still advance the counter so later
                        // voices stay aligned.
                        if (!haveNotes[thisStaff] && !haveNotes[thisDisplayStaff])
                        {
                            if (noChord)
                                counter+=thisDuration;
                        }
                        else
                        {
                        boolean visible =
                            !e.getAttribute("print-object").equals("no");
                        Element type = DomTools.getFirstChild(e,"type");
                        // for grace status
                        Element cue = DomTools.getFirstChild(e,"cue");
                        if (noChord && thisLayer<MAX_LAYERS)
                        {
                           	event.setNewEntry(true);
                         	addEntryCount(thisStaff,thisLayer,visible);
                         	if (type==null)
                         	{ // get from duration
                         	    Element timeMod=DomTools.getFirstChild(
                                    e,"time-modification");
                                event.setFinaleDuration((short)Duration.getEdus(
                                    thisDuration,part.getDivisions(),timeMod));
                         	}
                        	else
                        	{ // get from type
                         	    String xmlType=DomTools.getText(type);
                                int xmlDots=e.getElementsByTagName("dot").getLength();
                                event.setFinaleDuration((short)Duration.symbolicEdus(
                                    xmlType,xmlDots));
                         	}
                         	// Rest detection here uses DomTools.getFirstOfAll, while assignByNote
                         	// uses getFirstChild.
                         	Element rest=DomTools.getFirstOfAll(e,"rest");
                         	if (rest==null) event.setNewNote(true);
                         	divisions[thisStaff][thisLayer]+=thisDuration;
                         	if (divisions[thisStaff][thisLayer]>maxDivisions)
                         	    maxDivisions=divisions[thisStaff][thisLayer];
                         	// The counter advances together with the layer, so the next voice's
                         	// entry is checked against this position.
                         	counter+=thisDuration;
							// for grace status
                            if (type!=null && type.hasAttribute("size"))
                                event.setCueSize(type.getAttribute("size").equals("cue"));
                            else
                                event.setCueSize(cue!=null);
                            lastEntryEvent=event;
                        }
                        else
                        {
                            if (thisLayer<MAX_LAYERS)
                            {
                                event.setNewNote(true);
					            // for grace status
                                if (lastEntryEvent!=null && lastEntryEvent.isCueSize())
                                {
                                    if (type!=null && type.hasAttribute("size"))
                                    {
                                        boolean isCue=type.getAttribute("size").equals("cue");
                                        event.setCueSize(isCue);
                                        if (!isCue) lastEntryEvent.setCueSize(false);
                                    }
                                    else
                                    {
                                        event.setCueSize(cue!=null);
                                        if (cue==null) lastEntryEvent.setCueSize(false);

                                    }
                                }
                            }
                            else // >= MAX_LAYERS
                            {
                                layerOverflow=true;
                                // An entry on an overflow layer is not counted but still advances
                                // the counter.
                                if (noChord)
                                    counter+=thisDuration;
                            }
                        }
                        }
                    }
                    else if (tagName.equals("attributes"))
                    {
                        Element xmlDivisions=DomTools.getFirstChild(e,"divisions");
                        if (xmlDivisions!=null)
                        {
                            int newDivisions=DomTools.getIntText(xmlDivisions);
                            if (newDivisions!=0)
                            {
                                part.setDivisions(newDivisions);
                                if (divisions[thisStaff][thisLayer]>0)
                                    midMeasureDivisionChange=true;
                            }
                        }
                        // The divisions are updated before this start is computed, so the start
                        // uses the new value.
                        event.setStart(Duration.getEdus(counter,part.getDivisions()));
                    }
                    else if (tagName.equals("backup"))
                    {
                        // Backups only move the counter, never below 0, and are not output. Gaps
                        // are covered by filler events instead.
                        counter-=thisDuration;
                        if (counter<0) counter=0;
                        event.setNoOutput(true);
                        if (thisDuration>0 && midMeasureDivisionChange)
                            backupOverMidMeasureDivisionChange=true;
                    }
                    else if (tagName.equals("forward"))
                    {
						// A voiced forward on a staff with notes becomes a hidden entry. Every
						// forward advances the counter.
						if (noteOrForward)
                        {
                            if ((haveNotes[thisStaff] || haveNotes[thisDisplayStaff])
                                && thisLayer<MAX_LAYERS)
                            {
                               	event.setNewEntry(true);
                               	addEntryCount(thisStaff,thisLayer,false);
                                event.setFinaleDuration((short)Duration.getEdus(
                                    thisDuration,part.getDivisions()));
                                divisions[thisStaff][thisLayer]+=thisDuration;
                                if (divisions[thisStaff][thisLayer]>maxDivisions)
                                    maxDivisions=divisions[thisStaff][thisLayer];
                            }
                        }
                        else // forward without voice
                        	event.setNoOutput(true);
                        counter+=thisDuration;
                        if (counter>maxDivisions)
                            maxDivisions=counter;
                    }
                    else if (tagName.equals("direction"))
                    {
                        if (DomTools.hasRepeatSound(e))
                            event.setNoOutput(true);
                        // Non-note elements are timed by the counter rather than by any layer.
                        event.setStart(Duration.getEdus(counter,part.getDivisions()));
                    }
                    else if (tagName.equals("harmony") ||
                        tagName.equals("barline") ||
                        tagName.equals("sound") ||
                        tagName.equals("print"))
                        event.setStart(Duration.getEdus(counter,part.getDivisions()));
                    else
                    {
                        event.setNoOutput(true);
                        event.setStart(Duration.getEdus(counter,part.getDivisions()));
                    }
                    events.add(event);
                    lastStaff=thisStaff;
                    lastLayer=thisLayer;
                    lastStart=event.getStart();
                } // end if element node
            }
        }
    	catch (Exception e)
    	{
        	throw new DoletRuntimeException(e,"XmlEvents assignByVoice");
        }
        checkForExceptions(part);
        // Reaching here means every note had a usable voice and stayed in order.
        return true;
    }

    // report layer overflow and mid-measure division change alerts
    private void checkForExceptions(PartFromXml part)
        throws DoletException
    {
        // Only one alert is raised per measure, and layer overflow takes precedence over the
        // division-change alert. Both messages include the Finale measure and the start slot.
        if (layerOverflow)
        {
            Object[] arguments={(int)MAX_LAYERS,(int)part.getFinaleMeasure(),(int)part.getStartSlot()};
            String message=fx.formatMessage("TooManyLayers",arguments)+' '+
                fx.formatMessage("MayOccurLater",null);
            throw new DoletException(message);
        }
        else if (backupOverMidMeasureDivisionChange)
        {
            Object[] arguments={(int)part.getFinaleMeasure(),(int)part.getStartSlot()};
            String message=fx.formatMessage("DivisionChange",arguments)+' '+
                fx.formatMessage("MayOccurLater",null);
            throw new DoletException(message);
        }
    }

    // has nominal matching forward duration for an XML backup
    private int matchingForward(Element element,int duration)
    {
        try
        {
            // Returns the next sibling forward's duration only when that forward has no staff
            // child and is no longer than the backup. A negative duration counts as 0, and any
            // other case returns 0.
            Element next=DomTools.nextElementSibling(element);
            int result=0;
            if (next!=null && next.getTagName().equals("forward"))
            {
                Element staff=DomTools.getFirstChild(next,"staff");
                if (staff==null)
                {
                    int nextDuration=DomTools.getDuration(next);
                    if (duration>=nextDuration)
                    {
                        result=nextDuration;
                        if (result<0) result=0;
                    }
                }
            }
            return result;
        }
        catch (Exception e)
    	{
        	throw new DoletRuntimeException(e,"XmlEvents matchingForward");
        }
    }

    // clear counts and layers - pass PartFromXml to set its layers
    private void resetEntriesAndLayers(PartFromXml part)
    {
        // Per-measure reset shared by both passes; also zeroes the current layer of each of the
        // first staves staves on the part.
        try
        {
            // set layers on part to zero
            for (int i=0;i<staves;i++)
            {
                part.setLayers(i,(short)0);
                Arrays.fill(entries[i],0);
                Arrays.fill(visibleEntries[i],0);
            }
            Arrays.fill(layers,(short)0);
            Arrays.fill(visibleLayers,(short)0);
            maxDivisions=0;
        }
        catch (Exception e)
    	{
        	throw new DoletRuntimeException(e,"XmlEvents resetEntriesAndLayers");
        }
    }

    // rewrite measure by voices if found, else by notes
	void assign(Element measure,PartFromXml part)
        throws DoletException
	{
		try
        {
  			// Either pass may change the part's divisions through attributes elements. Saving them
  			// lets a failed voice pass be undone and lets the incoming value be restored
  			// afterwards.
  			int originalPartDivisions=part.getDivisions();
			events.clear();
            // The voice pass is tried only when the part reports voices.
            if (part.getVoices().getCount()>0)
            {
    			byVoice=assignByVoice(measure,part);
				// On failure, events from the partial voice pass are discarded and the divisions
				// restored, so assignByNote starts clean.
				if (!byVoice)
				{
			        events.clear();
			        part.setDivisions(originalPartDivisions);
			        assignByNote(measure,part);
			    }
            }
            else
            {
                byVoice = false;
                assignByNote(measure, part);
            }

	        // Restores the incoming divisions even after a mid-measure change.
	        part.setDivisions(originalPartDivisions);
    	}
		catch (DoletException e) { throw e; } // allow overflow
        catch (Exception e)
    	{
        	throw new DoletRuntimeException(e,"XmlEvents assign");
        }
	}

    // return true for staves with notes
	static boolean[] checkForNotes(Element measure,int staves)
	{
		try
        {
			Document doc=measure.getOwnerDocument();
			DocumentTraversal traversal=(DocumentTraversal)doc;
			boolean[] haveNotes=new boolean[staves];
			// One filter is reused. Each pass walks every element under the measure, and the
			// filter's count after the walk decides the flag.
			NoteForwardFilter filter=new NoteForwardFilter((short)0,true);
			// With a single staff, the filter keeps its initial staff 0 and no-staff setting.
			if (staves==1)
			{	
				NodeIterator ni=traversal.createNodeIterator(
   					measure,NodeFilter.SHOW_ELEMENT,filter,true);
				while (ni.nextNode()!=null);
				ni.detach();
				haveNotes[0]=filter.getCount()>0;
			}
			else
			{
				for (int i=0;i<staves;i++)
				{
					filter.setStaff((short)(i+1));
    				// The no-staff flag is passed true only for the first staff. This matches
    				// assignByNote, which puts staffless notes on staff 1.
    				filter.setNoStaff(i==0);
					NodeIterator ni=traversal.createNodeIterator(
   						measure,NodeFilter.SHOW_ELEMENT,filter,true);
					while (ni.nextNode()!=null);
					ni.detach();
					haveNotes[i]=filter.getCount()>0;
					// Clears the filter's count so each staff is judged on its own.
					filter.reset(); // next staff
				}
			}
			return haveNotes;
		}
        catch (Exception e)
    	{
        	throw new DoletRuntimeException(e,"XmlEvents checkForNotes");
        }

	}
}
