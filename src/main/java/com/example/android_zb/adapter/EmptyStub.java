/*
 * Declares a package-private class whose only member is an empty constructor.
 */
package com.example.android_zb.adapter;

class EmptyStub
{

    EmptyStub()
    {
    }
}
