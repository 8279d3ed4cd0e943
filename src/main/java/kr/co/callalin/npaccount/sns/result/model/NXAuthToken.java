package kr.co.callalin.npaccount.sns.result.model;

/**
 * One entry of NXAuthTokenResult's token list.
 */
public class NXAuthToken {
}
