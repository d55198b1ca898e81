/*
 * Checked exception type with no members of its own.
 */
package com.galsatix.movietrivia.free;

public class InvalidRecordIDException extends Exception {
}
