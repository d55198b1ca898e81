package com.galsatix.movietrivia.free;

/**
 * MIDP-style soft-key command; BaseForm uses its priority as the command number.
 */
public class Command {
	private int priority;

	/**
	 * BaseForm reads this as the number of the command.
	 */
	public int getPriority() {
		return priority;
	}
}
