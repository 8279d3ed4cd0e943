/*
 * Holds login history as a list of LoginLog records, each with an ip, an occ_time string and a
 * trueFalse flag, plus a separate string list. Both lists are returned as stored and are null if
 * never assigned.
 */
package kr.co.elvotra.dfon.model;

import java.util.ArrayList;

@SuppressWarnings("unused")
public class LoginHistoryModel
{
    ArrayList<String> list;
    ArrayList<LoginLog> loginLog;

    public ArrayList<String> getList()
    {
        return list;
    }

    public ArrayList<LoginLog> getLoginLog()
    {
        return loginLog;
    }

    public static class LoginLog
    {
        String ip;
        String occ_time;
        /**
         * Defaults to false when no value is supplied.
         */
        boolean trueFalse;

        public String getIp()
        {
            return ip;
        }

        public String getOcc_time()
        {
            return occ_time;
        }

        public boolean isTrueFalse()
        {
            return trueFalse;
        }
    }
}
