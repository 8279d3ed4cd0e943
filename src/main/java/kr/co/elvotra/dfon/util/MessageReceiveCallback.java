/*
 * Stores received private messages locally, then forwards the result to a delegate callback. Each
 * message is matched to a chat room by its header through the ChatRepository, and a room is
 * created when none with a code exists. Changed rooms are collected in the repository's
 * updatedRooms and saved once, after all messages are inserted. The delegate is called even when
 * the map is null or the server reported an error.
 */
package kr.co.elvotra.dfon.util;

import java.util.HashMap;
import java.util.List;

import kr.co.elvotra.dfon.message.chat.ChatRepository;
import kr.co.elvotra.dfon.message.data.Message;
import kr.co.elvotra.dfon.message.data.MessageArray;
import kr.co.elvotra.dfon.message.data.Room;
import kr.co.elvotra.dfon.message.form.MessageForm;
import kr.co.elvotra.dfon.message.type.MessageType;
import kr.co.elvotra.dfon.model.ErrorModel;
import kr.co.elvotra.dfon.net.ResultCallback2;

final class MessageReceiveCallback implements ResultCallback2 {
    final ChatRepository messageManager;
    final boolean refresh;
    final ResultCallback2 delegate;

    MessageReceiveCallback(ChatRepository messageManager, boolean refresh, ResultCallback2 delegate) {
        this.messageManager = messageManager;
        this.refresh = refresh;
        this.delegate = delegate;
    }

    @Override
    public void callback(HashMap<String, Object> map) {
        if (map != null) {
            ErrorModel errorModel = (ErrorModel) map.get("error");
            int error_code = errorModel.getError();
            if (error_code == 0) {
                MessageArray messageArray = (MessageArray) map.get("data");
                if (messageArray != null && messageArray.getMessages().size() > 0) {
                    List<MessageForm> messages = messageArray.getMessages();
                    for (MessageForm form : messages) {
                        Room room = messageManager.findRoom(form.getMessageHeader());
                        if (room != null && StringUtils.isNotEmpty(room.getRoomCode())) {
                            // A stored room whose code differs from the header is still marked as
                            // updated so it is saved again.
                            if (!room.getRoomCode().equals(form.getMessageHeader())) {
                                messageManager.updatedRooms.add(room);
                            }
                        } else {
                            room = messageManager.createRoom(form.getMessageHeader());
                            messageManager.updatedRooms.add(room);
                        }
                        // With refresh set, every room touched gets the new-message flag, even one
                        // that was found unchanged.
                        if (refresh) {
                            room.setNewMessage(1);
                            messageManager.updatedRooms.add(room);
                        }
                        Message message = new Message();
                        message.setNo(form.getNo());
                        message.setMessage(form.getMessage());
                        message.setRoomId(room.getId());
                        message.setCharacNo(form.getCharacNo());
                        message.setStatus(MessageType.RECEIVE);
                        // Server time is in seconds
                        message.setTime(form.getTime() * 1000L);
                        messageManager.messageDao.insert(message);
                    }
                    // Saving after the loop writes the whole batch of room changes at once rather
                    // than one message at a time.
                    messageManager.saveUpdatedRooms();
                }

                map.put("no", errorModel);
            }
            map.put("error", errorModel);
        }
        delegate.callback(map);
    }
}
