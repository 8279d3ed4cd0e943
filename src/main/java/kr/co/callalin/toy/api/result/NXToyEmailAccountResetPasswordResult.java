package kr.co.callalin.toy.api.result;

/**
 * The reset mail was sent when errorCode is 0. It carries no data.
 */
public class NXToyEmailAccountResetPasswordResult extends NXToyResult {
}
