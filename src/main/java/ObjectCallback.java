/**
 * Callback that receives an int together with an object.
 */
public interface ObjectCallback { void onValue(int n, Object object); }
