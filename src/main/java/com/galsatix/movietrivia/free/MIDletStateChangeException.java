/*
 * Checked exception declared by MIDlet lifecycle methods; carries no data.
 */
package com.galsatix.movietrivia.free;

public class MIDletStateChangeException extends Exception{}
