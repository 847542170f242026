package com.talvovia.finaletools;

import com.talvovia.util.IntIntHashMap;
import java.util.HashSet;
import java.util.Set;

import org.w3c.dom.Comment;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public final class FinaleToXml {
    private final IntIntHashMap repeatIdMeasures = new IntIntHashMap(-1); // map from exp.getRepnum to measureCmper
    
    private final Set<Short> measGraphicMeasures = new HashSet<>();
    
    private Document doc = null;

    private Element root = null;

    // This is used to determine which system each measure is on
    private short[] whichSystem = null;

    private final Pdk fx;

    private short instruments = 0;
    
    private short measures = 0;

    private short parts = 0;

    private final Version version;

    private int saveVersion = 31;

    private PartToXml[] xmlParts = null;

    private short[] partNumbers = null;
    
    private MeasureItems[] items = null;

    private MeasureItems[][] layerItems = null;

    private final Set<Short> sxItems = new HashSet<>();

    private final IntIntHashMap instToPart = new IntIntHashMap(-1); // map from instNo to part number

    private final int MAX_LAYERS;

    /**
     * Each measure-based smart shape is turned into items at its start and end measures, and at
     * most once per shape number.
     */
    private void initializeMeasureShape(SmartShapeMeasMark mx) {
    	try {
            short sxCmper = mx.getShapeNum();

            // Check for duplicates
            if (sxItems.contains(sxCmper)) {
                return;
            }

            SmartShape sx = new SmartShape(fx,version);
            boolean ok = sx.load(mx.getShapeNum());
            if (!ok) return;
            if (sx.isEntryBased()) return; // only create items for measure-based shapes
            // Shapes that start or end past the last measure are dropped whole, so no item is ever
            // created for only one end of a shape.
            if (sx.getStartMeas() > measures) return;
            if (sx.getEndMeas() > measures) return;
            if (sx.isHidden()) return;

            MeasureItem item = new MeasureItem(fx,version,"Sx",sxCmper,(short)0,
                    sx.getStartMeas(),sx.getStartEduEntry(),!sx.isOctaveShape(),this);
            short inst = sx.getStartInst();
            short slot = fx.instToSlot(inst);
            // Slots outside 1..instruments have no entry in items and are skipped quietly. The
            // same check guards every item added in this class.
            if (slot > 0 && slot <= instruments) items[slot-1].getItems().add(item);

            // The center text item is attached to the start slot only, so it is created only when
            // the shape begins and ends on one instrument.
            if (sx.hasCenterFullText() && sx.getStartInst() == sx.getEndInst()) { // only when the shape stays on one instrument
                if (slot > 0 && slot <= instruments) {
                    item = MeasureItem.createForCenterText(fx,version,sx,this);
                    if (item != null) items[slot-1].getItems().add(item);
                }
            }

            // Inci 0 marks the start item and inci 1 the end item of the same shape number.
            item = new MeasureItem(fx,version,"Sx",sxCmper,(short)1,
                    sx.getEndMeas(),sx.getEndEduEntry(),!sx.isOctaveShape(),this);
            inst = sx.getEndInst();
            slot = fx.instToSlot(inst);
            if (slot > 0 && slot <= instruments) items[slot-1].getItems().add(item);

            // The shape is recorded only after both ends are processed. Shapes rejected above are
            // not recorded, so a later mark for the same shape loads and checks it again.
            sxItems.add(sxCmper);
    	}
        catch (Exception e) {
    		throw new DoletRuntimeException(e,"FinaleToXml initializeMeasureShape");
    	}
    }

    private void initializeMeasureText(MeasureText mt, BeatChart bc) {
    	try {
            if (mt.isAnnotation()) return;

            MeasureItem item = new MeasureItem(fx,version,"mt",mt.getCmper1(),mt.getInci(),
                    mt.getCmper2(),mt.getXdisp(),true,this);
            short inst = mt.getCmper1();
            short slot = fx.instToSlot(inst);
            if (slot > 0 && slot <= instruments) items[slot-1].getItems().add(item);
    	}
        catch (Exception e) {
    		throw new DoletRuntimeException(e,"FinaleToXml initializeMeasureText");
    	}
    }
    
    private void initializeMeasGraphic(MeasGraphic mg, BeatChart bc) {
    	try {
            if (mg.isHidden()) return;
            short thisMeasure = mg.getCmper2();

            // Used when the system can't be loaded, in place of the system's horizontal percent. A
            // loaded value is stored in hundredths of a percent, so 15000 becomes a factor of 1.5.
            double horzPercent = 1.5; // fallback when the system can't be loaded
            StaffSystemSpec ss = new StaffSystemSpec(fx,version);
            // whichSystem is indexed directly by measure number, so it must be filled and sized
            // past the highest measure a graphic refers to.
            boolean ssOK = ss.load(whichSystem[thisMeasure]);
            if (ssOK) horzPercent = ss.getHorzPercent()/10000.0;

            int thisEdu = 0;
            // The graphic's left offset is scaled by the system's horizontal percent before it is
            // mapped to a beat position. With a left of 200 and a factor of 1.5, the evpu is 300.
            int thisEvpu = (int) Math.round(mg.getLeft()*horzPercent);
            int targetEdu = bc.closestEduFromEvpu(thisEvpu);

            MeasureItem item = new MeasureItem(fx,version);
            item.setCmper(mg.getCmper1());
            item.setType("mg");
            item.setMeasure(thisMeasure);
            item.setInci(mg.getInci());
            item.setEdu(thisEdu);
            item.setTargetEdu(targetEdu);
            item.setEvpu(thisEvpu);

            short inst = mg.getCmper1();
            short slot = fx.instToSlot(inst);
            if (slot > 0 && slot <= instruments) items[slot-1].getItems().add(item);
    	}
        catch (Exception e) {
    		throw new DoletRuntimeException(e,"FinaleToXml initializeMeasGraphic");
    	}
    }
    
    private void initializeMeasGraphicMeasures() {
    	try {
            short mgCmper1 = 0;
            short mgCmper2 = 0;
            short mgInci = 0;
            
            // Collect the measures that hold measure graphics
                
            MeasGraphic mg = null;
            boolean ok = true;
            mg = new MeasGraphic(fx,version);
            while (ok) {
                // Each call continues the iteration from the last keys seen, so the three keys
                // must be updated from the current record before the next call.
                ok = mg.next(mgCmper1,mgCmper2,mgInci);
                if (ok) {
                    mgCmper1 = mg.getCmper1();
                    mgCmper2 = mg.getCmper2();
                    mgInci = mg.getInci();
                    if (! measGraphicMeasures.contains(mgCmper2)) {
                        measGraphicMeasures.add(mgCmper2);
                    }
                }
            }
    	}
        catch (Exception e) {
    		throw new DoletRuntimeException(e,"FinaleToXml initializeMeasGraphicMeasures");
    	}
    }
    
    private void initializeRepeatIdMeasures() {
    	try {
            short ruCmper = 0;
            short ruInci = 0;
            
            // Map each repeat number to the first measure that has it
                
            TextRepeat ru = null;
            boolean ok = true;
            ru = new TextRepeat(fx,version);
            while (ok) {
                // Iteration is keyed on cmper and inci, which must be copied back from each
                // record. Because records come in iteration order, the first measure kept per
                // repeat number depends on that order.
                ok = ru.next(ruCmper,ruInci);
                if (ok) {
                    ruCmper = ru.getCmper();
                    ruInci = ru.getInci();
                    if (! repeatIdMeasures.containsKey(ru.getRepnum())) { // keep only first repeat for each repeat number
                        repeatIdMeasures.put(ru.getRepnum(),ruCmper);
                    }
                }
            }
    	}
        catch (Exception e) {
    		throw new DoletRuntimeException(e,"FinaleToXml initializeRepeatIdMeasures");
    	}
    }
    
    private void initializeScoreExpression(ScoreExpression dy, BeatChart bc) {
    	try {
            Expression thisExp;
            if (dy.isShapeObject()) thisExp = new ShapeExpression(fx,version);
            else thisExp = new TextExpression(fx,version);
            thisExp.load(dy.getDynumber());
            
            // Skip hidden expressions that have no playback
            if (dy.isAssignHide() && !thisExp.hasPlayback(saveVersion < 20)) return;

            int thisEdu;
            // One item is built per instrument slot, so index i stands for slot i+1.
            // addItemsViaStaffAssign then decides which slots actually receive one.
            MeasureItem[] dyItems = new MeasureItem[instruments];
            short cmper = dy.getCmper();
            for (int i = 0; i < instruments; ++i) {
                thisEdu = dy.getHorzEduOff();
                // A measure alignment of 0 pins the item to the start of the measure. Alignment 6
                // replaces the horizontal offset with the default position. Any other alignment
                // adds the default position to the offset.
                if (thisExp.getMeasAlign() == 0) {
                    thisEdu = 0;
                }
                else if (thisExp.getMeasAlign() == 6) {
                    thisEdu = thisExp.getDefaultMeasX(thisEdu,fx.slotToInst((short)(i+1)),cmper);
                }
                else {
                    thisEdu += thisExp.getDefaultMeasX(thisEdu,fx.slotToInst((short)(i+1)),cmper);
                }
                dyItems[i] = new MeasureItem(fx,version,"DY",cmper,dy.getInci(),cmper,thisEdu,true,this);
                dyItems[i].setPlaybackOnly(dy.isAssignHide());
            }

            addItemsViaStaffAssign(dyItems,cmper,dy);
    	}
        catch (Exception e) {
    		throw new DoletRuntimeException(e,"FinaleToXml initializeScoreExpression");
    	}
    }

    private void initializeDummyPart() {
    	try {
            int arraySize = 1;
            // Partition 0 is the dummy part, and instrument 0 maps to it through instToPart.
            partNumbers = new short[arraySize]; // MusicXML part number-- 0 is dummy part
            items = new MeasureItems[arraySize];
            layerItems = new MeasureItems[arraySize][MAX_LAYERS];
            parts = 1;
            xmlParts = new PartToXml[parts];
            xmlParts[0] = new PartToXml(fx,(short)0,this); // 0 is dummy slot
            xmlParts[0].setDocument(doc);
            xmlParts[0].setNumber((short)1);
            xmlParts[0].setStartSlot((short)0);
            xmlParts[0].setStartStaff((short)0);
            xmlParts[0].setFinaleMeasure((short)1);
            xmlParts[0].setXmlMeasure("1");
            xmlParts[0].setPre2003Tab(false);
            partNumbers[0] = 0;
            instToPart.put(0,0);

            Element partList = doc.createElement("part-list");
            root.appendChild(partList);
            // The same separator comment is placed before the part and, cloned, after it. The
            // clone is needed because a DOM node can only have one parent.
            Comment comment = doc.createComment("=========================================================");
            root.appendChild(comment);
            
            String partName = "";
            // Part names are only read from 2012 and later versions. Older versions leave the name
            // empty.
            if (version.GE(Version.FIN_2012)) partName = fx.getPartName(fx.getCurrentPartID());
            xmlParts[0].initializeXml(partName, "", null, null, false); // this is the dummy part
            partList.appendChild(xmlParts[0].getScorePart());
            root.appendChild(xmlParts[0].getPart());
            root.appendChild(comment.cloneNode(true));
    	}
        catch (Exception e) {
    		throw new DoletRuntimeException(e,"FinaleToXml initializeDummyPart");
    	}
    }
}
