/*
 * Checked exception that RecordStore throws when deleting or writing a store fails.
 */
package com.galsatix.movietrivia.free;

public class RecordStoreException extends Exception {

}
