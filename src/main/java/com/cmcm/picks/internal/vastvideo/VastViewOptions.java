package com.cmcm.picks.internal.vastvideo;

/**
 * Options of a VastView, passed to VastAdController.createView.
 */
public class VastViewOptions {
}
