/*
 * Holds one page's layout values, filled through setters. adjustSystemsAndPages fits the page's
 * staff systems to its usable height. It adds up the scaled heights of the systems from this
 * page's first system up to, but not including, the next page's first system, or up to the last
 * system that loads when there is no next page. If the next page's first system would also fit, it
 * sets a page break on the next page's first measure. If the systems reach the low bound, it
 * lowers the bottom margin or shifts the last system's bottom.
 */
package com.talvovia.finaletools;

final class InputPage
{
	private final short pageCmper ;
	private boolean blankPage = false ;
	private int height = 0 ;
	private int width = 0 ;
	private short stavestr = 0 ;
	private short margTop = 0 ;
	private short margLeft = 0 ;
	private short margBottom = 0 ;
	private short margRight = 0 ;
	private short percent = 0 ;
	private short firstMeasure = 0 ;
	private final Pdk fx ;
	private final Version version ;
	/**
	 * Applied as plus or minus 2 around the usable height: a usable height of 900 gives bounds of
	 * 898 and 902.
	 */
	private static final int bottomMarginSlack = 2 ; // tolerance allowed around the usable page height

    InputPage( Pdk fxref, Version vers, short cmp )
    {
		fx = fxref ;
		version = vers ;
        pageCmper = cmp ;
    }


	short getPageCmper()
	{
		return pageCmper ;
	}


	boolean isBlankPage()
	{
		return blankPage ;
	}


	void setBlankPage( boolean bl )
	{
		blankPage = bl ;
	}


	int getHeight()
	{
		return height ;
	}


	void setHeight( int num )
	{
		height = num ;
	}


	int getWidth()
	{
		return width ;
	}


	void setWidth( int num )
	{
		width = num ;
	}


	short getStavestr()
	{
		return stavestr ;
	}


	void setStavestr( short str )
	{
		stavestr = str ;
	}


	short getMargTop()
	{
		return margTop ;
	}


	void setMargTop( short num )
	{
		margTop = num ;
	}


	short getMargLeft()
	{
		return margLeft ;
	}


	void setMargLeft( short lft )
	{
		margLeft = lft ;
	}


	short getMargBottom()
	{
		return margBottom ;
	}


	void setMargBottom( short num )
	{
		margBottom = num ;
	}


	short getMargRight()
	{
		return margRight ;
	}


	void setMargRight( short num )
	{
		margRight = num ;
	}


	short getPercent()
	{
		return percent ;
	}


	void setPercent( short p )
	{
		percent = p ;
	}


	short getFirstMeasure()
	{
		return firstMeasure ;
	}


	void setFirstMeasure( short num )
	{
		firstMeasure = num ;
	}


    void adjustSystemsAndPages( InputPage nextIns )
    {
		try
		{
			short nextStavestr = 0 ;
			short nextFirstMeasure = 0 ;
			int allSystemHeights = 0 ;
			int nextFirstHeight = 0 ;
			int systemCount = 0 ;
			int lastSystemBottom = 0 ;
			// Tracks the last system that loaded; the bottom shift at the end edits this system.
			short lastCmper = stavestr ;
			boolean ssOK = true ;

			StaffSystemSpec ss = new StaffSystemSpec( fx, version ) ;

			if( nextIns != null )
			{
				nextStavestr = nextIns.stavestr ;
				nextFirstMeasure = nextIns.firstMeasure ;

				// System numbers are taken as consecutive. If any system in the range fails to
				// load, the method returns without changing anything.
				for( short i = stavestr ; i < nextStavestr ; i++ )
				{
					ssOK = ss.load( i ) ;

					if( !ssOK )
					{
						return ;
					}

					systemCount++ ;
                    allSystemHeights += (int)Math.round( Position.getPageScalingFactor() * ss.computeTotalHeight() ) ;
                    // Only the last loaded system's bottom is kept, with 96 added before scaling.
                    lastSystemBottom = (int)Math.round( Position.getPageScalingFactor() * (ss.getBottom() + 96) ) ;

					lastCmper = i ;
				}

				// The next page's first system is measured for the page-break test; if it does not
				// load, its height counts as 0.
				ssOK = ss.load( nextStavestr ) ;

				if( ssOK )
				{
					nextFirstHeight = (int)Math.round( Position.getPageScalingFactor() * ss.computeTotalHeight() ) ;
				}
			}
			else	// no next page: measure every remaining system
			{
				// With no next page the loop runs until a system fails to load. nextFirstMeasure
				// stays 0, so no page break is written.
				for( short i = stavestr ; ssOK ; i++ )
				{
					ssOK = ss.load( i ) ;

					if( !ssOK )
					{
						break ;
					}

					systemCount++ ;
                    allSystemHeights += (int)Math.round( Position.getPageScalingFactor() * ss.computeTotalHeight() ) ;
                    lastSystemBottom = (int)Math.round( Position.getPageScalingFactor() * (ss.getBottom() + 96) ) ;

					lastCmper = i ;
				}
			}

			// With height 1000, margTop 0 and margBottom 100 this gives 900, so the bounds are 898
			// and 902.
			int usablePageHeight = height + margTop - margBottom ;
			int usablePageHeightHigh = usablePageHeight + bottomMarginSlack ;
			int usablePageHeightLow = usablePageHeight - bottomMarginSlack ;

			if( allSystemHeights + nextFirstHeight <= usablePageHeightHigh ) // next page's first system would also fit here, so force the page break
			{
				// A first measure of 0, the default when there is no next page, means nothing is
				// written.
				if( nextFirstMeasure > 0 )
				{
					MeasureSpec ms = new MeasureSpec( fx ) ;

					boolean msOK = ms.load( nextFirstMeasure ) ;

					if( msOK )
					{
						ms.setPageBreak( true ) ;

						ms.save() ;
					}
				}
            }
			else if( (allSystemHeights >= usablePageHeightLow) && (systemCount > 1) )
			{
				// A single system is never adjusted. For example, three systems totalling 905
				// against a low bound of 898 give a difference of 7. That amount is taken from
				// margBottom (100 becomes 93), and the new value is kept here and saved to the
				// page record.
				int margDifference = allSystemHeights - usablePageHeightLow ;

				if( margDifference < margBottom )
				{
					margBottom -= margDifference ;

					PageSpec ps = new PageSpec( fx ) ;

					boolean psOK = ps.load( pageCmper ) ;

					if( psOK )
					{
						ps.setMargBottom( margBottom ) ;
						ps.save() ;
					}
				}
				else if( margDifference < -lastSystemBottom ) // move the last system's bottom instead
				{
					// Converts the difference back from scaled units before adding it to the last
					// system's bottom.
					int bottomOffset = (int)Math.round( (1.0 * margDifference) / Position.getPageScalingFactor() ) ;

					StaffSystemSpec ss2 = new StaffSystemSpec( fx, version ) ;

					boolean ss2OK = ss2.load( lastCmper ) ;

					if( ss2OK )
					{
						ss2.setBottom( (short)(ss2.getBottom() + bottomOffset) ) ;
						ss2.save() ;
					}
				}
            }
		}
		catch( Exception ex )
		{
			throw new DoletRuntimeException( ex, "InputPage adjustSystemsAndPages" ) ;
		}
    }
}
