/*
 * Declares an interface with no members, for types to implement as a marker.
 */
package com.example.android_zb.adapter;

public interface EmptyMarker {

}
