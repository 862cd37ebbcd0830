package ui.list;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class ConfigUtils {

	/**
	 * Reads the key from config.properties; a key that is not there gives 0.
	 */
	public static long getLongConfig(String key) {
		Properties config = new Properties();
		try (InputStream in = ConfigUtils.class.getResourceAsStream("/config.properties")) {
			config.load(in);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return Long.parseLong(config.getProperty(key, "0"));
	}
}
