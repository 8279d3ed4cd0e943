/*
 * Declares an empty class with no fields or methods.
 */
package kr.co.elvotra.dfon.push.dialog;

public class PushDialogAppLink_YesNo {
	
}
