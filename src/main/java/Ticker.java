/**
 * Counts ticks in a static counter; from the seventh tick on, each tick rebuilds the screens and
 * enters GameScreen.pendingLoad.
 */
public final class Ticker extends SoftKeyScreen
{
    public static int frames;

    public final void onTick()
    {
        if (Dec.tamperKey != 1337)
        {
            throw null;
        }

        if (Dec.tamperCode != 42)
        {
            throw null;
        }

        if (frames++ > 5)
        {
            GameScreen.initScreens();
            GameScreen.pendingLoad.enter();
        }
    }
}
