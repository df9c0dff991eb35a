/*
 * Declares an empty class with no fields or methods.
 */
package com.solrolix;

public class HttpsTrustManager {
}
