/*
 * Checked exception declared by the RecordStore accessors for a store that is not open.
 */
package com.galsatix.movietrivia.free;

public class RecordStoreNotOpenException extends Exception {

}
