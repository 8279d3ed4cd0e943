package kr.co.callalin.npaccount.sns.result.model;

/**
 * One entry of NXAuthConnectionStatusListResult's SNS connection list.
 */
public class NXAuthConnectionStatus {
}
