/**
 * A unit's kind, name and frame names, plus three World.bodyParts indices used by Monster2.
 */
public final class UnitType{
	public int kind;
	public int spriteA;
	public int spriteC;
	public int spriteB;
	public String  name;
	public String[][] frameNames;
}
