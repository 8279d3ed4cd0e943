/*
 * Lists each account API call with a numeric code, which serves as the request tag, and a path
 * appended to the protocol and host that isDevEnv selects. getToken, refreshToken and
 * validateToken share one path, so only the code tells them apart.
 */
package kr.co.callalin.android.sns.nxnet.api.request;

public enum NXNetRequestType {

    getToken(0, "/auth/token"), refreshToken(1, "/auth/token"), getUserId(2, "/users/me/userid"), validateToken(3,
            "/auth/token"), getProfilename(4, "/users/me/profilename"), logout(5, "/auth/logout");

    NXNetRequestType(int code, String command) {
        this.tag = code;
        this.command = command;
    }

    public final int getCode() {
        return tag;
    }

    public final String getURL() {
        // isDevEnv is static and shared by all constants, so it switches every request type
        // between the staging and production hosts at once.
        if (isDevEnv) {
            return DEV_PROTOCOL + DEV_SERVER + command;
        } else {
            return PROTOCOL + SERVER + command;
        }
    }

    private static boolean isDevEnv = false;

    private String PROTOCOL = "https://";
    private String DEV_PROTOCOL = "https://";

    private String SERVER = "api.service.example";
    private String DEV_SERVER = "api-stage.service.example";

    private int tag;

    private String command;
}
