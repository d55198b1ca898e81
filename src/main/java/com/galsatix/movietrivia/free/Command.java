package com.galsatix.movietrivia.free;

/**
 * MIDP-style soft-key command; BaseForm uses its priority as the command number.
 */
public class Command {
	private final int priority;

	public Command(String label, int commandType, int priority) {
		this.priority = priority;
	}

	public int getPriority() {
		return priority;
	}
}
