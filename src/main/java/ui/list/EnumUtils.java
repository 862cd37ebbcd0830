package ui.list;

public class EnumUtils {

	/**
	 * Returns the constant of that exact name, or null for a null or unknown name.
	 */
	public static <E extends Enum<E>> E toEnum(Class<E> type, String name) {
		if (name == null) {
			return null;
		}
		try {
			return Enum.valueOf(type, name);
		} catch (IllegalArgumentException e) {
			return null;
		}
	}
}
