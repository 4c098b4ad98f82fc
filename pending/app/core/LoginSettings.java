package app.core;

/**
 * Login fields default to empty, and auto-login defaults to off.
 */
public class LoginSettings {

	@ConfigValue(key = "client.ui.login.username", defaultValue = "")
	public static String username;

	@ConfigValue(key = "client.ui.login.password", defaultValue = "")
	public static String password;

	@ConfigValue(key = "client.ui.login.auto", defaultValue = "false")
	public static boolean autoLogin;
}
