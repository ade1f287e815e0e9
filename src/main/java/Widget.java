/**
 * Empty base class with no state or behaviour of its own.
 */
public class Widget {
}
