package com.talvovia.finaletools;

/**
 * Multi-staff Instrument Definitions {@link (OtherTag)
 * OT_MULTI_STAFF_INST_GROUP}. Relates multiple staves to a single instrument
 * group (<em>not</em> a staff group).
 * <p/>
 * The instrument group start staff (<code>StaffGroupID</code>) is a number representing 
 * a staff number. This might be the group to which all three of the staves belong, or 
 * there might be two (or even three) instrument groups for the same grouping of staves.
 * <p/>
 * Example:<br/> There are three staves:
 * <ul>
 * <li>staff instance 1
 * <li>staff instance 2
 * <li>staff instance 3
 * </ul>
 * <p/>
 * Start-staff instance for the instrument group is 1<br/>
 * First staff of the three staves in the instrument group = staff instance 1 <br/>
 * Second staff of the three staves in the instrument group = staff instance 2<br/>
 * Third staff of the three staves in the instrument group = staff instance 3
 * 
 */
final class MultiStaffInstGroup extends OtherNoInci {
	/**
	 * First staff in multi-staff instrument (0 = none).
	 * @TaggedValue
	 */
	private short staffNum1=0;

	/**
	 * Second staff in multi-staff instrument (0 = none).
	 * @TaggedValue
	 */
	private short staffNum2=0;

	/**
	 * Third staff in multi-staff instrument (0 = none).
	 * @TaggedValue
	 */
	private short staffNum3=0;

    /**
     * Class number of base staff where instrument group starts.
     * @TaggedValue
     */
	private short staffGroupID=0;
	/**
	 * Kept for the slot lookups in matches.
	 */
	private final Pdk fx;
    MultiStaffInstGroup(Pdk fx){
		super(fx, Extag.OT_MULTI_STAFF_INST_GROUP);
		this.fx=fx;
	} 
	/**
	 * @return the staffNum1
	 */
	short getStaffNum1() {
		return staffNum1;
	}
	/**
	 * @param staffNum1 the staffNum1 to set
	 */
	void setStaffNum1(short staffNum1) {
		this.staffNum1 = staffNum1;
	}
	/**
	 * @return the staffNum2
	 */
	short getStaffNum2() {
		return staffNum2;
	}
	/**
	 * @param staffNum2 the staffNum2 to set
	 */
	void setStaffNum2(short staffNum2) {
		this.staffNum2 = staffNum2;
	}
	/**
	 * @return the staffNum3
	 */
	short getStaffNum3() {
		return staffNum3;
	}
	/**
	 * @param staffNum3 the staffNum3 to set
	 */
	void setStaffNum3(short staffNum3) {
		this.staffNum3 = staffNum3;
	}
	/**
	 * @return the staffGroupID
	 */
	short getStaffGroupID() {
		return staffGroupID;
	}
	/**
	 * @param staffGroupID the staffGroupID to set
	 */
	void setStaffGroupID(short staffGroupID) {
		this.staffGroupID = staffGroupID;
	}
	
	/**
	 * Counts the non-zero staff slots. Negative values are not counted, but a gap such as only
	 * staffNum3 still counts as 1.
	 */
	int getSize(){
		int size = 0;
		if(this.staffNum1>0)size++;
		if(this.staffNum2>0)size++;
		if(this.staffNum3>0)size++;
		return size;
	}
	
	/**
	 * With staffNum 0, this is true for any empty slot. matches avoids that case only when a group
	 * end is 0 and the group has no empty slot.
	 */
	boolean includes(short staffNum){
		return staffNum==this.staffNum1||
				staffNum==this.staffNum2||
				staffNum==this.staffNum3;
	}
	
	boolean matches(GroupSpec ng, boolean exact){
		try {
			int size=getSize();
			short slot1;
			short slot2;
			short slot3;
			short startNgSlot;
			short endNgSlot;
			// A null group or a group with no staves never matches.
			if(ng==null||size==0)
				return false;
			short startInst = ng.getStartInst();
			short endInst = ng.getEndInst();
			// Both ends of the group must be among this instrument's staves.
			if(!(includes(startInst)&&includes(endInst)))
				return false;
			switch(size){
			case(1):
				// A one-staff instrument matches only a group that starts and ends on that staff.
				return startInst==endInst;
			case(2):
				// With two staves that contain both ends, different ends mean the group spans
				// exactly these two staves.
				return startInst!=endInst;
			default:
				// With three staves, the check compares score order (slots) instead of instance
				// numbers.
				slot1 = fx.instToSlot(this.staffNum1);
				slot2 = fx.instToSlot(this.staffNum2);
				slot3 = fx.instToSlot(this.staffNum3);
				startNgSlot = fx.instToSlot(startInst);
				endNgSlot=fx.instToSlot(endInst);				
			}
			if(slot1<startNgSlot||slot2<startNgSlot||slot3<startNgSlot)
				return false;
			// When not exact, one extra slot past the group end is allowed. For example, with an
			// end slot of 4, a staff in slot 5 still matches.
			if(!exact)
				endNgSlot++;
			return slot1<=endNgSlot&&slot2<=endNgSlot&&slot3<=endNgSlot;
		} catch (Exception e) {
			throw new DoletRuntimeException(e, "MultiStaffInstGroup matches");
		}
	}
}
