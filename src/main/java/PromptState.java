/*
 * Title shown on the touch controller's popup instead of its own, while set (null = its own title).
 */
public final class PromptState {
    public static String heading;
}
