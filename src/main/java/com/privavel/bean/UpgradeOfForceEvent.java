/*
 * Carries a Token; it is set through the setter and read only through the public field.
 */
package com.privavel.bean;

import com.privavel.bean.http.Token;

public class UpgradeOfForceEvent {
	public Token token;

	public void setToken(Token token) {
		this.token = token;
	}
}
