/*
 * Calls the Firebase Installations REST service over HttpURLConnection. createConnection opens a
 * request to a URL from buildUrl and sets timeouts, JSON and gzip headers, the package name, a hex
 * signing-certificate hash, an optional heartbeat header and the API key; it is the only method
 * that uses the context and the heartbeat supplier. The static helpers act only on a connection
 * they are given. writeRegisterBody and writeRefreshBody send gzip-compressed JSON through
 * writeGzipBody, readRegisterResponse and readTokenResponse parse JSON replies with JsonReader,
 * and logErrorResponse logs the error body.
 */
package app.core;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.JsonReader;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.Charset;
import java.util.concurrent.ExecutionException;
import java.util.regex.Pattern;
import java.util.zip.GZIPOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

public final class InstallationsApi {
	/**
	 * Expiration values are one or more digits followed by 's', for example "3600s".
	 */
	public static final Pattern EXPIRATION_PATTERN = Pattern.compile("[0-9]+s");
	public static final Charset UTF8_CHARSET = Charset.forName("UTF-8");
	public final Context context;
	public final Supplier2 heartbeatProvider;
	public final RetryPolicy cache;

	public InstallationsApi(Context context, Supplier2 heartbeatProvider) {
		this.context = context;
		this.heartbeatProvider = heartbeatProvider;
		cache = new RetryPolicy();
	}

