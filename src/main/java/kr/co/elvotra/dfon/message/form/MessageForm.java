/*
 * Carries one chat message: the sender's characNo, the message text and its header, a numeric no
 * and a time held as a long. All fields are private with getters only, and an unset no or time
 * reads as 0.
 */
package kr.co.elvotra.dfon.message.form;

/////////////////////////////////////////
// 채팅 메세지의 데이터 모델
public class MessageForm
{
    private String characNo;
    private String message;
    private String messageHeader;
    private int no;
    private long time;

    public String getCharacNo()
    {
        return characNo;
    }

    public String getMessage()
    {
        return message;
    }

    public String getMessageHeader()
    {
        return messageHeader;
    }

    public int getNo()
    {
        return no;
    }

    public long getTime()
    {
        return time;
    }
}
