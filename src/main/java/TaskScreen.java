/** A bot that spends skill and stat points whatever the settings say (AutoPlayer2.run). No such bot is in the tree. */
public abstract class TaskScreen extends Bot {
}
