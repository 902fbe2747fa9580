/*
 * Stand-in for the umeng social SDK, which no registry serves: the Sina sign-in handler.
 */
package com.umeng.socialize.sso;

import com.umeng.socialize.controller.UMSsoHandler;

public class SinaSsoHandler extends UMSsoHandler {
}
