/**
 * Plain mutable holder pairing an int tag with an arbitrary object.
 */
public class TaggedValue {
	public int tag;
	public Object value;
}
