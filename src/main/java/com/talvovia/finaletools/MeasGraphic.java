package com.talvovia.finaletools;

import org.w3c.dom.Element;

/**
 * 
 * Detail subclass for graphics inserted in a measure.
 *
 */
class MeasGraphic extends Detail
{
	/**
	 * Constructs an instance of this class.
	 * @param fx the Pdk in use
	 * @param version the Version of the Finale included in the pdk
	 */
	MeasGraphic(Pdk fx, Version version)
	{
		// Binds this record to the measure-graphic detail tag.
		super(fx, Extag.DT_MEAS_GRAPHIC, version);
		this.fx = fx;
		this.version = version;
	}
	
	/**
	 * Sets or clears a bit in the displayFlags field.
	 * @param bit the bit to set or clear
	 * @param value its new state
	 */
	private void setDisplayFlagBit(short bit, boolean value)
	{
		if (value)
			displayFlags |= bit;
		else
			displayFlags &= ~bit;
	}
	
	/**
	 * Sets or clears a set of bits in the displayFlags field.
	 * @param bits the bits to set or clear
	 * @param value the set of bits to be set or cleared
	 */
	private void setDisplayFlagBits(short bits, short value)
	{
		// The target bits are cleared first, then only the parts of value inside the mask are
		// copied in. For example, with bits 0x000F and value 0x0013, the mask keeps 0x0003 and bit
		// 0x0010 is left alone.
		displayFlags &= ~bits;
		displayFlags |= (value & bits);
	}

	/**
	 * Sets or clears a bit in the alignFlags field.
	 * @param bit the bit to set or clear
	 * @param value its new state
	 */
	private void setAlignFlagBit(short bit, boolean value)
	{
		if (value)
			alignFlags |= bit;
		else
			alignFlags &= ~bit;
	}
	
	/**
	 * Sets or clears a set of bits in the alignFlags field.
	 * @param bits the bits to set or clear
	 * @param value the set of bits to be set or cleared
	 */
	private void setAlignFlagBits(short bits, short value)
	{
		// Same masked replace as setDisplayFlagBits, applied to alignFlags.
		alignFlags &= ~bits;
		alignFlags |= (value & bits);
	}
	
	/**
	 * Sets or clears a bit in the rightPgAlignFlags field.
	 * @param bit the bit to set or clear
	 * @param value its new state
	 */
	private void setRightPgAlignFlagBit(short bit, boolean value)
	{
		if (value)
			rightPgAlignFlags |= bit;
		else
			rightPgAlignFlags &= ~bit;
	}
	
	/**
	 * Sets or clears a set of bits in the rightPgAlignFlags field.
	 * @param bits the bits to set or clear
	 * @param value the set of bits to be set or cleared
	 */
	private void setRightPgAlignFlagBits(short bits, short value)
	{
		// Same masked replace as setDisplayFlagBits, applied to rightPgAlignFlags.
		rightPgAlignFlags &= ~bits;
		rightPgAlignFlags |= (value & bits);
	}

	/**
	 * Returns the tgraphicVersion field.
	 * @return the tgraphicVersion field
	 */
	short getTgraphicVersion()
	{
		return tgraphicVersion;
	}
	
	/**
	 * Sets the tgraphicVersion field.
	 * @param tgraphicVersion the tgraphicVersion field
	 */
	void setTgraphicVersion(short tgraphicVersion)
	{
		this.tgraphicVersion = tgraphicVersion;
	}
	
	/**
	 * Returns the left field.
	 * @return the left field
	 */
	short getLeft()
	{
		return left;
	}
	
	/**
	 * Sets the left field.
	 * @param left the left field
	 */
	void setLeft(short left)
	{
		this.left = left;
	}
	
	/**
	 * Returns the bottom field.
	 * @return the bottom field
	 */
	short getBottom()
	{
		return bottom;
	}
	
