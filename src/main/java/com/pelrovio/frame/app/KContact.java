/*
 * Declares an empty public class with no fields, methods or constructors of its own.
 */
package com.pelrovio.frame.app;

public class KContact {
}
