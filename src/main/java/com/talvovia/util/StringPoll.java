package com.talvovia.util;

/**
 * Counts string votes and updates the winner as each vote arrives.
 */
public final class StringPoll {
	private final StringIntHashMap map;
	private int maxCount = 0;
	private String winner = "";
	private int totalCount = 0;

	/**
	 * Initializes a StringPoll with the value "" as the default winner.
	 */
	public StringPoll() {
		// The map is built unordered, so entry iteration order is unspecified. Absent keys read as
		// 0 votes.
		this.map = new StringIntHashMap(0);
		this.maxCount = 0;
		this.winner = "";
		this.totalCount = 0;
	}

	/**
	 * Initializes a StringPoll with <tt>defaultWinner</tt> as the default winner.
	 */
	public StringPoll(final String defaultWinner) {
		this.map = new StringIntHashMap(0);
		this.maxCount = 0;
		// defaultWinner is shown only until the first vote, since any vote's count of 1 is greater
		// than 0.
		this.winner = defaultWinner;
		this.totalCount = 0;
	}

	/**
	 * Initializes a StringPoll with values that of an existing StringPoll.
	 */
	public StringPoll(final StringPoll sPoll) {
		this.map = new StringIntHashMap(sPoll.map);
		this.maxCount = sPoll.maxCount;
		this.totalCount = sPoll.totalCount;
		this.winner = sPoll.winner;
	}

	/**
	 * Returns the winner of this StringPoll.
	 */
	public String getWinner() {
		return this.winner;
	}

	/**
	 * Adds a String in the poll as a vote.
	 */
	public void addVote(final String key) {
		int newCount = 1;
		if (this.map.containsKey(key)) {
			newCount = this.map.get(key) + 1;
		}
		this.map.put(key, newCount);
		// The test is strictly greater, so on a tie the earlier leader keeps the win. For example,
		// votes a, b, b, a leave b as the winner.
		if (newCount > this.maxCount) {
			this.maxCount = newCount;
			this.winner = key;
		}
		this.totalCount++;
	}

	/**
	 * Clears the StringPoll removing all values. Sets the winner to "".
	 */
	public void clear() {
		this.map.clear();
		this.maxCount = 0;
		this.totalCount = 0;
		// The winner goes back to "", not to any defaultWinner that was passed to the constructor.
		this.winner = "";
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
	public int getVoteCount(final String key) {
		if (this.map.containsKey(key)) {
			return this.map.get(key);
		}
		return 0;
	}

	/**
	 * Returns percentage of votes for a specific key in range [0, 100].
	 */
	public int getVotePercent(final String key) {
		if (this.map.containsKey(key)) {
			// A key that is present means totalCount is at least 1, so there is no division by
			// zero. For example, 2 of 3 votes gives round(66.7) = 67.
			return (int) Math.round(100.0 * this.map.get(key) / this.totalCount);
		}
		return 0;
	}

}
