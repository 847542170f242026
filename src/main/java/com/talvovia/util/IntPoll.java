package com.talvovia.util;

/**
 * Counts integer votes and keeps a running winner, so getWinner costs nothing to call.
 */
public final class IntPoll {
	private final IntIntHashMap map;
	private int maxCount = 0;
	private int winner = 0;
	private int totalCount = 0;

	/**
	 * Initializes an IntPoll with the value 0 as the default winner.
	 */
	public IntPoll() {
		// Absent keys read as 0, which matches a count of zero votes.
		this.map = new IntIntHashMap(0);
		this.maxCount = 0;
		this.winner = 0;
		this.totalCount = 0;
	}

	/**
	 * Initializes an IntPoll with <tt>defaultWinner</tt> as the default winner.
	 */
	public IntPoll(final int defaultWinner) {
		this.map = new IntIntHashMap(0);
		this.maxCount = 0;
		// defaultWinner is reported only until the first vote arrives, because any first vote has
		// count 1, which is greater than maxCount 0.
		this.winner = defaultWinner;
		this.totalCount = 0;
	}

	/**
	 * Initializes an IntPoll with values that of an existing IntPoll.
	 */
	public IntPoll(final IntPoll iPoll) {
		this.map = new IntIntHashMap(iPoll.map);
		this.maxCount = iPoll.maxCount;
		this.totalCount = iPoll.totalCount;
		this.winner = iPoll.winner;
	}

	/**
	 * Returns the winner of this IntPoll.
	 */
	public int getWinner() {
		return this.winner;
	}

	/**
	 * Adds an integer in the poll as a vote.
	 */
	public void addVote(final int key) {
		int newCount = 1;
		if (this.map.containsKey(key)) {
			newCount = this.map.get(key) + 1;
		}
		this.map.put(key, newCount);
		// The test is strictly greater, so on a tie the key that reached the top count first stays
		// the winner. For example, votes 5, 7, 7, 5 leave 7 as the winner.
		if (newCount > this.maxCount) {
			this.maxCount = newCount;
			this.winner = key;
		}
		this.totalCount++;
	}

	/**
	 * Clears the IntPoll removing all values. Sets the winner to 0.
	 */
	public void clear() {
		this.map.clear();
		this.maxCount = 0;
		this.totalCount = 0;
		// The winner resets to 0, not to the defaultWinner given to the constructor.
		this.winner = 0;
	}

	/**
	 * Returns number of entries within poll.
	 */
	public int getEntries() {
		return this.map.size();
	}

	/**
	 * Returns number of votes within poll.
	 */
	public int getTotalCount() {
		return this.totalCount;
	}

	/**
	 * Returns number of votes for a specific key.
	 */
	public int getVoteCount(final int key) {
		if (this.map.containsKey(key)) {
			return this.map.get(key);
		}
		return 0;
	}

	/**
	 * Returns percentage of votes for a specific key in range [0, 100].
	 */
	public int getVotePercent(final int key) {
		if (this.map.containsKey(key)) {
			// containsKey being true implies at least one vote, so totalCount is never 0 here. For
			// example, 1 vote out of 3 gives round(33.3) = 33.
			return (int) Math.round(100.0 * this.map.get(key) / this.totalCount);
		}
		return 0;
	}

}
