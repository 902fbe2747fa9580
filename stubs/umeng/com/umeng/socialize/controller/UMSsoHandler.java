/*
 * Stand-in for the umeng social SDK, which no registry serves: a sign-in handler. Sign-in is not
 * available here, so the result of a sign-in screen is ignored.
 */
package com.umeng.socialize.controller;

import android.content.Intent;

public abstract class UMSsoHandler {
	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
	}
}
