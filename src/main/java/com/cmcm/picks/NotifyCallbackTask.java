package com.cmcm.picks;

/**
 * Tells the controller's listener how its load ended, on the thread that runs it.
 */
class NotifyCallbackTask implements Runnable {

    final VastAdController owner;
    final boolean success;
    final int errorCode;

    NotifyCallbackTask(VastAdController owner, boolean success, int errorCode) {
        this.owner = owner;
        this.success = success;
        this.errorCode = errorCode;
    }

    @Override
    public void run() {
        // Each task calls exactly one of the two callbacks; errorCode is ignored on success.
        // owner.listener must be set.
        if (success) {
            owner.listener.onLoadSuccess();
        } else {
            owner.listener.onLoadError(errorCode);
        }
    }
}
