package com.b2b.zngkdt.framework.model;

/**
 * The envelope of every reply: the server's code ("200" on success) and its message. Replies that
 * carry data extend it with their own data field.
 */
public class AllJson extends HttpEntity {
	private String code;
	private String message;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
