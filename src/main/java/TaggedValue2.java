/**
 * Pairs a text with a one-byte tag; both are public and set by the constructor.
 */
public final class TaggedValue2 {
   public String text;
   public byte tag;

   public TaggedValue2(String text, byte n) {
      this.text = text;
      this.tag = n;
   }
}
