/*
 * Holds the list of received message forms, which is read through a single getter and has no
 * setter.
 */
package kr.co.elvotra.dfon.message.data;

import java.util.List;

import kr.co.elvotra.dfon.message.form.MessageForm;

/////////////////////////////////////////
// 수신 메세지 목록의 데이터 모델
public class MessageArray
{
    private List<MessageForm> messages;

    public List<MessageForm> getMessages()
    {
        return messages;
    }
}
