/*
 * GameServer: a stand-in game server for local runs and tests of the client. It is NOT a real game server.
 *
 * It was written only from the client's own reads and writes (NetworkClient, InputReader, ConnectTask,
 * PacketSender, PacketHandler and the model classes they fill): the framing and the -27 key exchange of
 * NetworkClient/InputReader (see Connection), and for each message the fields in the order the client writes or
 * reads them. Every answer is built from the server's own state (accounts, characters, maps, monsters, drops,
 * parties, trades; see ServerWorld and GameData); nothing is replayed from recorded traffic.
 *
 * It listens on the loopback address only (127.0.0.1), on the port given as the first argument (default 14444),
 * and keeps its state in memory until it stops.
 *
 * Start: java -cp <classes> server.GameServer [port]
 * While it serves, each line on its standard input is an operator line (see Operator).
 */
package server;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class GameServer {
    static final int DEFAULT_PORT = 14444;

    private static boolean quiet;

    /** The state of the server that runs (the operator's console sends through it). */
    static volatile ServerWorld world;

    public static void main(String[] args) throws IOException {
        int port = DEFAULT_PORT;
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("-q")) {
                quiet = true;
            } else {
                port = Integer.parseInt(args[i]);
            }
        }
        ServerSocket listener = new ServerSocket(port, 16, InetAddress.getByName("127.0.0.1"));
        log("stand-in game server listening on 127.0.0.1:" + listener.getLocalPort());
        Operator.console(System.in);
        serve(listener);
    }

    /** Accepts clients on the given socket until it is closed (tests may start it on a port of their own). */
    public static void serve(ServerSocket listener) throws IOException {
        ServerWorld world = new ServerWorld();
        GameServer.world = world;
        Thread ticker = new Thread(world, "world-ticker");
        ticker.setDaemon(true);
        ticker.start();
        try {
            while (!listener.isClosed()) {
                Socket socket;
                try {
                    socket = listener.accept();
                } catch (IOException e) {
                    if (listener.isClosed()) {
                        break;
                    }
                    throw e;
                }
                socket.setTcpNoDelay(true);
                Connection connection = new Connection(socket, world);
                world.connected(connection.client);
                log("connection from " + socket.getRemoteSocketAddress());
                Thread reader = new Thread(connection, "client-" + socket.getPort());
                reader.setDaemon(true);
                reader.start();
            }
        } finally {
            ticker.interrupt();
        }
    }

    static void log(String text) {
        if (!quiet) {
            System.out.println(new SimpleDateFormat("HH:mm:ss").format(new Date()) + " " + text);
        }
    }

    private GameServer() {
    }
}
