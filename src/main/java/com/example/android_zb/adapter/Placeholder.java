/*
 * Empty package-private class with no fields, constructors or methods declared.
 */
package com.example.android_zb.adapter;

class Placeholder {
}
