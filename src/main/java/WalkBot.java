/** A bot that walks straight to its target spot (Bot.moveToTarget). */
public abstract class WalkBot extends Bot {
}
