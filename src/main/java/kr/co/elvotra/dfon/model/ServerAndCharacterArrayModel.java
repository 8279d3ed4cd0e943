/*
 * Pairs an array of server names with the user's CharacterInfo list, both read-only through
 * getters.
 */
package kr.co.elvotra.dfon.model;

import java.util.ArrayList;

///////////////////////////////////////////////////
// 서버리스트에 대한 서버와 캐릭터 목록의 데이터 모델
@SuppressWarnings("unused")
public class ServerAndCharacterArrayModel
{
    ArrayList<CharacterInfo> myCharac;
    String[] servers;

    public ArrayList<CharacterInfo> getMyCharac()
    {
        return myCharac;
    }

    /**
     * Returns the stored array itself, so element changes made by one caller are seen by every
     * other holder of this model.
     */
    public String[] getServers()
    {
        return servers;
    }
}
