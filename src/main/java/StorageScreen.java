/** A bot the worker loop does not send home when it idles (AutoPlayer2.run). No such bot is in the tree. */
public abstract class StorageScreen extends Bot {
}
