/*
 * Declares an empty final class with no fields or methods.
 */
package com.example.android_zb;

public final class Constants {

}
