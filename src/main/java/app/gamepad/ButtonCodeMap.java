package app.gamepad;

import com.melbero.cgxlib.ViewId;

import java.util.HashMap;

/**
 * Maps control names to ViewId values. A name that is not listed makes get return null.
 */
public final class ButtonCodeMap extends HashMap {
    public ButtonCodeMap() {
        put("PadD", ViewId.padD);
        put("PadL", ViewId.padL);
        put("PadR", ViewId.padR);

        put("BtA", ViewId.btA);
        put("BtB", ViewId.btB);
        put("BtX", ViewId.btX);
        put("BtY", ViewId.btY);
        put("BtL", ViewId.btL);
        put("BtR", ViewId.btR);
        put("BtSelect", ViewId.btSelect);
        put("BtStart", ViewId.btStart);

        put("BtEnter", ViewId.btEnter);
        put("BtEsc", ViewId.btEsc);

        put("BtL3", ViewId.btL3);
        put("BtR3", ViewId.btR3);
        put("BtLTr", ViewId.btLTr);
        put("BtRTr", ViewId.btRTr);

        put("BtSettings", ViewId.btSettings);
    }
}
