/* Stand-in for Volley's ImageLoader.ImageCache (obfuscated to com.a.a.a.m); the app calls none of
 * its methods. */
package com.a.a.a;

public interface m {
}
