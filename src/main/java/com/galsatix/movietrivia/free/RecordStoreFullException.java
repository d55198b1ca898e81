/*
 * Checked exception for a full store, caught and rewrapped by one openRecordStore overload.
 */
package com.galsatix.movietrivia.free;

public class RecordStoreFullException extends Exception {

}
