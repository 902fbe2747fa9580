/*
 * Fixed app-wide values: a timeout, an ad image address, share text, a storage path and a print
 * switch.
 */
package com.briroVex.app;

public class Constant {
	public static final int TIME_OUT = 30000;
	public static final String fullAD_url = "http://www.game-helper.example/ad/fullad.jpg";
	public static final String share = "一般来说越是不让发的越是好东西，比如这个百万亚瑟王微乐游戏助手  http://www.game-helper.example/download/BriroVex.apk ";
	public static final String path = "/weile/BWYSW/";
	public static final boolean isPrint = false;
}
