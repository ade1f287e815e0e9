/**
 * Listener with onText for a key and value pair and onFinished with no arguments.
 */
public interface TextEventListener { void onText(String key, String value); void onFinished(); }
