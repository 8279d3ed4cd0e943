/*
 * Holds two push settings as strings, game and message, each read and written through a plain
 * getter and setter.
 */
package kr.co.elvotra.dfon.model;

// 푸쉬 수신 설정 (ON / OFF)
@SuppressWarnings("unused")
public class PushInfoModel
{
    String game;
    String message;

    public String getGame()
    {
        return game;
    }

    public void setGame(String game)
    {
        this.game = game;
    }

    public String getMessage()
    {
        return message;
    }

    public void setMessage(String message)
    {
        this.message = message;
    }
}
