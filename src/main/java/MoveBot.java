/** A bot that walks straight to its target spot and does not avoid special monsters (Bot.moveToTarget, nearCandidate). */
public abstract class MoveBot extends Bot {
}
