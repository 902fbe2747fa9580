/*
 * Stand-in for the umeng update SDK, which no registry serves: its update server cannot be
 * reached here, so the check offers no update.
 */
package com.umeng.update;

import android.content.Context;

public class UmengUpdateAgent {
	public static void update(Context context) {
		// No update server: nothing newer is offered.
	}
}
