/*
 * The bot that stays where it is: it does nothing itself while the worker loop keeps up its automation
 * (potions, pick-up, adverts) and private-message commands are taken (AutoPlayer2.run, handleMessage).
 * Started by a chat command, by the party command, and on the party leader's message 11.
 */
public final class IdleTask extends Bot {

    public IdleTask() {
        reset();
    }

    protected final void tick() {
    }
}
