/*
 * Empty implementation of TradeRecordMarker, created by the BankCardPresenter constructor.
 */
package com.example.android_zb.model;

public class TradeRecordMarkerImpl implements TradeRecordMarker {
}
