/*
 * Declares an empty public class with no fields or methods.
 */
package kr.co.elvotra.dfon.push.toast;

public class PushToastSingle {
}
