/*
 * Declares an empty public class with no fields or methods.
 */
package com.galsatix.movietrivia.free;

public class RecordListener {
}
