package com.talvovia.finaletools;

import com.talvovia.util.IntIntHashMap;

import java.util.ArrayList;

import org.w3c.dom.Document;

// collects the staff groups of the Finale file for output
//
// duplicate groups are dropped or replaced, and groups whose start measure
// conflicts with groups already collected on the same slots are skipped
final class OutputGroups {

    private final Pdk fx_;
    private final Version version_;
    private final Document doc_;                        // forwarded into individual GroupSpec
    private final short instruments_;
    private final short firstMeas_[];         
    /**
     * Index 0 exists only so the slot numbers can be used directly as indexes. It always stays
     * empty.
     */
    private final ArrayList<ArrayList<GroupSpec>> groupsPerStartSlot_; // [slot][index of ng for slot] (slot 1-based)
    /**
     * Holds the same instances as the per-slot lists, in the order they were taken. A replacement
     * must update both.
     */
    private final ArrayList<GroupSpec> globalGroups_ = new ArrayList<>();                // points to reference instances in groupsPerStartSlot_
    

    
    OutputGroups(Pdk fx, Version version, Document doc, short instruments) {
        fx_ = fx;
        version_ = version;
        doc_ = doc;
        instruments_ = instruments;
        // Per slot, the start measure of the last group taken that covers the slot. 0 means no
        // group yet.
        firstMeas_ = new short[instruments_ + 1]; // 0 not used
        groupsPerStartSlot_ = new ArrayList<>(instruments_ + 1);                          // allocate 0 to keep indexing straight with slot
        for (int i = 0; i <= instruments_; i++) {
            groupsPerStartSlot_.add(new ArrayList<GroupSpec>());
        }
    }
    
    
    // does the group ng already exist in the group list for slot <firstSlot>?
    // return 0-based position in group list if found (to overwrite) or -1 if no duplicate found
    private int duplicateFound(GroupSpec ng, int firstSlot) {
        
        try {
            // Slots outside 0..instruments_ cannot have a list and are treated as having no
            // duplicate.
            if (firstSlot < 0 || firstSlot > instruments_) {
                return -1;
            }
            if (groupsPerStartSlot_.get(firstSlot).isEmpty()) {       // check if data for this slot exists at all
                return -1;
            }
            int len = groupsPerStartSlot_.get(firstSlot).size();     // check current list for duplicate
            for (int i = 0; i < len; i++) {
                GroupSpec existingNg = groupsPerStartSlot_.get(firstSlot).get(i);
                if (ng.sameForXml(existingNg)) {
                    return i;
                }
            }
            return -1;
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "OutputGroups duplicateFound");
        }
    }
    
    
    
    // collect the groups:
    // - groups of multistaff instruments and groups starting at measure 1 are always taken,
    //   a duplicate of them may replace the group found before
    // - other groups are only taken if their start measure doesn't conflict with the
    //   start measure of groups already collected on the same slots
    void initialize() {
        
        try {
            short ngCmper1 = 0;
            short ngCmper2 = 0;
            boolean ngOK = true;
            
            IntIntHashMap multiStaffGroupSpec = new IntIntHashMap();
            // Maps staff group ID to the multistaff instrument cmper. This is used to recognize
            // groups that belong to a multistaff instrument.
            if (version_.GE(Version.FIN_2012)) {                // for Finale releases 2012 and up do a MultiStaffInstGroup scan first
                MultiStaffInstGroup mg = new MultiStaffInstGroup(fx_);
                boolean mgOK = true;
                short mgCmper = 0;
                while (mgOK) {
                    mgOK = mg.next(mgCmper);
                    if (mgOK) {
                        // next() returning the same cmper again marks the end of the records.
                        if (mg.getCmper() == mgCmper) {         // no further record, done
                            mgOK = false;
                        } else {
                            mgCmper = mg.getCmper();
                            multiStaffGroupSpec.put(mg.getStaffGroupID(), mgCmper);
                        }
                    }
                }
            }
            while (ngOK) {
                GroupSpec ng = new GroupSpec(fx_, version_);
                ng.setDocument(doc_);              // pass on document
                // Records are iterated from the previous (cmper1, cmper2) pair.
                ngOK = ng.next(ngCmper1, ngCmper2);
                if (ngOK) {
                    ngCmper1 = ng.getCmper1();
                    ngCmper2 = ng.getCmper2();
                    // Iteration stops at the first record whose cmper1 is above 0.
                    if (ngCmper1 > 0) {                             // only groups with cmper1 0 are taken
                        ngOK = false;
                    }
                }
                // Groups with start measure 0 are read past but never taken.
                if (ngOK				            // only import if OK to get in doc
                &&  ng.getStartMeas() > 0) {
                    short firstSlot = fx_.instToSlot(ng.getStartInst());
                    short endSlot = fx_.instToSlot(ng.getEndInst());
                    // Slots are clamped to 1..instruments_ so the per-slot arrays are never
                    // indexed out of range.
                    if (firstSlot < 1) {
                        firstSlot = 1;
                    }
                    if (endSlot > instruments_) {
                        endSlot = instruments_;
                    }
                    // These groups bypass the start-measure conflict check below.
                    if (multiStaffGroupSpec.containsKey(ngCmper2)     // multistaff instrument group
                    || ng.getStartMeas() == 1) {                        // or group starting at measure 1
                        int duplicateIndex = duplicateFound(ng, firstSlot);
                        if (duplicateIndex < 0) {
                            globalGroups_.add(ng);
                            groupsPerStartSlot_.get(firstSlot).add(ng);
                            for (int i = firstSlot; i <= endSlot; i++) {
                                firstMeas_[i] = ng.getStartMeas();
                            }
                        } else {                                        // duplicate: decide whether new group replaces old one
                            GroupSpec oldNg = groupsPerStartSlot_.get(firstSlot).get(duplicateIndex);
                            // A group starting at measure 1 wins over a duplicate that does not.
                            // Otherwise, a multistaff group replaces the old one unless only the
                            // old one starts at measure 1.
                            boolean replaceNg = ng.getStartMeas() == 1 && oldNg.getStartMeas() != 1;
                            if (!replaceNg) {
                                replaceNg = multiStaffGroupSpec.containsKey(ng.getCmper2())
                                        && (ng.getStartMeas() == 1 || oldNg.getStartMeas() != 1);
                            }
                            if (replaceNg) {
                                // Find the old group in the global list by its (cmper1, cmper2)
                                // pair.
                                int globalGroupIndex = -1;
                                int len = globalGroups_.size();
                                for (int i = 0; i < len; i++) {
                                    GroupSpec globalGroup = globalGroups_.get(i);
                                    if (globalGroup.getCmper1() == oldNg.getCmper1()
                                    && globalGroup.getCmper2() == oldNg.getCmper2()) {
                                        globalGroupIndex = i;
                                        break;
                                    }
                                }
                                groupsPerStartSlot_.get(firstSlot).set(duplicateIndex, ng);
                                // firstMeas_ is updated only when the old group was found in the
                                // global list.
                                if (globalGroupIndex >= 0) {
                                    globalGroups_.set(globalGroupIndex, ng);
                                    for (int i = firstSlot; i <= endSlot; i++) {
                                        firstMeas_[i] = ng.getStartMeas();
                                    }
                                }
                            }
                        }
                    } else {
                        boolean okToAdd = true;
                        // The group is rejected if any covered slot already holds a different
                        // start measure. For example, if slot 3 already records measure 5, a group
                        // starting at measure 9 that covers slot 3 is skipped.
                        for (int i = firstSlot; i <= endSlot; i++) {
                            if (firstMeas_[i] != 0
                            &&  firstMeas_[i] != ng.getStartMeas()) {
                                okToAdd = false;
                            }
                        }
                        if (okToAdd) {
                            // Unlike the branch above, a duplicate here is simply dropped and
                            // never replaces the existing group.
                            int duplicateIndex = duplicateFound(ng, firstSlot);
                            if (duplicateIndex < 0) {
                                globalGroups_.add(ng);
                                groupsPerStartSlot_.get(firstSlot).add(ng);
                                for (int i = firstSlot; i <= endSlot; i++) {
                                    firstMeas_[i] = ng.getStartMeas();
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "OutputGroups initialize");
        }
    }

 

    // count and deliver groups for xml output
    int getCount() {
        try {
            if (globalGroups_ == null)
                return 0;
            else
                return globalGroups_.size();
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "OutputGroups getCount");
        }
    } 

    GroupSpec getGroup(int i) {
        try {
            if (globalGroups_ == null
            || i < 0
            || i >= globalGroups_.size()) {
                return null;
            } else {
                return globalGroups_.get(i);
            }
        } catch (Exception e) {
            throw new DoletRuntimeException(e, "OutputGroups getGroup");
        }
    }

} // final class OutputGroups
