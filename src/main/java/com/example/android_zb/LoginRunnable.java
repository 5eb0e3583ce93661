/*
 * Reads the trimmed username and password from the login screen's fields and passes them to
 * loginViaOkHttp.
 */
package com.example.android_zb;

class LoginRunnable implements Runnable {
	
	LoginMainActivity activity;
	
	LoginRunnable(LoginMainActivity activity) {
		
		this.activity=activity;
	}
	
	public void run() {
		activity.loginViaOkHttp(activity.usernameEdit.getText().toString().trim(),
				activity.passwordEdit.getText().toString().trim());
	}

}
