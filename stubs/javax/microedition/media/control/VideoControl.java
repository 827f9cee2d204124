/*
 * Stand-in for the JSR-135 VideoControl interface, which no registry serves. It has no members:
 * the game only casts to it.
 */
package javax.microedition.media.control;

import javax.microedition.media.Control;

/**
 * Declares none of JSR-135's methods, such as initDisplayMode.
 */
public interface VideoControl extends Control {
}
