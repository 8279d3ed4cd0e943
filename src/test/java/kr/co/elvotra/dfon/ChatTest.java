/*
 * Tests chat between two accounts on one device. store reaches the app's ChatRepository, and the
 * @Before method empties its rooms and messages. chatAs logs in and opens the chat menu, launching
 * only when no host is given. startRoom goes through add, search, card and talk, and backToList
 * backs out to the room list. api sends an authorized HTTP GET to a URL taken from a string
 * resource, acting as the other account's app, and messageFromOther sends through it and then
 * delivers the matching push. The first test exchanges messages both ways and checks the
 * new-message mark. The second checks input limits, room deletion, and that the room returns when
 * its partner writes again.
 */
package kr.co.elvotra.dfon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import kr.co.elvotra.dfon.auth.AuthTokens;
import kr.co.elvotra.dfon.menugroup_2.B270_ChatRoomActivity;
import kr.co.elvotra.dfon.message.chat.ChatRepository;
import kr.co.elvotra.dfon.util.AppUtils;
import stub.server.StubServer;

/** Chat (던파톡) from the drawer between two accounts of the stand-in's data: dnfuser (검은기사) and nexonuser (붉은거너). */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    /**
     * The Robolectric application is cast to DfonApplication, whose messageService field is the
     * ChatRepository used throughout.
     */
    static ChatRepository store() {
        return ((DfonApplication) RuntimeEnvironment.getApplication()).messageService;
    }

    /** The chat store's DAOs are static and keep the first test's database: each test starts as a fresh install. */
    @Before
    public void emptyChatStore() {
        store().roomDao.truncate();
        store().messageDao.truncate();
    }

    static Host chatAs(String channel, String id, String password, Host host) {
        // A null host starts a new app and answers the permission note; passing the running host
        // logs the second account in on the same device without a new launch.
        if (host == null) {
            host = Host.launch();
            host.answerDialog(AlertDialog.BUTTON_POSITIVE); // the permission note
        }
        host.logIn(channel, id, password);
        host.openMenu("menu2_6");
        return host;
    }

    /** From the room list: add a partner by the chat search, open their card and talk. */
    static void startRoom(Host host, String name) {
        B00_DFMainActivity main = host.top(B00_DFMainActivity.class);
        host.click(R.id.chatAddBtn);
        ((EditText) main.findViewById(R.id.characterInputName)).setText(name);
        host.click(R.id.characterSerchIcon);
        // Position 1 is the first result after the header of the chat search list.
        CharacterSearchTest.tap(host, (ListView) main.findViewById(R.id.characterSerchList), 1);
        host.click(R.id.characterGateTalk);
        host.top(B270_ChatRoomActivity.class);
    }

    /** Room, card, partner search: back to the room list. */
    static ListView backToList(Host host) {
        for (int i = 0; i < 3; i++) host.back();
        // The room list is looked up again in the main activity after backing out.
        return (ListView) host.top(B00_DFMainActivity.class).findViewById(R.id.chatList);
    }

    static void send(Host host, String text) {
        ((EditText) host.top().findViewById(R.id.chatInputText)).setText(text);
        host.click(R.id.chatSendBtn);
    }

    /** The other account's app: a request with its authorization. */
    static String api(String authorization, int key, String query) throws Exception {
        // The URL is the string resource plus "?" plus query, so an empty query leaves a bare
        // trailing "?". The Authorization header is sent as given, and HttpURLConnection throws on
        // an error status when the input stream is read.
        String url = RuntimeEnvironment.getApplication().getString(key) + "?" + query;
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestProperty("Authorization", authorization);
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The other account sends in the room, and the push of it reaches this device. */
    static void messageFromOther(Host host, String authorization, String room, String text) throws Exception {
        // The send must answer exactly {"error":0} before the push with the same text and room is
        // delivered to this device.
        assertEquals("{\"error\":0}", api(authorization, R.string.MESSAGE_SEND,
                "message_header=" + room + "&message=" + URLEncoder.encode(text, "UTF-8")));
        host.push("1", "type", "/push/new_message", "message", text, "message_header", room);
    }

    @Test
    public void twoAccountsExchangeMessages() throws Exception {
        Host host = chatAs("DNF", "dnfuser", "dnfpass12", null);
        // The token is saved right after dnfuser logs in, so api calls can still act as dnfuser
        // after the device switches to nexonuser.
        String dnfuser = AuthTokens.refreshToken;
        assertEquals(View.VISIBLE, host.top().findViewById(R.id.chatNullLayout).getVisibility());
        startRoom(host, "붉은");
        // Static field read right after the room opens, so it holds this room's code for the later
        // sends and pushes.
        String room = B270_ChatRoomActivity.currentRoomCode;
        send(host, "안녕하세요");
        assertTrue(host.screenText(), host.screenText().contains("검은기사\n안녕하세요\n"));

        // the other account on this device: its list receives the message, the room is made and filled in
        AppUtils.clearLoginData(RuntimeEnvironment.getApplication(), store());
        // Login data and chat store are cleared and the app restarts, so nexonuser starts on this
        // device with no local rooms.
        host.restart();
        chatAs("NEXON", "nexonuser", "nexonpass1", host);
        ListView rooms = (ListView) host.top().findViewById(R.id.chatList);
        assertEquals(1, rooms.getCount());
        // The room row shows both characters, and its new mark is visible because the message is
        // unread.
        assertTrue(host.screenText(), host.screenText().contains("검은기사 / 웨펀마스터\n붉은거너 / 레인저\n"));
        assertEquals(View.VISIBLE, rooms.getChildAt(0).findViewById(R.id.chatNew).getVisibility());
        CharacterSearchTest.tap(host, rooms, 0);
        host.top(B270_ChatRoomActivity.class);
        assertTrue(host.screenText(), host.screenText().contains("검은기사\n안녕하세요\n"));
        send(host, "반가워요");
        // Reading the messages with dnfuser's token must return the reply under nexonuser's
        // character number c2001.
        assertTrue(api(dnfuser, R.string.MESSAGE_RECEIVE, "").contains("\"charac_no\":\"c2001\",\"message\":\"반가워요\""));

        // while the room is open, and while on the list
        messageFromOther(host, dnfuser, room, "잘 지내요?");
        assertTrue(host.screenText(), host.screenText().contains("검은기사\n잘 지내요?\n"));
        host.back();
        View newMark = rooms.getChildAt(0).findViewById(R.id.chatNew);
        // Opening the room cleared its mark. The same row view is then checked again after a push
        // arrives while the list is shown.
        assertEquals(View.GONE, newMark.getVisibility());
        messageFromOther(host, dnfuser, room, "또 봐요");
        assertEquals(View.VISIBLE, newMark.getVisibility());
    }

    @Test
    public void blankAndTooLongMessagesStay_deletedRoomGoesAndComesBack() {
        Host host = chatAs("DNF", "dnfuser", "dnfpass12", null);
        startRoom(host, "붉은");
        // A message of spaces only is refused with a toast.
        send(host, "  ");
        assertEquals("메세지를 입력해 주세요.", Host.lastToast());
        // 256 copies of one character, one over the limit, are refused with the 255-character
        // toast.
        send(host, new String(new char[256]).replace('\0', '가'));
        assertEquals("대화 메시지는 255자까지 작성할 수 있습니다", Host.lastToast());
        // No message_send request was recorded for the refused inputs.
        assertFalse(StubServer.requests.toString().contains("message_send"));
        send(host, "안녕");
        backToList(host);
        startRoom(host, "은빛");
        send(host, "안녕");
        String deleted = B270_ChatRoomActivity.currentRoomCode;
        // The room's id is saved before deletion, to check afterward that its messages went too.
        long deletedId = store().findRoom(deleted).getId();
        ListView rooms = backToList(host);
        assertEquals(2, rooms.getCount());

        // Row 1 is expected to be the room just made, as the later checks on its partner's name
        // confirm.
        rooms.getChildAt(1).findViewById(R.id.chatDeleteRow).performClick();
        host.answerDialog(AlertDialog.BUTTON_POSITIVE);
        assertEquals("대화 내용이 삭제되었습니다.", Host.lastToast());
        assertEquals(1, rooms.getCount());
        assertFalse(host.screenText(), host.screenText().contains("은빛창술사"));
        assertNull(store().findRoom(deleted));
        // For the deleted room's id, findByMessageLastId gives 0, so no messages of it remain.
        assertEquals(0, store().messageDao.findByMessageLastId(deletedId));

        // its partner writes again: the room comes back on the list, each time
        for (int i = 0; i < 2; i++) {
            if (i > 0) {
                rooms.getChildAt(1).findViewById(R.id.chatDeleteRow).performClick();
                host.answerDialog(AlertDialog.BUTTON_POSITIVE);
            }
            host.push("1", "type", "/push/new_message", "message", "또 봐요", "message_header", deleted);
            assertEquals(2, rooms.getCount());
            assertTrue(host.screenText(), host.screenText().contains("은빛창술사"));
        }
    }
}
