/*
 * Checked exception thrown when opening, without creating, a store whose file does not exist.
 */
package com.galsatix.movietrivia.free;

public class RecordStoreNotFoundException extends Exception {

}
