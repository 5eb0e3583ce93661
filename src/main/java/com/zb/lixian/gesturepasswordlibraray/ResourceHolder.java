/*
 * Declares an empty final class with no fields or methods.
 */
package com.zb.lixian.gesturepasswordlibraray;

public final class ResourceHolder {
}
