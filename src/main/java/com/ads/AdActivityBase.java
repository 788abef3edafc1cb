/*
 * The ad screen logic that ApActivity runs. It is carried serialized in the intent and reports its
 * state through a Messenger. Every notify method ends in setState, which sends a message whose
 * what field is the state code.
 */
package com.ads;

import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import java.io.Serializable;

/**
 * What ApActivity runs: it travels serialized in the activity's intent, and tells the ad's listener its state
 * through a Messenger: 0 clicked, 1 closed, 2 failed, 3 opened.
 */
public abstract class AdActivityBase implements ActivityCallbacks, Serializable {
    /**
     * Transient, so a deserialized copy holds null, and setState does nothing until setMessenger
     * runs.
     */
    private transient Messenger messenger;

    final void setMessenger(Messenger messenger) {
        this.messenger = messenger;
    }

    public final void setState(int state) {
        if (this.messenger == null) {
            return;
        }
        try {
            // Message.obtain with a null handler fills only what, which carries the state code.
            this.messenger.send(Message.obtain(null, state));
        } catch (RemoteException e) {
            ReflectReporter.reportException(e);
        }
    }

    final void notifyState(int state) {
        setState(state);
    }

    final void onActivityFinished() {
        setState(1);
    }

    static void notifySuccess(AdActivityBase base) {
        base.setState(1);
    }

    static void notifyError(AdActivityBase base) {
        base.setState(2);
    }

    static void notifyCancel(AdActivityBase base) {
        base.setState(0);
    }
}
