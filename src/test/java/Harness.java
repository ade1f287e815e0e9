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
        startServer(0);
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
        if (GameScreen.currentScreen instanceof MenuScreen2) {
            ((MenuScreen2) GameScreen.currentScreen).onValue(1000, null);
        }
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

    private static ServerSocket listener;
    private static final java.util.Vector accepted = new java.util.Vector();

    /** Starts the stand-in game server afresh on the port (0: a free one); it keeps its connections for stopServer. */
    public static synchronized void startServer(int port) throws Exception {
        final ServerSocket socket = new ServerSocket() {
            public java.net.Socket accept() throws java.io.IOException {
                java.net.Socket client = super.accept();
                accepted.addElement(client);
                return client;
            }
        };
        socket.setReuseAddress(true);
        socket.bind(new java.net.InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 50);
        listener = socket;
        Thread serverThread = new Thread() {
            public void run() {
                try {
                    server.GameServer.serve(socket);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        serverThread.setDaemon(true);
        serverThread.start();
    }

    /** Stops the stand-in as a crash would: its port closes and every connection to it drops. */
    public static synchronized void stopServer() throws Exception {
        listener.close();
        for (int i = 0; i < accepted.size(); i++) {
            ((java.net.Socket) accepted.elementAt(i)).close();
        }
        accepted.removeAllElements();
    }

    /** The program's classes loaded anew, as a second start of the MIDlet finds them (the record store stays). */
    public static Class secondStart(String name) throws Exception {
        java.net.URL classes = GameMidlet.class.getProtectionDomain().getCodeSource().getLocation();
        return Class.forName(name, true, new java.net.URLClassLoader(new java.net.URL[] {classes}, Harness.class.getClassLoader()) {
            protected synchronized Class loadClass(String n, boolean resolve) throws ClassNotFoundException {
                if (n.indexOf('.') >= 0) {
                    return super.loadClass(n, resolve);
                }
                Class c = findLoadedClass(n);
                return c != null ? c : findClass(n);
            }
        });
    }
}