	/**
	 * Sets the bottom field.
	 * @param bottom the bottom field
	 */
	void setBottom(short bottom)
	{
		this.bottom = bottom;
	}
	
	/**
	 * Returns the width field.
	 * @return the width field
	 */
	short getWidth()
	{
		return width;
	}
	
	/**
	 * Sets the width field.
	 * @param width the width field
	 */
	void setWidth(short width)
	{
		this.width = width;
	}
	
	/**
	 * Returns the height field.
	 * @return the height field
	 */
	short getHeight()
	{
		return height;
	}
	
	/**
	 * Sets the height field.
	 * @param height the height field
	 */
	void setHeight(short height)
	{
		this.height = height;
	}
	
	/**
	 * Returns the fDescID field.
	 * @return the fDescID field
	 */
	short getFDescID()
	{
		return fDescID;
	}
	
	/**
	 * Sets the fDescID field.
	 * @param fDescID the fDescID field
	 */
	void setFDescID(short fDescID)
	{
		this.fDescID = fDescID;
	}
	
	/**
	 * Returns the angle field.
	 * @return the angle field
	 */
	short getAngle()
	{
		return angle;
	}
	
	/**
	 * Sets the angle field.
	 * @param angle the angle field
	 */
	void setAngle(short angle)
	{
		this.angle = angle;
	}
	
	/**
	 * Returns the displayFlags field.
	 * @return the displayFlags field
	 */
	short getDisplayFlags()
	{
		return displayFlags;
	}
	
	/**
	 * Sets the displayFlags field.
	 * @param displayFlags the displayFlags field
	 */
	void setDisplayFlags(short displayFlags)
	{
		this.displayFlags = displayFlags;
	}
	
	/**
	 * Returns the alignFlags field.
	 * @return the alignFlags field
	 */
	short getAlignFlags()
	{
		return alignFlags;
	}
	
	/**
	 * Sets the alignFlags field.
	 * @param alignFlags the  alignFlags field
	 */
	void setAlignFlags(short alignFlags)
	{
		this.alignFlags = alignFlags;
	}
	
	/**
	 * Returns the start field.
	 * @return the start field
	 */
	short getStart()
	{
		return start;
	}
	
	/**
	 * Sets the start field.
	 * @param start the start field
	 */
	void setStart(short start)
	{
		this.start = start;
	}
	
	/**
	 * Returns the end field.
	 * @return the end field
	 */
	short getEnd()
	{
		return end;
	}
	
	/**
	 * Sets the end field.
	 * @param end the end field
	 */
	void setEnd(short end)
	{
		this.end = end;
	}
	
	/**
	 * Returns the savedRecord field.
	 * @return the savedRecord field
	 */
	short getSavedRecord()
	{
		return savedRecord;
	}
	
	/**
	 * Sets the savedRecord field.
	 * @param savedRecord the savedRecord field
	 */
	void setSavedRecord(short savedRecord)
	{
		this.savedRecord = savedRecord;
	}
	
	/**
	 * Returns the origWidth field.
	 * @return the origWidth field
	 */
	short getOrigWidth()
	{
		return origWidth;
	}
	
	/**
	 * Sets the origWidth field.
	 * @param origWidth the origWidth field
	 */
	void setOrigWidth(short origWidth)
	{
		this.origWidth = origWidth;
	}
	
	/**
	 * Returns the origHeight field.
	 * @return the origHeight field
	 */
	short getOrigHeight()
	{
		return origHeight;
	}
	
	/**
	 * Sets the origHeight field.
	 * @param origHeight the origHeight field
	 */
	void setOrigHeight(short origHeight)
	{
		this.origHeight = origHeight;
	}
	
	/**
	 * Returns the rightPgAlignFlags field.
	 * @return the rightPgAlignFlags field
	 */
	short getRightPgAlignFlags()
	{
		return rightPgAlignFlags;
	}
	
