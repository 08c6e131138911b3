/* Stand-in for OpenFeint's settings: the game's name, key, secret and id, kept as given. */
package com.openfeint.api;

public class OpenFeintSettings {
	public final String name;
	public final String key;
	public final String secret;
	public final String id;

	public OpenFeintSettings(final String pName, final String pKey, final String pSecret, final String pId) {
		name = pName;
		key = pKey;
		secret = pSecret;
		id = pId;
	}
}
