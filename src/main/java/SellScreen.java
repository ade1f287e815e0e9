/*
 * A bot that sells its bag down to the last free slot and keeps the items of keptTemplate
 * (AutoPlayer2.run). No such bot is in the tree.
 */
public abstract class SellScreen extends Bot {
    public static ItemDef keptTemplate;
}