	/**
	 * Sets the rightPgAlignFlags field.
	 * @param rightPgAlignFlags the rightPgAlignFlags field
	 */
	void setRightPgAlignFlags(short rightPgAlignFlags)
	{
		this.rightPgAlignFlags = rightPgAlignFlags;
	}
	
	/**
	 * Returns the rightPgLeft field.
	 * @return the rightPgLeft field
	 */
	short getRightPgLeft()
	{
		return rightPgLeft;
	}
	
	/**
	 * Sets the rightPgLeft field.
	 * @param rightPgLeft the rightPgLeft field
	 */
	void setRightPgLeft(short rightPgLeft)
	{
		this.rightPgLeft = rightPgLeft;
	}
	
	/**
	 * Returns the rightPgBottom field.
	 * @return the rightPgBottom field
	 */
	short getRightPgBottom()
	{
		return rightPgBottom;
	}
	
	/**
	 * Sets the rightPgBottom field.
	 * @param rightPgBottom the rightPgBottom field
	 */
	void setRightPgBottom(short rightPgBottom)
	{
		this.rightPgBottom = rightPgBottom;
	}
	
	/**
	 * Returns the graphicCmper field.
	 * @return the graphicCmper field
	 */
	short getGraphicCmper()
	{
		return graphicCmper;
	}
	
	/**
	 * Sets the graphicCmper field.
	 * @param graphicCmper the graphicCmper field
	 */
	void setGraphicCmper(short graphicCmper)
	{
		this.graphicCmper = graphicCmper;
	}
	
	/**
	 * Returns the filePath field.
	 * @return the filePath field
	 */
	String getFilePath()
	{
		return filePath;
	}
	
	/**
	 * Sets the filePath field.
	 * @param filePath the filePath field
	 */
	void setFilePath(String filePath)
	{
		this.filePath = filePath;
	}

	/**
	 * Returns the fileType field.
	 * @return the fileType field
	 */
	short getFileType()
	{
		return fileType;
	}
	
	/**
	 * Sets the fileType field.
	 * @param fileType the fileType field
	 */
	void setFileType(short fileType)
	{
		this.fileType = fileType;
	}

	/**
	 * Returns the type of this graphic.
	 * @return the type of this graphic
	 */
	short getType()
	{
		// The type is the low 4 bits, so it ranges from 0 to 15. Higher display bits such as
		// hidden (0x0010) are left out.
		return (short) (displayFlags & 0x000F);
	}
	
	/**
	 * Sets the type of this graphic.
	 * @param type the type of this graphic
	 */
	void setType(short type)
	{
		// Values above 15 are cut down to their low 4 bits, so the hidden bit cannot be changed
		// through here.
		setDisplayFlagBits((short) 0x000F, type);
	}
	
	/**
	 * Is this graphic hidden or not?
	 * @return true is hidden
	 */
	boolean isHidden()
	{
		return (displayFlags & 0x0010) != 0;
	}
	
	/**
	 * Sets whether this graphic is hidden.
	 * @param hidden true if hidden
	 */
	void setHidden(boolean hidden)
	{
		setDisplayFlagBit((short) 0x0010, hidden);
	}
	
	/**
	 * Returns the type of horizontal alignment.
	 * @return the type of horizontal alignment
	 */
	short getHorizontal()
	{
		// Horizontal alignment is the low 3 bits, range 0 to 7.
		return (short) (alignFlags & 0x0007);
	}
	
	/**
	 * Sets the type of horizontal alignment.
	 * @param horizontal the type of horizontal alignment
	 */
	void setHorizontal(short horizontal)
	{
		setAlignFlagBits((short) 0x0007, horizontal);
	}
	
	/**
	 * Returns the type of vertical alignment.
	 * @return the type of vertical alignment
	 */
	short getVertical()
	{
		// The value is returned unshifted, so it is 0, 0x0008, 0x0010 and so on up to 0x0038.
		// setVertical expects a value in the same shifted form. A plain 1 would be masked to 0.
		return (short) (alignFlags & 0x0038);
	}
	
