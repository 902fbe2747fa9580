/*
 * Stand-in for the umeng social SDK, which no registry serves: the kind of social service asked for.
 */
package com.umeng.socialize.controller;

public enum RequestType {
	SOCIAL
}
