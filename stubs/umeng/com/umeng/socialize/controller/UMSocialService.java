/*
 * Stand-in for the umeng social SDK, which no registry serves. The comment board is a sign-in
 * service that cannot be reached here: opening it says so.
 */
package com.umeng.socialize.controller;

import android.content.Context;
import android.widget.Toast;

import com.umeng.socialize.bean.SocializeConfig;

public class UMSocialService {
	private SocializeConfig config = new SocializeConfig();

	public SocializeConfig getConfig() {
		return config;
	}

	public void openComment(Context context, boolean showAnimation) {
		Toast.makeText(context, "评论功能在此不可用", Toast.LENGTH_SHORT).show();
	}
}
