/*
 * TimerTask whose every run just calls ClientEventLog.uploadLogFile.
 */
package com.melvaRel.GameCloud.resource;

import java.util.TimerTask;

class ClientEventLogTask extends TimerTask {
    @Override
    public void run() {
        ClientEventLog.uploadLogFile();
    }
}
