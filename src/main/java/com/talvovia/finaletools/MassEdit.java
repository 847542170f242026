package com.talvovia.finaletools;

/**
 * 
 * Used to calculate progress for mass edit operations.
 *
 */
final class MassEdit
{
	/**
	 * Constructs an instance of this class.
	 * @param fx the Pdk in use
	 */
	MassEdit(Pdk fx)
	{
		this.fx = fx;
	}
	
	/**
	 * Returns the total number of units to complete.
	 * @return the total number of units to complete
	 */
	int getJobSize()
	{
		return jobSize;
	}
	
	/**
	 * Returns whether the operation was cancelled.
	 * @return whether the operation was cancelled
	 */
	boolean isCancelled()
	{
		return cancelled;
	}
	
	/**
	 * Returns the instrument most recently used.
	 * @return the instrument most recently used
	 */
	short getInstrument()
	{
		return instrument;
	}
	
	/**
	 * Returns the measure most recently used.
	 * @return the measure most recently used
	 */
	short getMeasure()
	{
		return measure;
	}
	
	/**
	 * Returns the layer most recently used.
	 * @return the layer most recently used
	 */
	short getLayer()
	{
		return layer;
	}
	
	/**
	 * Returns the most recent increment.
	 * @return the most recent increment
	 */
	short getIncrement()
	{
		return increment;
	}
	
	/**
	 * Returns the current position of progress.
	 * @return the current position of progress
	 */
	int getCurrentSize()
	{
		return currentSize;
	}
	
	/**
	 * Returns whether the operation has started.
	 * @return has the operation started
	 */
	boolean isStarted()
	{
		return started;
	}
	
	/**
	 * Returns whether the operation was completed.
	 * @return was the operation completed
	 */
	boolean isStopped()
	{
		return stopped;
	}
	
	/**
	 * Starts a mass edit operation.
	 * @param jobSize the total number of units to complete
	 */
	void startEdit(int jobSize)
	{
		this.jobSize = jobSize;
		// Only one of the two handles is live, chosen by the app's bitness. The other is zeroed so
		// endEdit and progress use the matching native call.
		if (fx.isApp64Bit())
		{
			ptr32 = 0;
			ptr64 = fx.startMassEdit64(this.jobSize);
		}
		else
		{
			ptr32 = fx.startMassEdit32(this.jobSize);
			ptr64 = 0L;
		}
		stopped = false;
		started = true;
		cancelled = false;
	}
	
	/**
	 * Ends a mass edit operation.
	 * @param cancelled true if the operation was cancelled and not completed
	 */
	void endEdit(boolean cancelled)
	{
		// endEdit has to run with the same bitness that startEdit used, because it passes back the
		// handle startEdit stored.
		if (fx.isApp64Bit())
			fx.endMassEdit64(ptr64, cancelled);
		else
			fx.endMassEdit32(ptr32, cancelled);
		// Every progress field is reset and stopped is set. After this the object reports the
		// finished state until startEdit is called again.
		jobSize = 0;
		this.cancelled = cancelled;
		instrument = 0;
		measure = 0;
		layer = 0;
		increment = 0;
		currentSize = 0;
		started = false;
		stopped = true;
		ptr32 = 0;
		ptr64 = 0L;
	}

	/**
	 * Increments the total position of progress on an mass edit operation.
	 * @param increment the increment in status
	 * @param instrument the instrument most recently used
	 * @param measure the measure most recently used
	 * @param layer the layer most recently used
	 * @throws DoletCancelledException if the operation was cancelled
	 */
	void progress(short increment, short instrument,
		short measure, short layer) throws DoletCancelledException
	{
		this.increment = increment;
		this.instrument = instrument;
		this.measure = measure;
		this.layer = layer;
		// currentSize is advanced before the native call. A cancelled step is therefore still
		// counted, even though DoletCancelledException is thrown afterwards.
		currentSize += increment;
		boolean ok = true;
		if (fx.isApp64Bit())
			ok = fx.massEditProgress64(ptr64, this.increment, this.instrument,
				this.measure, this.layer);
		else
			ok = fx.massEditProgress32(ptr32, this.increment, this.instrument,
				this.measure, this.layer);
		// A false return from the native progress call is treated as a user cancel.
		if (!ok)
			throw new DoletCancelledException();
	}

	/**
	 * Increments the total position of progress on an mass edit operation.
	 * @param increment the increment in status
	 * @throws DoletCancelledException if the operation was cancelled
	 */
	void progress(short increment) throws DoletCancelledException
	{
		// Reports progress without a position. Instrument and measure are 0, and layer is -1
		// rather than 0.
		progress(increment, (short) 0, (short) 0, (short) -1);
	}

	/** The PDK in use. */
	private final Pdk fx;
	/** Total number of units to complete. */
	private int jobSize = 0;
	/** Was the operation cancelled? */
	private boolean cancelled = false;
	/** The last recorded instrument. */
	private short instrument = 0;
	/** The last recorded measure. */
	private short measure = 0;
	/** The last recorded layer. */
	private short layer = 0;
	/** The last recorded increment. */
	private short increment = 0;
	/** The current status. */
	private int currentSize = 0;
	/** Has the operation started? */
	private boolean started = false;
	/** Was the operation stopped? */
	private boolean stopped = false;
	
	/** 32-bit pointer. */
	private int ptr32 = 0;
	/** 64-bit pointer. */
	private long ptr64 = 0L;
}
