// Stat template: id and the text pattern used for formatting.
public final class StatInfo {
	/** Stat identifier. */
	public int id;

	/**
	 * Text pattern for formatting stat values.
	 */
	public String name;
}
