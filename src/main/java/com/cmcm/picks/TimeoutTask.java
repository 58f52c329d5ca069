package com.cmcm.picks;

/**
 * Fires when the gift box data is late and shows the default gift box in its place.
 */
class TimeoutTask implements Runnable {

    final BoxAdLoader loader;

    TimeoutTask(BoxAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        loader.displayGiftBox();
    }
}
