/*
 * Receives a Command raised on a Canvas; BaseForm.commandAction has exactly this signature.
 */
package com.galsatix.movietrivia.free;

public interface CommandListener
{
	abstract void commandAction(Command command,Canvas canvas);
}
