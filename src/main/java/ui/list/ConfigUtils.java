package ui.list;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class ConfigUtils {
	private static final Properties config = new Properties();

	static {
		try (InputStream in = ConfigUtils.class.getResourceAsStream("/config.properties")) {
			config.load(in);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Reads the key from config.properties; a key that is not there gives 0.
	 */
	public static long getLongConfig(String key) {
		return Long.parseLong(config.getProperty(key, "0"));
	}
}
