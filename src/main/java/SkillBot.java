/** A bot that always keeps its buff and debuff skills going (Bot.fight). */
public abstract class SkillBot extends Bot {
}
