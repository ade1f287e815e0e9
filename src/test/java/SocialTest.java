import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.lang.reflect.Field;

import org.junit.Test;

public class SocialTest {
    // a tap on another player opens his menu: a private chat (the whisper and his answer in his tab), a party
    // invite (the roster, group chat from the group tab), a friend (his trade is ItemsTest's); from the world menu
    // the friend list (a row's remove) and the party (leave)
    @Test
    public void playersMenuWhispersPartyAndFriends() throws Exception {
        final Player mira = WorldTest.townsfolk("Mira");
        openMenuOf(mira);
        Harness.choose(13008);
        final MessageLog tab = Menu.getInstance().getSelected();
        assertEquals(mira.name, tab.title);
        Object before = last(tab);
        say("hello");
        waitLine(tab, before, mira.name, "hello");
        Harness.key(-7);
        Harness.key(35);   // # leaves the chat log: back to walking
        assertFalse(World.chatFocused);

        openMenuOf(mira);
        Harness.choose(88810);
        Harness.waitFor(new Harness.Condition() {
            public boolean holds() {
                return World.partyMembers.size() == 2;
            }
        });
        // group chat from the group tab comes back from the party
        tab(1);
        assertEquals(1, Menu.getInstance().getSelected().level);
        MessageLog group = (MessageLog) Menu.getInstance().items.elementAt(0);
        before = last(group);
        say("all");
        waitLine(group, before, null, "all");
        Harness.key(-7);
        tab(0);
        if (World.chatFocused) {
            Harness.key(35);
        }

        openMenuOf(mira);
        Harness.choose(13009);
        Harness.waitFor(new Harness.Condition() {
            public boolean holds() {
                return friend(mira.name) != null && friend(mira.name).tag == 3;
            }
        });
        social(13001);
        Harness.waitFor(new Harness.Condition() {
            public boolean holds() {
                return GameScreen.commandMenu.visible;
            }
        });
        Harness.choose(13010);
        Harness.choose(13011);
        Harness.waitFor(new Harness.Condition() {
            public boolean holds() {
                return friend(mira.name) == null;
            }
        });

        leaveParty();
        // a party listing's row asks to join that player's party
        social(13003);
        Harness.choose(13004);
        Harness.choose(13014);
        Harness.waitFor(new Harness.Condition() {
            public boolean holds() {
                return World.partyMembers.size() == 2;
            }
        });
        leaveParty();
    }

    static void leaveParty() throws Exception {
        social(13003);
        Harness.choose(13012);
        Harness.waitFor(new Harness.Condition() {
            public boolean holds() {
                return World.partyMembers.size() == 0;
            }
        });
    }

    // a clan line from another member online shows in the clan tab; from the world menu the clan info (header and
    // members) and the news and mail lists; a row is read in the panel
    @Test
    public void readsClanInfoNewsAndMail() throws Exception {
        WorldTest.townsfolk("Mira");
        clanLine("Ada", "hello clan").close();
        social(13005);
        Harness.waitFor(new Harness.Condition() {
            public boolean holds() {
                return panel("messageText") != null && World.groupMembers.size() >= 3;
            }
        });
        assertTrue(Player.clanInfo.header.length() > 0);
        assertEquals(Player.clanInfo.header, panel("messageTitle"));
        Harness.key(-7);

        social(13006);
        Harness.waitFor(new Harness.Condition() {
            public boolean holds() {
                return GameScreen.commandMenu.visible && World.messages.elementAt(0) instanceof TextEntry;
            }
        });
        Harness.choose(13013);
        assertEquals(((TextEntry) World.messages.elementAt(0)).hint, panel("messageText"));
        Harness.key(-7);

        social(13007);
        Harness.waitFor(new Harness.Condition() {
            public boolean holds() {
                return GameScreen.commandMenu.visible && World.messages.size() > 0 && World.messages.elementAt(0) instanceof Message;
            }
        });
        Harness.choose(13013);
        Message mail = (Message) World.messages.elementAt(0);
        assertEquals(mail.sender, panel("messageTitle"));
        assertEquals(mail.text, panel("messageText"));
        Harness.key(-7);
        assertEquals(null, panel("messageText"));
    }

