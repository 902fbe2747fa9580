/*
 * Stand-in for the umeng social SDK, which no registry serves. Sharing does what a share does on
 * a phone: it opens the system share chooser with the text.
 */
package com.umeng.socialize.controller;

import android.app.Activity;
import android.content.Intent;

import java.util.HashMap;

public class UMServiceFactory {
	private static HashMap<String, UMSocialService> services = new HashMap<String, UMSocialService>();

	/**
	 * One service per descriptor, so its configuration lasts between calls.
	 */
	public static synchronized UMSocialService getUMSocialService(String descriptor, RequestType type) {
		UMSocialService service = services.get(descriptor);
		if (service == null) {
			service = new UMSocialService();
			services.put(descriptor, service);
		}
		return service;
	}

	public static void shareTo(Activity activity, String text, byte[] picture) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		// The picture bytes are ignored in this stub, so only the text is shared; the umeng call
		// shares the picture along with the text.
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, text);
		activity.startActivity(Intent.createChooser(intent, null));
	}
}
