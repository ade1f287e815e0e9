/** A bot that keeps its own zone: the party leader's zone message does not change it (AutoPlayer2.onPartnerMessage). */
public abstract class LockedTask extends Bot {
}
