package com.talvovia.finaletools;

/**
 * Holds all the enclosure values used for each enclosure used in a particular font. The flag field carries the key
 * enclosure information.
 * 
 * 0000 if sides == NO_SIDES, it's an invisible enclosure, so nothing is drawn; 0001 if sides == RECTANGLE, a rectangle,
 * round corners, and square/vertical skew is defined by the skew flag, if it's square, a square/circle is drawn;
 * otherwise, a rect/oval is drawn. If round corners, the corner radius is defined by the next field; 0002 if sides ==
 * 2, an ellipse, same case as sides==1, and circles/squares are defined by the skew flag. 0003 if sides == 3, a
 * triangle, no skew flag check necessary. 0004 diamond
 */
final class Enclosure {
	/**
	 * Sides use the low four bits; the shape modifier bits sit above them, so both share one flag
	 * short.
	 */
	interface Flags {
		// Values for sides parameter dictate the shape of the enclosure
		final short NEW_SIDES = 0x000f;
		final short NO_SIDES = 0x0000;
		final short RECTANGLE = 0x0001;
		final short ELLIPSE = 0x0002;
		// further sides values follow up to 10: TRIANGLE, DIAMOND, PENTAGON,
		// HEXAGON, HEPTAGON, OCTAGON, NONAGON, DECAGON

		// OR computed value used to modify RECTANGLE or ELLIPSE shapes in the
		// constants above
		final short ROUND_CORNERS = 0x0400;
		final short FIXED_SIZE = 0x0800;
		final short NOT_TALL = 0x1000;
		final short LWIDTH_IS_SHAPE = 0x2000;
		final short EQUAL_ASPECT = 0x4000;
		/**
		 * Needs a cast because 0x8000 does not fit in a signed short.
		 */
		final short OPAQUE = (short) 0x8000;
	}

	private short xAdd = 0;
	private short yAdd = 0;
	private short xMargin = 0;
	private short yMargin = 0;
	private short lineWidth = 0;
	private short flag = 0;
	private int cornerRadius = 0;

	private void setFlagBit(short bit, boolean value) {
		if (value) {
			flag |= bit;
		} else {
			flag &= ~bit;
		}
	}

	short getXAdd() {
		return xAdd;
	}

	void setXAdd(short xAdd) {
		this.xAdd = xAdd;
	}

	short getYAdd() {
		return yAdd;
	}

	void setYAdd(short yAdd) {
		this.yAdd = yAdd;
	}

	short getXMargin() {
		return xMargin;
	}

	void setXMargin(short xMargin) {
		this.xMargin = xMargin;
	}

	short getYMargin() {
		return yMargin;
	}

	void setYMargin(short yMargin) {
		this.yMargin = yMargin;
	}

	short getLineWidth() {
		return lineWidth;
	}

	void setLineWidth(short lineWidth) {
		this.lineWidth = lineWidth;
	}

	short getFlag() {
		return flag;
	}

	void setFlag(short flag) {
		this.flag = flag;
	}

	int getCornerRadius() {
		return cornerRadius;
	}

	void setCornerRadius(int cornerRadius) {
		this.cornerRadius = cornerRadius;
	}

	boolean isEqualAspect() {
		return (flag & Flags.EQUAL_ASPECT) != 0;
	}

	void setEqualAspect(boolean value) {
		setFlagBit(Flags.EQUAL_ASPECT, value);
	}

	boolean isRoundCorners() {
		return (flag & Flags.ROUND_CORNERS) != 0;
	}

	void setRoundCorners(boolean value) {
		setFlagBit(Flags.ROUND_CORNERS, value);
	}

	boolean isFixedSize() {
		return (flag & Flags.FIXED_SIZE) != 0;
	}

	void setFixedSize(boolean value) {
		setFlagBit(Flags.FIXED_SIZE, value);
	}

	boolean isNotTall() {
		return (flag & Flags.NOT_TALL) != 0;
	}

	void setNotTall(boolean value) {
		setFlagBit(Flags.NOT_TALL, value);
	}

	boolean isOpaque() {
		return (flag & Flags.OPAQUE) != 0;
	}

	void setOpaque(boolean value) {
		setFlagBit(Flags.OPAQUE, value);
	}

	short getSides() {
		return (short) (flag & Flags.NEW_SIDES);
	}

	void setSides(short sides) {
		// Clears the old side count first so modifier bits survive and only the low four bits
		// change.
		flag &= ~Flags.NEW_SIDES;
		flag |= sides & Flags.NEW_SIDES;
	}

	boolean isLineWidthIsShape() {
		return (flag & Flags.LWIDTH_IS_SHAPE) != 0;
	}

	void setLineWidthIsShape(boolean value) {
		setFlagBit(Flags.LWIDTH_IS_SHAPE, value);
	}

	void copyFrom(Enclosure old) {
		xAdd = old.xAdd;
		yAdd = old.yAdd;
		xMargin = old.xMargin;
		yMargin = old.yMargin;
		lineWidth = old.lineWidth;
		flag = old.flag;
		cornerRadius = old.cornerRadius;
	}

	/**
	 * Encode the shape in a string
	 * 
	 * @return the enclosure name for the current shape
	 */
	String getXmlEnclosure() {
		try {
			// A line width of zero or less gives "none" whatever the shape bits say.
			if (lineWidth <= 0) {
				return "none"; //$NON-NLS-1$
			}
			// An empty string means no known enclosure name, as in the default case.
			if (isLineWidthIsShape()) {
				return ""; //$NON-NLS-1$
			}
			// Values 3 to 10 have no named constants; each number is the polygon's side count.
			switch (getSides()) {
				case Flags.NO_SIDES:
					return "none"; //$NON-NLS-1$
				case Flags.RECTANGLE:
					return isEqualAspect() ? "square" : "rectangle"; //$NON-NLS-1$//$NON-NLS-2$
				case Flags.ELLIPSE:
					return isEqualAspect() ? "circle" : "oval"; //$NON-NLS-1$//$NON-NLS-2$
				case 3:
					return "triangle"; //$NON-NLS-1$
				case 4:
					return "diamond"; //$NON-NLS-1$
				case 5:
					return "pentagon"; //$NON-NLS-1$
				case 6:
					return "hexagon"; //$NON-NLS-1$
				case 7:
					return "heptagon"; //$NON-NLS-1$
				case 8:
					return "octagon"; //$NON-NLS-1$
				case 9:
					return "nonagon"; //$NON-NLS-1$
				case 10:
					return "decagon"; //$NON-NLS-1$
				default:
					return ""; // this indicates no known enclosure //$NON-NLS-1$
			}
		} catch (Exception e) {
			throw new DoletRuntimeException(e, "Enclosure getXmlEnclosure"); //$NON-NLS-1$
		}
	}

	/**
	 * Determines whether a shape can be rendered using an easier technique: where we know that the shape is identical
	 * to a square containing a shorttext element.
	 *
	 * @return true if the only difference is the text itself.
	 */
	boolean isSquareForShortText() {
		// Square here needs a rectangle that is not tall with equal margins and no added x or y
		// size; the aspect flag is not checked.
		if (getSides() != Flags.RECTANGLE) {
			return false;
		}

		return isNotTall() && getXMargin() == getYMargin() && getXAdd() == 0 && getYAdd() == 0;
	}
}