    // a second player on a connection of its own (the stand-in's framing and -27 key, see stubs/ Connection): a new
    // account, whose first character is of the town's clan, plays and says the line in the clan chat (-19); it is
    // in the game once the line shows in the client's clan tab
    static java.net.Socket clanLine(final String user, final String text) throws Exception {
        java.net.Socket socket = new java.net.Socket("127.0.0.1", GameMidlet.serverPort);
        DataInputStream in = new DataInputStream(socket.getInputStream());
        socket.getOutputStream().write(new byte[] {-27, 0, 0});
        in.readByte();
        in.readShort();
        byte[] key = otherKey = new byte[in.readByte()];
        in.readFully(key);
        for (int i = 1; i < key.length; i++) {
            key[i] ^= key[i - 1];
        }
        ByteArrayOutputStream frames = new ByteArrayOutputStream();
        frame(frames, -29, -123, user);   // log-in by name
        frame(frames, -28, -126, "");     // the first character
        frame(frames, -19, 0, text);
        byte[] bytes = frames.toByteArray();
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] ^= key[i % key.length];
        }
        socket.getOutputStream().write(bytes);
        Harness.waitFor(new Harness.Condition() {
            public boolean holds() {
                MessageLog clan = Menu.getInstance().findItem(StringConstants.guildLabels[0]);
                int n = clan != null ? clan.lines.size() : 0;
                return n >= 2 && user.equals(clan.lines.elementAt(n - 2)) && text.equals(clan.lines.elementAt(n - 1));
            }
        });
        return socket;
    }

    static byte[] otherKey;

    // the payload of the next message of the given type that the stand-in sends to clanLine's player
    static DataInputStream heard(java.net.Socket socket, int type) throws Exception {
        DataInputStream in = new DataInputStream(socket.getInputStream());
        long end = System.currentTimeMillis() + 10000;
        for (int index = 0; System.currentTimeMillis() < end;) {
            int t = in.readByte() ^ otherKey[index++ % otherKey.length];
            int length = 0;
            for (int i = t == -32 ? 5 : 2; i > 0; i--) {
                int b = (in.readByte() ^ otherKey[index++ % otherKey.length]) & 255;
                if (i == 5) {
                    t = (byte) b;
                } else {
                    length = length << 8 | b;
                }
            }
            byte[] payload = new byte[length];
            in.readFully(payload);
            for (int i = 0; i < length; i++) {
                payload[i] ^= otherKey[index++ % otherKey.length];
            }
            if (t == type) {
                return new DataInputStream(new java.io.ByteArrayInputStream(payload));
            }
        }
        throw new AssertionError("no message " + type);
    }

    static void frame(ByteArrayOutputStream frames, int type, int sub, String text) throws Exception {
        ByteArrayOutputStream payload = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(payload);
        if (sub != 0) {
            out.writeByte(sub);
        }
        out.writeUTF(text);
        frames.write(new byte[] {(byte) type, 0, (byte) payload.size()});
        payload.writeTo(frames);
    }

    // walks up to the player (or NPC) and taps him where he stands, again each second, until his menu shows
    static void openMenuOf(final Player player) throws InterruptedException {
        WorldTest.walkTo(player.posX - WorldTest.TILE, player.posY);
        Harness.waitFor(new Harness.Condition() {
            long next;

            public boolean holds() {
                if (!GameScreen.commandMenu.visible && System.currentTimeMillis() > next) {
                    next = System.currentTimeMillis() + 1000;
                    try {
                        WorldTest.tap(player.posX, player.posY - player.height / 2);
                    } catch (InterruptedException e) {
                        return false;
                    }
                }
                return GameScreen.commandMenu.visible;
            }
        });
    }

    // the world menu's chat tabs (World.SHOW_TABS), then the tab in that row
    static void tab(int row) throws Exception {
        Harness.key(-6);
        Harness.choose(4);
        Harness.chooseRow(row);
    }

    // the world menu's social entry, then the given entry of it
    static void social(int entry) throws Exception {
        Harness.key(-6);
        Harness.choose(13000);
        Harness.choose(entry);
    }

    // typed into the chat line; the left soft key sends it (pressed again while the line keeps it: it sends at most
    // once a second)
    static void say(final String text) throws InterruptedException {
        AccountTest.type(text);
        Harness.waitFor(new Harness.Condition() {
            public boolean holds() {
                return TextEntryScreen.getInstance().active && text.equals(TextEntryScreen.getInstance().form.getText());
            }
        });
        Harness.waitFor(new Harness.Condition() {
            public boolean holds() {
                if (text.equals(TextEntryScreen.getInstance().form.getText())) {
                    GameCanvas.getInstance().keyPressed(-6);
                    GameCanvas.getInstance().keyReleased(-6);
                }
                return TextEntryScreen.getInstance().form.getText().length() == 0;
            }
        });
    }

    static Object last(MessageLog log) {
        return log.lines.size() > 0 ? log.lines.lastElement() : null;
    }

    // a new last entry in the log: the sender's line (unless null), then the text (the log keeps its last 50 lines)
    static void waitLine(final MessageLog log, final Object before, final String from, final String text) throws InterruptedException {
        Harness.waitFor(new Harness.Condition() {
            public boolean holds() {
                int n = log.lines.size();
                return last(log) != before && n >= 2 && (from == null || from.equals(log.lines.elementAt(n - 2))) && text.equals(log.lines.elementAt(n - 1));
            }
        });
    }

    static TaggedValue2 friend(String name) {
        for (int i = 0; i < World.friends.size(); i++) {
            if (((TaggedValue2) World.friends.elementAt(i)).text.equals(name)) {
                return (TaggedValue2) World.friends.elementAt(i);
            }
        }
        return null;
    }

    // what World's message panel shows
    static String panel(String field) {
        try {
            Field f = World.class.getDeclaredField(field);
            f.setAccessible(true);
            return (String) f.get(World.getInstance());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
