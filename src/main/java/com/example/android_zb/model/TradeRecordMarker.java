/*
 * Empty marker interface; BankCardPresenter keeps an instance in its model field.
 */
package com.example.android_zb.model;

public interface TradeRecordMarker {
}
