/*
 * Binds the saved login username, password and auto-login flag to config keys, defaulting to empty
 * strings and false.
 */
package app.core;

public class LoginSettings {

	@ConfigProperty(key = "client.ui.login.username", defaultValue = "")
	public static String username;

	@ConfigProperty(key = "client.ui.login.password", defaultValue = "")
	public static String password;

	@ConfigProperty(key = "client.ui.login.auto", defaultValue = "false")
	public static boolean autoLogin;
}
