/*
 * Builds a lookup table from each MessageType constant's ordinal to a fixed case number: SEND 1,
 * RECEIVE 2, READ 3, UNREAD 4, TIME 5. Code that switches on message types uses it by ordinal. Any
 * other constant keeps the default 0.
 */
package kr.co.elvotra.dfon.menugroup_2;

import kr.co.elvotra.dfon.message.type.MessageType;

/* synthetic */ final class MessageTypeSwitchMap {

    /* synthetic */ static final /* synthetic */ int[] $SwitchMap$kr$co$elvotra$dfon$message$model$MessageType;

    static {
        // The table is sized to the enum's constant count at run time, so every ordinal is a valid
        // index.
        $SwitchMap$kr$co$elvotra$dfon$message$model$MessageType = new int[MessageType.values().length];
        // Each entry sits in its own try. A constant missing at run time raises NoSuchFieldError
        // for that entry only, the error is swallowed, and the remaining entries are still filled.
        try {
            $SwitchMap$kr$co$elvotra$dfon$message$model$MessageType[MessageType.SEND.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$kr$co$elvotra$dfon$message$model$MessageType[MessageType.RECEIVE.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            $SwitchMap$kr$co$elvotra$dfon$message$model$MessageType[MessageType.READ.ordinal()] = 3;
        } catch (NoSuchFieldError e3) {
        }
        try {
            $SwitchMap$kr$co$elvotra$dfon$message$model$MessageType[MessageType.UNREAD.ordinal()] = 4;
        } catch (NoSuchFieldError e4) {
        }
        try {
            $SwitchMap$kr$co$elvotra$dfon$message$model$MessageType[MessageType.TIME.ordinal()] = 5;
        } catch (NoSuchFieldError e5) {
        }
    }
}
