// Part of the stand-in game server (see GameServer), not a real server: the operator's console, which sends a connected player the messages only a server starts.
package server;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

/**
 * One operator line: {@code <player> <kind> field|field|...}. The player is a connected character's name; the
 * fields, split at '|', come in the order the client's PacketHandler reads them. For each kind: its message
 * (type, or type/sub-command), its fields (u text; b, s, i a number; n a character's name; p that character's id;
 * P its id and name) and the client messages that answer it (with their fields). The client shows one prompt at
 * a time, so a player's last prompt is the one an answer is logged for, once; the world then handles the answer
 * from its own state as any other message.
 */
public final class Operator {
    private static final String[][] KINDS = {
        {"whisper", "-22", "n:from u:text", "-22:uu"},
        {"notice", "-25", "u:text", ""},
        {"hint", "-24", "u:text", ""},
        {"alert", "-26", "u:text", ""},
        {"link", "54", "u:ok u:cancel u:link u:message", ""},
        {"offer", "55", "u:ok u:cancel s:number u:text u:message", ""},
        {"sms", "-29/-124", "u:number u:text", ""},
        {"party", "23", "n:from", "23:u"},
        {"invite", "-28/-70", "n:from", "127/57:"},
        {"trade", "79", "P:from", "80:i 81:i"},
        {"duel", "99", "p:from", "99:i"},
        {"request", "106", "p:from", "106:i"},
        {"clan", "-30/-63", "p:from u:text", "-30/-63:i 127/5:"},
        {"friend", "-30/-61", "p:from", "-30/-61:i 127/5:"},
        {"ask", "107", "b:id u:text", "107:b"},
        {"input", "92", "u:title s:id", "92:su"},
        {"pair", "-28/-99", "u:title", "-28/-99:uu"},
        {"confirm", "-28/-97", "i:id", "-28/-97:iu"},
        {"buff", "-30/-101", "b:template i:elapsed i:duration s:tag", ""},
        {"buffend", "-30/-99", "b:kind i:hp i:mp", ""},
        {"theirbuff", "-30/-98", "p:who b:template i:elapsed i:duration s:tag", ""},
        {"theirbuffend", "-30/-96", "p:who b:kind i:hp i:mp", ""},
        {"looks", "116", "p:who u:clan b:hidden b:class b:palette b:direction s:head u:name i:hp i:maxHp b:level "
                + "s:body s:legs s:weapon b:pet s:x s:y s:moveX s:moveY b:buffs b:fighting b:protected "
                + "s:head2 s:body2 s:legs2 s:weapon2", ""},
    };

    /** The last prompt each client was sent and has not answered (its kind row). */
    private static final Map<ServerWorld.Client, String[]> pending = new HashMap<ServerWorld.Client, String[]>();

    /** Reads operator lines from the console until it closes; each gets one line back. */
    static void console(final InputStream input) {
        Thread reader = new Thread("operator") {
            public void run() {
                BufferedReader in = new BufferedReader(new InputStreamReader(input));
                try {
                    for (String text; (text = in.readLine()) != null;) {
                        if (text.trim().length() > 0) {
                            System.out.println(line(text));
                        }
                    }
                } catch (IOException e) {
                    // console closed
                }
            }
        };
        reader.setDaemon(true);
        reader.start();
    }

    /** Sends what one operator line names; returns what the console shows: what was sent, or the usage. */
    public static String line(String text) {
        ServerWorld world = GameServer.world;
        String[] words = text.trim().split("\\s+", 3);
        String[] kind = null;
        for (int k = 0; words.length > 1 && k < KINDS.length; k++) {
            if (KINDS[k][0].equals(words[1])) {
                kind = KINDS[k];
            }
        }
        if (world == null || kind == null) {
            return usage("no such kind");
        }
        synchronized (world) {
            ServerWorld.Actor to = world.findActor(words[0]);
            if (to == null || to.client == null) {
                return usage("no connected player " + words[0]);
            }
            String[] fields = kind[2].split(" ");
            String[] values = (words.length > 2 ? words[2] : "").split("\\|", -1);
            if (values.length != fields.length) {
                return usage(kind[0] + " takes " + fields.length + " field(s)");
            }
            String[] message = kind[1].split("/");
            Msg m = new Msg(Integer.parseInt(message[0]));
            ServerWorld.Actor from = null;
            try {
                if (message.length > 1) {
                    m.b(Integer.parseInt(message[1]));
                }
                for (int i = 0; i < fields.length; i++) {
                    String v = values[i].trim();
                    char f = fields[i].charAt(0);
                    if (f == 'n' || f == 'p' || f == 'P') {
                        from = world.findActor(v);
                        if (from == null) {
                            return usage("no character " + v);
                        }
                    }
                    switch (f) {
                        case 'u': m.u(v); break;
                        case 'b': m.b(Integer.parseInt(v)); break;
                        case 's': m.s(Integer.parseInt(v)); break;
                        case 'i': m.i(Integer.parseInt(v)); break;
                        case 'n': m.u(from.name); break;
                        case 'p': m.i(from.id); break;
                        default: m.i(from.id).u(from.name);
                    }
                }
            } catch (NumberFormatException e) {
                return usage("not a number: " + e.getMessage());
            }
            // the invitation the world checks the answer against, as when a player asks
            if (kind[0].equals("party") || kind[0].equals("invite")) {
                to.partyInviteFrom = from.id;
            } else if (kind[0].equals("trade")) {
                to.tradeRequestFrom = from.id;
            }
            if (kind[3].length() > 0) {
                synchronized (pending) {
                    pending.put(to.client, kind);
                }
            }
            to.client.send(m);
            return "sent " + kind[0] + " (" + kind[1] + ") to " + to.name;
        }
    }

    /** Logs a client message that answers a prompt this console sent that client. */
    static void heard(ServerWorld.Client client, int type, byte[] payload) {
        synchronized (pending) {
            String[] kind = pending.get(client);
            String[] answers = kind == null ? new String[0] : kind[3].split(" ");
            for (int a = 0; a < answers.length; a++) {
                String key = answers[a].substring(0, answers[a].indexOf(':'));
                String[] message = key.split("/");
                if (Integer.parseInt(message[0]) == type && (message.length == 1
                        || payload.length > 0 && payload[0] == Integer.parseInt(message[1]))) {
                    pending.remove(client);
                    GameServer.log(client + " answered " + kind[0] + " with " + key + ":"
                            + fields(payload, message.length - 1, answers[a].substring(key.length() + 1)));
                    return;
                }
            }
        }
    }

    private static String fields(byte[] payload, int skip, String spec) {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(payload, skip, payload.length - skip));
        StringBuilder text = new StringBuilder();
        try {
            for (int i = 0; i < spec.length(); i++) {
                char f = spec.charAt(i);
                text.append(' ').append(f == 'u' ? "'" + in.readUTF() + "'"
                        : f == 'b' ? in.readByte() : f == 's' ? in.readShort() : in.readInt());
            }
        } catch (IOException e) {
            text.append(" (short)");
        }
        return text.toString();
    }

    private static String usage(String why) {
        StringBuilder text = new StringBuilder(why + "; usage: <player> <kind> field|field|...; kinds:");
        for (int k = 0; k < KINDS.length; k++) {
            text.append(k == 0 ? " " : ", ").append(KINDS[k][0]).append(' ')
                    .append(KINDS[k][2].replaceAll("\\w:", "").replace(' ', '|'));
        }
        return text.toString();
    }

    private Operator() {
    }
}
