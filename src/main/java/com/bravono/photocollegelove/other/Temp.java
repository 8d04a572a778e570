/*
 * Declares an empty public class with no fields or methods.
 */
package com.bravono.photocollegelove.other;

public class Temp {
}