	/**
	 * Sets the type of vertical alignment.
	 * @param vertical the type of vertical alignment
	 */
	void setVertical(short vertical)
	{
		setAlignFlagBits((short) 0x0038, vertical);
	}
	
	/**
	 * Are margins aligned?
	 * @return true if margins aligned
	 */
	boolean isMargins()
	{
		return (alignFlags & 0x0040) != 0;
	}
	
	/**
	 * Sets whether margins are aligned.
	 * @param margins true if aligned
	 */
	void setMargins(boolean margins)
	{
		setAlignFlagBit((short) 0x0040, margins);
	}
	
	/**
	 * Is the paper aligned?
	 * @return true if paper aligned
	 */
	boolean isPaper()
	{
		return (alignFlags & 0x0080) != 0;
	}
	
	/**
	 * Sets whether the paper is aligned.
	 * @param paper true if aligned
	 */
	void setPaper(boolean paper)
	{
		setAlignFlagBit((short) 0x0080, paper);
	}
	
	/**
	 * Is this graphic fixed or a percent?
	 * @return true is fixed
	 */
	boolean isFixedPerc()
	{
		return (alignFlags & 0x0100) != 0;
	}
	
	/**
	 * Sets whether this graphic is fixed or a percent.
	 * @param fixedPerc true is fixed
	 */
	void setFixedPerc(boolean fixedPerc)
	{
		setAlignFlagBit((short) 0x0100, fixedPerc);
	}

