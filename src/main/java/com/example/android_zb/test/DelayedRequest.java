package com.example.android_zb.test;

/**
 * Runs one scheduled round of the balance test, firing the UserBalance, UserAsset and BalanceTotal
 * requests with its round index.
 */
class DelayedRequest implements Runnable {

	final StartClickListener owner;
	final int index;
	
	DelayedRequest(final StartClickListener owner, int index) {
		this.owner = owner;
		this.index = index;
	}
	
	@Override
	public void run() {
		// run is read when the round executes, not when it was posted, so pressing Stop within the
		// delay cancels every round still waiting.
		if (!owner.activity.run) return;
		owner.activity.loadUserBalance(owner.activity, index);
		owner.activity.loadUserAsset(owner.activity, index);
		owner.activity.loadBalanceTotal(owner.activity, index);
	}
}