	/**
	 * Sends {"fid", "appId", "authVersion", "sdkVersion"} as UTF-8 JSON, gzip-compressed to match
	 * the Content-Encoding header that createConnection sets.
	 */
	public static void writeRegisterBody(HttpURLConnection connection, String fid, String appId) throws IOException {
		JSONObject object;
		try {
			object = new JSONObject();
			object.put("fid", fid);
			object.put("appId", appId);
			object.put("authVersion", "FIS_v2");
			object.put("sdkVersion", "a:18.0.0");
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		writeGzipBody(connection, object.toString().getBytes("UTF-8"));
	}

	/**
	 * Reads name, fid, refreshToken and the nested authToken object, skipping any other key; a key
	 * that is absent leaves its value null, and token stays null unless authToken appears. The
	 * status is OK whatever the content.
	 */
	public static InstallationResponse readRegisterResponse(HttpURLConnection connection) throws IOException {
		InputStream inputStream = connection.getInputStream();
		JsonReader reader = new JsonReader(new InputStreamReader(inputStream, UTF8_CHARSET));
		TokenResultBuilder builder = TokenResult.createDefault();
		reader.beginObject();
		String name = null;
		String fid = null;
		String refreshToken = null;
		TokenResult token = null;
		while (reader.hasNext()) {
			String key = reader.nextName();
			if (key.equals("name")) {
				name = reader.nextString();
				continue;
			}
			if (key.equals("fid")) {
				fid = reader.nextString();
				continue;
			}
			if (key.equals("refreshToken")) {
				refreshToken = reader.nextString();
				continue;
			}
			if (key.equals("authToken")) {
				reader.beginObject();
				while (reader.hasNext()) {
					String tokenKey = reader.nextName();
					if (tokenKey.equals("token")) {
						builder.primary = reader.nextString();
						continue;
					}
					if (tokenKey.equals("expiresIn")) {
						builder.secondary = parseExpiration(reader.nextString());
						continue;
					}
					reader.skipValue();
				}
				// buildToken runs once authToken closes; an absent token or expiresIn leaves that
				// builder field as createDefault set it.
				token = builder.buildToken();
				reader.endObject();
				continue;
			}
			reader.skipValue();
		}
		reader.endObject();
		reader.close();
		inputStream.close();
		ConfigStatus status = ConfigStatus.OK;
		return new InstallationResponse(name, fid, refreshToken, token, status);
	}

	/**
	 * A value that passes the pattern ends in 's' after at least one digit, so dropping the last
	 * character leaves only digits: "3600s" gives 3600. Digits too long for a long make parseLong
	 * throw NumberFormatException.
	 */
	public static long parseExpiration(String value) {
		if (!EXPIRATION_PATTERN.matcher(value).matches()) {
			throw new IllegalArgumentException("Invalid Expiration Timestamp.");
		}
		return value != null && value.length() != 0 ? Long.parseLong(value.substring(0, value.length() - 1)) : 0L;
	}

	/**
	 * Closing the gzip stream writes its trailer before the raw stream closes. Close errors in the
	 * finally block are swallowed, so a write failure still propagates but a close failure does
	 * not.
	 */
	public static void writeGzipBody(URLConnection connection, byte[] body) throws IOException {
		OutputStream outputStream = connection.getOutputStream();
		if (outputStream == null) {
			throw new IOException("Cannot send request to FIS servers. No OutputStream available.");
		}
		OutputStream stream = new GZIPOutputStream(outputStream);
		try {
			stream.write(body);
		} finally {
			try {
				stream.close();
				outputStream.close();
			} catch (IOException e) {}
		}
	}

	public static URL buildUrl(String path) throws RegistrationException {
		try {
			return new URL(String.format("https://%s/%s/%s", "firebaseinstallations.googleapis.com", "v1", path));
		} catch (MalformedURLException e) {
			throw new RegistrationException(e.getMessage());
		}
	}

	/**
	 * Sends {"installation":{"sdkVersion":"a:18.0.0"}}, gzip-compressed like the register body.
	 */
	public static void writeRefreshBody(HttpURLConnection connection) throws IOException {
		JSONObject object;
		try {
			JSONObject sdkObject = new JSONObject();
			sdkObject.put("sdkVersion", "a:18.0.0");
			object = new JSONObject();
			object.put("installation", sdkObject);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		writeGzipBody(connection, object.toString().getBytes("UTF-8"));
	}

	/**
	 * Reads the whole error body line by line and formats it with the response code and message.
	 * Nothing is logged when there is no error stream or when reading it or the response code
	 * throws IOException, because message stays null. The reader is closed on every path, and
	 * other throwables are rethrown after closing.
	 */
	public static void logErrorResponse(HttpURLConnection connection, String extra, String appId, String apiKey) {
		InputStream errorStream = connection.getErrorStream();
		String message = null;
		if (errorStream != null) {
			BufferedReader reader = new BufferedReader(new InputStreamReader(errorStream, UTF8_CHARSET));
			l1: {
				IOException e;
				l2: {
					try {
						StringBuilder builder = new StringBuilder();
						while (true) {
							String line = reader.readLine();
							if (line != null) {
								builder.append(line);
								builder.append('\n');
								continue;
							}
							message = String.format("Error when communicating with the Firebase Installations server API. HTTP response: [%d %s: %s]",
									Integer.valueOf(connection.getResponseCode()), connection.getResponseMessage(),
									builder);
							break l2;
						}
					} catch (IOException e1) {
						try {
							if (false) {
								throw (IOException) null;
							}
						} catch (IOException e2) {
							e = e2;
							break l1;
						}
					} catch (Throwable e1) {
						try {
							reader.close();
						} catch (IOException e2) {}
						throw e1;
					}
				}
				try {
					reader.close();
				} catch (IOException e1) {
					e = e1;
				}
			}
		}
		if (!TextUtils.isEmpty(message)) {
			Log.w("Firebase-Installations", message);
			// A second warning records appId and apiKey, and adds ", " and extra only when extra
			// is non-empty.
			Log.w("Firebase-Installations",
					String.format("Firebase options used while communicating with Firebase server APIs: %s, %s%s", appId,
							apiKey, TextUtils.isEmpty(extra) ? "" : ConversionUtils.concatStrings(", ", extra)));
		}
	}

	/**
	 * Reads token and expiresIn from a flat object, skipping any other key, and marks the result
	 * AuthStatus.OK.
	 */
	public static TokenResult readTokenResponse(HttpURLConnection connection) throws IOException {
		InputStream inputStream = connection.getInputStream();
		JsonReader reader = new JsonReader(new InputStreamReader(inputStream, UTF8_CHARSET));
		TokenResultBuilder builder = TokenResult.createDefault();
		reader.beginObject();
		while (reader.hasNext()) {
			String key = reader.nextName();
			if (key.equals("token")) {
				builder.primary = reader.nextString();
				continue;
			}
			if (key.equals("expiresIn")) {
				builder.secondary = parseExpiration(reader.nextString());
				continue;
			}
			reader.skipValue();
		}
		reader.endObject();
		reader.close();
		inputStream.close();
		builder.tertiary = AuthStatus.OK;
		return builder.buildToken();
	}

	/**
	 * A failure to open the connection becomes a RegistrationException. Connect and read timeouts
	 * are 10000 ms each, and caching is turned off.
	 */
	public final HttpURLConnection createConnection(URL url, String apiKey) throws RegistrationException {
		HttpURLConnection connection;
		try {
			connection = (HttpURLConnection) url.openConnection();
		} catch (IOException e) {
			throw new RegistrationException("Firebase Installations Service is unavailable. Please try again later.");
		}
		connection.setConnectTimeout(10000);
		int index = 0;
		connection.setUseCaches(false);
		connection.setReadTimeout(10000);
		connection.addRequestProperty("Content-Type", "application/json");
		connection.addRequestProperty("Accept", "application/json");
		connection.addRequestProperty("Content-Encoding", "gzip");
		connection.addRequestProperty("Cache-Control", "no-cache");
		Context context = this.context;
		connection.addRequestProperty("X-Android-Package", context.getPackageName());
		// The heartbeat header is added only when the supplier returns non-null and its future
		// completes. A failure is logged and the request goes on without it; an interrupt restores
		// the thread's interrupt flag so callers still see it.
		HeartbeatInfo heartbeatInfo = (HeartbeatInfo) heartbeatProvider.get();
		l1: {
			if (heartbeatInfo != null) {
				Exception e;
				try {
					connection.addRequestProperty("x-firebase-client", (String) FutureAwaiter.await(((NetworkStateChecker) heartbeatInfo).checkConnectedAsync()));
					break l1;
				} catch (ExecutionException e1) {
					e = e1;
				} catch (InterruptedException e1) {
					e = e1;
					Thread.currentThread().interrupt();
				}
				Log.w("ContentValues", "Failed to get heartbeats header", e);
			}
		}
		String certHash = null;
		try {
			// When the signature lookup returns null or the package is not found, certHash stays
			// null and is still passed to the X-Android-Cert header below.
			byte[] signature = CompatHelper2.getPackageSignatureSha1(context, context.getPackageName());
			if (signature == null) {
				Log.e("ContentValues", "Could not get fingerprint hash for package: " + context.getPackageName());
			} else {
				// Hex-encode the signature bytes
				int length = signature.length;
				StringBuilder builder = new StringBuilder(length + length);
				for (; index < length; index++) {
					char[] hexDigits = CompatHelpers.hexDigits;
					// Masking with 0xf0 and then >>> 4 gives the high nibble without sign
					// extension. Example: byte 0xA7 (−89) looks up digits 10 and 7, so n bytes
					// give 2n characters.
					builder.append(hexDigits[(signature[index] & 0xf0) >>> 4]);
					builder.append(hexDigits[signature[index] & 0xf]);
				}
				certHash = builder.toString();
			}
		} catch (PackageManager.NameNotFoundException e) {
			Log.e("ContentValues", "No such package: " + context.getPackageName(), e);
		}
		connection.addRequestProperty("X-Android-Cert", certHash);
		connection.addRequestProperty("x-goog-api-key", apiKey);
		return connection;
	}
}
