/** A bot that buys potions whatever the settings say (AutoPlayer2.run). No such bot is in the tree. */
public abstract class SupplyScreen extends Bot {
}
