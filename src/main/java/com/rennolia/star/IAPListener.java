/*
 * Declares an empty class with no fields or methods.
 */
package com.rennolia.star;

public class IAPListener {
}