	/**
	 * Adds an image to a measure.
	 * @param image the MusicXML image element
	 * @param inst the MusicXML instrument
	 * @param staff the MusicXML staff
	 * @param measure the MusicXML measure
	 * @param edus the offset in EDUs
	 * @param placement "above" or "below"
	 * @param offset the offset in divisions
	 * @param part the PartFromXml in use
	 * @return true if the image was added
	 */
	boolean addDirection(Element image,
		short inst, short staff, short measure, int edus,
		String placement, int offset, PartFromXml part)
	{
		try
		{
			// if appropriate adjust the image size for staff size
			int staffPercent = part.getInstStaffPercent(inst);
			// Scale factor from the staff percent. For example, 75 percent gives 0.75. A percent
			// of zero or less, or exactly 100, leaves the factor at 1.0.
			double staffScalingFactor = 1.0;
			if (staffPercent > 0 && staffPercent != 100)
				staffScalingFactor = staffScalingFactor * staffPercent / 100.0;

			// get the MusicXML vertical offset
			bottom = Position.getFinaleY(image, placement, staffPercent,
				part.getStaffLines(staff));
			// left and bottom are worked out before create and load, and copies are kept. Loading
			// the new record overwrites these fields, and the copies are put back afterwards.
			short newBottom = bottom;
			
			// get the MusicXML horizontal offset
			left = 0;
			boolean settingLeft = false;
			if (image.hasAttribute("default-x"))
			{
				// Without default-x, left is not restored after loading, so the loaded record's
				// value stays.
				left = Position.getFinalePosaddEvpu(image, edus, offset, part.getDivisions());
				settingLeft = true;
			}
			short newLeft = left;
			
			// Creates a new graphic in this instrument and measure (-1 asks for a new record),
			// then reloads it by its new inci to work on the stored record.
			boolean ok = create(inst, measure, (short) -1);
			if (ok)
			{
				short newInci = getInci();
				boolean newMgOk = load(inst, measure, newInci);
				if (newMgOk)
				{
					// set positions
					if (settingLeft)
						left = newLeft;
					// The vertical position is always restored from the value calculated before
					// loading.
					bottom = newBottom;
					
					// set width and height
					boolean hasHeight = image.hasAttribute("height");
					boolean hasWidth = image.hasAttribute("width");
					if (hasHeight || hasWidth)
					{
						// MusicXML sizes are in tenths. Position.getEvpuFactor turns them into
						// EVPUs, and the result is rounded and narrowed to short.
						if (hasHeight)
							height = (short) Math.round(
								DomTools.getDoubleAttribute(image, "height")
								* Position.getEvpuFactor());
						if (hasWidth)
							width = (short) Math.round(
								DomTools.getDoubleAttribute(image, "width")
								* Position.getEvpuFactor());
						// When only one dimension is given, the other keeps the original aspect
						// ratio. For example, with height 200, origHeight 100 and origWidth 50,
						// the scale is 2.0 and width becomes 100. A zero original size skips this
						// step.
						if (hasHeight && !hasWidth && origHeight != 0)
						{
							double heightScale = 1.0 * height / origHeight;
							width = (short) Math.round(origWidth * heightScale);
						}
						else
						if (hasWidth && !hasHeight && origWidth != 0)
						{
							double widthScale = 1.0 * width / origWidth;
							height = (short) Math.round(origHeight * widthScale);
						}
					}
					
					// adjust vertical position for valign
					String valign = image.getAttribute("valign");
					if (valign.length() > 0)
					{
						// bottom is the lower edge. For "top", the image drops by its full height.
						// For "center", it drops by half the height, rounded.
						if (valign.equals("top"))
							bottom -= height;
						else
						if (valign.equals("center"))
							bottom -= (short) Math.round(height / 2.0);
					}

					// adjust horizontal position for halign
					if (settingLeft)
					{
						// Horizontal alignment is applied only when left came from default-x. For
						// "right", the image moves left by its width; for "center", by half the
						// width.
						String halign = image.getAttribute("halign");
						if (halign.length() > 0)
						{
							if (halign.equals("right"))
								left -= width;
							else
							if  (halign.equals("center"))
								left -= (short) Math.round(width / 2.0);
						}
					}
					
					// scale for staff
					if (hasHeight || (hasWidth &&
						(staffPercent > 0 && staffPercent != 100)))
					{
						// Dividing by the factor scales the stored size back up against the
						// smaller staff. For example, 60 at 75 percent becomes 80. With height
						// present and a factor of 1.0, the size does not change.
						height = (short) Math.round(height / staffScalingFactor);
						width = (short) Math.round(width / staffScalingFactor);
					}
					
					// save runs only when the reload succeeds, after every position and size
					// adjustment.
					save();
				}
			}
			// The result only says whether create succeeded. A failed reload still returns true,
			// and nothing is saved.
			return ok;
		}
		catch (Exception e)
		{
			// Every failure is rethrown unchecked, with the method name added for context.
			throw new DoletRuntimeException(e, "MeasGraphic addDirection");
		}
	}

	/** The PDK in use. */
	private final Pdk fx;
	/** The Finale object version. */
	private final Version version;
	
	/** graphic version field. */
	private short tgraphicVersion = 0x0100;
	/** left field. */
	private short left = 0;
	/** bottom field. */
	private short bottom = 0;
	/** width field. */
	private short width = 0;
	/** height field. */
	private short height = 0;
	/** fDescID field. */
	private short fDescID = 0;
	/** angle field. */
	private short angle = 0;
	/** displayFlags field. */
	private short displayFlags = 0;
	/** alignFlags field. */
	private short alignFlags = 0;
	/** start field. */
	private short start = 0;
	/** end field. */
	private short end = 0;
	/** savedRecord field. */
	private short savedRecord = 0;
	/** origWidth field. */
	private short origWidth = 0;
	/** origHeight field. */
	private short origHeight = 0;
	/** rightPgAlignFlags field. */
	private short rightPgAlignFlags = 0;
	/** rightPgLeft field. */
	private short rightPgLeft = 0;
	/** rightPgBottom field. */
	private short rightPgBottom = 0;
	/** graphicCmper field. */
	private short graphicCmper = 0;
	/** filePath field. */
	private String filePath = "";
	/** fileType field. */
	private short fileType = 0;
}
