/** A bot for a new character (AutoPlayer2.shouldPickUp/matchesCode keep its own pick-up rules). No such bot is in the tree. */
public abstract class StarterBot extends Bot {
}
