import java.net.InetAddress;
import java.net.ServerSocket;

/**
 * Starts, once per test run, the stand-in game server (stubs/) on a free loopback port and the MIDlet in
 * MicroEmulator's headless host, pointed at that server by the same setting a user passes (server.url,
 * server.port). Tests then drive the program through its own screens and read its state.
 */
public final class Harness {
    private static boolean started;

    public interface Condition {
        boolean holds();
    }

    public static synchronized void start() throws Exception {
        if (started) {
            return;
        }
        started = true;
        final ServerSocket listener = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        Thread serverThread = new Thread() {
            public void run() {
                try {
                    server.GameServer.serve(listener);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        serverThread.setDaemon(true);
        serverThread.start();
        System.setProperty("java.awt.headless", "true");
        System.setProperty("server.url", "socket://127.0.0.1:");
        System.setProperty("server.port", String.valueOf(listener.getLocalPort()));
        org.microemu.app.Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "GameMidlet"});
        waitFor(new Condition() {
            public boolean holds() {
                return GameScreen.currentScreen instanceof MenuScreen2;
            }
        });
    }

    /** Starts the program and plays until the local player stands in the world. */
    public static synchronized void enterWorld() throws Exception {
        start();
        if (World.instance != null && GameScreen.currentScreen == World.instance) {
            return;
        }
        ((MenuScreen2) GameScreen.currentScreen).onValue(1000, null);
        waitFor(new Condition() {
            public boolean holds() {
                return GameScreen.currentScreen == SlotMenuScreen.getInstance() && SlotMenuScreen.getInstance().titles[0] != null;
            }
        });
        SlotMenuScreen.getInstance().selectedIndex = 0;
        SlotMenuScreen.getInstance().onValue(1000, null);
        waitFor(new Condition() {
            public boolean holds() {
                return World.instance != null && GameScreen.currentScreen == World.instance && Player.getLocal().name.length() > 0
                        && GameScreen.activeOverlay == null && !GameScreen.transitioning;
            }
        });
    }

    public static void waitFor(Condition condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000L;
        while (!condition.holds()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the program");
            }
            Thread.sleep(50L);
        }
    }
}
