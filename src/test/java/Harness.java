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
                return GameScreen.currentScreen instanceof MenuScreen2 && GameCanvas.instance.screen == GameScreen.instance;
            }
        });
    }

    /** Starts the program and plays until the local player stands in the world. */
    public static synchronized void enterWorld() throws Exception {
        start();
        if (World.instance != null && GameScreen.currentScreen == World.instance) {
            if (GameScreen.commandMenu.visible && GameScreen.activeOverlay == null) {
                key(-7);   // a menu left open (an NPC's): its right soft key closes it
            }
            return;
        }
        if (GameScreen.currentScreen instanceof MenuScreen2) {
            mainMenu(1000);   // quick play
        }
        final SlotMenuScreen slots = SlotMenuScreen.getInstance();
        waitFor(new Condition() {
            public boolean holds() {
                return GameScreen.currentScreen == slots && slots.titles[0] != null;
            }
        });
        // a tap on the first slot (the touch screen has no select key)
        tap(intField(slots, "slotsLeft") + intField(slots, "slotWidth") / 2, intField(slots, "slotsTop") + intField(slots, "slotHeight") / 2);
        waitFor(new Condition() {
            public boolean holds() {
                return World.instance != null && GameScreen.currentScreen == World.instance && Player.getLocal().name.length() > 0
                        && GameScreen.activeOverlay == null && !GameScreen.transitioning;
            }
        });
    }

    static int intField(Object owner, String name) throws Exception {
        java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.getInt(owner);
    }

    /** A key the frame loop reads (arrows, fire, soft keys): pressed, released, and two frames let pass. */
    public static void key(int code) throws InterruptedException {
        betweenFrames();
        GameCanvas.instance.keyPressed(code);
        GameCanvas.instance.keyReleased(code);
        frames();
    }

    public static void frames() throws InterruptedException {
        final int frame = GameScreen.frameCount;
        waitFor(new Condition() {
            public boolean holds() {
                return GameScreen.frameCount - frame >= 2 || GameScreen.frameCount < frame;
            }
        });
    }

    private static Thread loop;

    /**
     * Waits until the frame loop sleeps between two frames, as a user's key mostly finds it: a screen reads the keys
     * early in a frame and clears them at its end, so a key that arrives in between is lost.
     */
    static void betweenFrames() {
        if (loop == null) {
            java.util.Iterator all = Thread.getAllStackTraces().entrySet().iterator();
            while (all.hasNext()) {
                java.util.Map.Entry e = (java.util.Map.Entry) all.next();
                if (java.util.Arrays.toString((Object[]) e.getValue()).indexOf("GameCanvas.run") >= 0) {
                    loop = (Thread) e.getKey();
                }
            }
        }
        for (long end = System.currentTimeMillis() + 1000L; loop != null && System.currentTimeMillis() < end; Thread.yield()) {
            StackTraceElement[] stack = loop.getStackTrace();
            if (stack.length > 1 && stack[0].getMethodName().equals("sleep") && stack[1].getMethodName().equals("run")) {
                return;
            }
        }
    }

    /** A tap: the finger down for two frames, then up. */
    public static void tap(int x, int y) throws InterruptedException {
        betweenFrames();
        GameCanvas.instance.pointerPressed(x, y);
        frames();
        betweenFrames();
        GameCanvas.instance.pointerReleased(x, y);
        frames();
    }

    /** The main menu's row with that action, chosen with the down and fire keys. */
    public static void mainMenu(int action) throws Exception {
        java.lang.reflect.Field f = MenuScreen2.class.getDeclaredField("buttonsByState");
        f.setAccessible(true);
        MenuItem[] rows = ((MenuItem[][]) f.get(null))[MenuScreen2.savedLogin.equals("") && MenuScreen2.pendingLogin.equals("") ? 0 : 1];
        int row = 0;
        while (rows[row].actionId != action) {
            row++;
        }
        for (int i = 0; intField(GameScreen.currentScreen, "selectedIndex") != row; i++) {
            if (i > rows.length) {
                throw new AssertionError("main menu row " + row + " not reached");
            }
            key(-2);
        }
        key(-5);
    }

    /** The command menu's (ListMenu) row with that action, chosen with the right and fire keys. */
    public static void choose(int action) throws Exception {
        waitFor(new Condition() {
            public boolean holds() {
                return GameScreen.commandMenu.visible;
            }
        });
        ObjectList rows = rows();
        int row = 0;
        while (((MenuItem) rows.elementAt(row)).actionId != action) {
            row++;
        }
        chooseRow(row);
    }

    /** The command menu's row, chosen with the right and fire keys. */
    public static void chooseRow(int row) throws Exception {
        ObjectList rows = rows();
        for (int i = 0; GameScreen.commandMenu.selected != row; i++) {
            if (i > rows.size()) {
                throw new AssertionError("command menu row " + row + " not reached");
            }
            key(-4);
        }
        // the menu acts two frames after the fire key, and closes or shows other rows; a press it missed is repeated
        for (int i = 0; GameScreen.commandMenu.visible && rows() == rows; i++) {
            if (i == 3) {
                throw new AssertionError("command menu row " + row + " not taken");
            }
            key(-5);
            frames();
        }
    }

    /** The rows the command menu shows now. */
    public static ObjectList rows() throws Exception {
        java.lang.reflect.Field f = ListMenu.class.getDeclaredField("items");
        f.setAccessible(true);
        return (ObjectList) f.get(GameScreen.commandMenu);
    }

    /** In the world: the menu key (left soft key), its bot-menu row, then the bot menu's row with that action. */
    public static void botMenu(int action) throws Exception {
        key(-6);
        choose(99);
        choose(action);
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
